/*
 * Carries one starter's sort keys, priority and main, plus its item string, which StartComparator
 * uses for ordering. The starter object is null until assigned, and toString reports it.
 */
package com.pingan.crouter.bean;

public class StartSortBean {
    /**
     * This class's package name, as a string constant.
     */
    public static final String StartSortBean_package = "com.pingan.crouter.bean";
    public int priority;
    public boolean main;
    public String startItem;
    public Object starter = null;

    public StartSortBean(int priority, boolean main, String startItem) {
        this.priority = priority;
        this.main = main;
        this.startItem = startItem;
    }

    @Override
    public String toString() {
        return "StartSortBean{" +
            "priority=" + priority +
            ", main=" + main +
            ", startItem='" + startItem + '\'' +
            ", starter=" + starter +
            '}';
    }
}
