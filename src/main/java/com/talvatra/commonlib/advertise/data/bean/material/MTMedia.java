package com.talvatra.commonlib.advertise.data.bean.material;

import java.io.Serializable;

/** A material file of an ad: its address, byte size and pixel size. */
public class MTMedia implements Serializable {

    /**
     * Set only by subclasses (MTImage copies them from its builder); there are no setters.
     */
    protected String url;
    protected int size;
    protected int width;
    protected int height;

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
