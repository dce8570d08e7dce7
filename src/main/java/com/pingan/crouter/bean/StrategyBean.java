/*
 * Pairs a strategy header with its item string. The strategy object starts null and must be
 * assigned separately; toString includes it.
 */
package com.pingan.crouter.bean;

public class StrategyBean {
    public String header;
    public String strategyItem;
    public Object strategy = null;

    public StrategyBean(String header, String strategyItem) {
        this.header = header;
        this.strategyItem = strategyItem;
    }

    @Override
    public String toString() {
        return "StrategyBean{" +
            "header='" + header + '\'' +
            ", strategyItem='" + strategyItem + '\'' +
            ", strategy=" + strategy +
            '}';
    }
}
