/*
 * AdState subtype carrying one mutable flag for whether the ad has been shown, false until
 * setShown(true) is called.
 */
package com.calrizo.ad.model;

import presenter.AdState;

/**
 * 广告是否已经展示
 */
public class ShownFlag extends AdState {

    public boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

}
