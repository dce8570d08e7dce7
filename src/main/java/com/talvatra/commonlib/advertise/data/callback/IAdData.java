package com.talvatra.commonlib.advertise.data.callback;

import com.talvatra.commonlib.advertise.data.bean.material.MTImage;

import java.util.List;

/**
 * Common read-only view of an ad's material, shared across ad types.
 */
public interface IAdData {

    /**
     * get the title.
     */
    public String getTitle();

    /**
     * get the description.
     */
    public String getDescription();

    /**
     * get the source description.
     */
    public String getSource();

    /**
     * get the icon image builder.
     */
    public MTImage getIcon();

    /**
     * get the single image builder.
     */
    public MTImage getSingleImg();

    /**
     * get multi image builder list.
     */
    public List<MTImage> getMultiImg();

    /**
     * get the button text.
     */
    public String getButtonText();

    /**
     * get the target mode.
     */
    public int getTargetMode();

    /**
     * get the advertisement pattern type.
     */
    public String getAdPatternType();
}
