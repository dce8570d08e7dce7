package com.pingan.crouter.navigate.base;

import android.content.Context;

/**
 * What a navigation resolves to: the context it starts from, the destination class and the error
 * an interceptor reported.
 */
public class BaseCard {
    /**
     * All fields start null. The error stays null unless something sets it.
     */
    private Context context;
    private Class<?> destination;
    private String error;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
