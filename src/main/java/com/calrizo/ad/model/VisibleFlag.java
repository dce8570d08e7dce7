/*
 * AdState subtype carrying one mutable visibility flag, false until setVisible(true) is called.
 */
package com.calrizo.ad.model;

import presenter.AdState;

/***
 * 记录自己可见状态
 */
public class VisibleFlag extends AdState {

    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
