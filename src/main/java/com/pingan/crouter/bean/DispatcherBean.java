/*
 * Pairs a dispatcher tag with its class name. The constructor leaves the dispatcher field null
 * until it is assigned, and toString omits it.
 */
package com.pingan.crouter.bean;

public class DispatcherBean {
    public String tag;
    public String className;
    public Object dispatcher;

    public DispatcherBean(String tag, String className) {
        this.tag = tag;
        this.className = className;
    }

    @Override
    public String toString() {
        return "DispatcherBean{" +
            "tag='" + tag + '\'' +
            ", className='" + className + '\'' +
            '}';
    }
}
