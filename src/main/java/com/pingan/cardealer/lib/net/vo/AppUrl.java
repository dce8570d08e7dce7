package com.pingan.cardealer.lib.net.vo;

/**
 * The server environments whose base URLs HttpClientManager keeps: staging and production.
 */
public enum AppUrl {
    STG, PRD
}
