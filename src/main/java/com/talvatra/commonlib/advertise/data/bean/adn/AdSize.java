package com.talvatra.commonlib.advertise.data.bean.adn;

import java.io.Serializable;

/** Size of the ad view a slot asks for. */
public class AdSize implements Serializable {

    private final int width;
    private final int height;

    /**
     * Stored as given, with no range check; the value never changes after construction.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
