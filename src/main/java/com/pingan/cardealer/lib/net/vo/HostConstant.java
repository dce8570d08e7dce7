/*
 * Holds one base host URL constant, ending in a slash.
 */
package com.pingan.cardealer.lib.net.vo;

/**
 * Host地址专用
 */
public class HostConstant {
    public static final String HOST = "https://api.host.example/";

}//~
