/*
 * Pairs a list of URLs with a list of hosts through plain getters and setters; both lists are kept
 * by reference and may be null.
 */
package com.calrizo.ad.model;

import java.util.List;

public class ListPair {

    public List<String> urls;

    public List<String> hosts;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }
}
