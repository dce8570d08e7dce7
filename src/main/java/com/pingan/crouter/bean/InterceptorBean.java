/*
 * Holds an interceptor's priority and class name; note the constructor takes priority first. The
 * interceptor instance is not set by the constructor and stays null until assigned, which toString
 * shows.
 */
package com.pingan.crouter.bean;

public class InterceptorBean {
    public String classString;
    public int priority;
    public Object interceptor;

    public InterceptorBean(int priority, String classString) {
        this.priority = priority;
        this.classString = classString;
    }

    @Override
    public String toString() {
        return "InterceptorBean{" +
            "priority=" + priority +
            ", classString='" + classString + '\'' +
            ", interceptor=" + interceptor +
            '}';
    }
}
