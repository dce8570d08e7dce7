/*
 * Lists four HTTP request methods as enum constants.
 */
package com.pingan.cardealer.lib.net;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
