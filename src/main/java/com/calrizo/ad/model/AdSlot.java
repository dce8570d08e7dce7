/*
 * Describes one ad placement: position and code ids, type, bidding flag, dimensions, refresh
 * interval, timeout, retry count, ad count and a list of AdSource entries, all set once in the
 * constructor and read back through getters.
 */
package com.calrizo.ad.model;

import java.util.List;

import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;

public class AdSlot {
    public String posId;
    public String codeId;
    public String type;
    public boolean bidding;
    public int width;
    public int height;
    public int refreshInterval;
    public int timeout;
    public int retryCount;
    public int count;
    /**
     * Starts as 640 by 100 and is not derived from width or height, which the constructor sets
     * separately.
     */
    public AdSize size = new AdSize(640, 100);
    public List<AdSource> sizes;
    /**
     * Arguments are positional and easy to mix up: height follows duration, not width, so a call
     * must match this order exactly.
     */
    public AdSlot(String posId, String codeId,boolean bidding, int width,int duration,int height,String volume,String type,int refreshInterval,int count,int delaySkipTime,List<AdSource> sources,int timeout,int retryCount) {
        this.posId=posId;
        this.codeId = codeId;
        this.bidding=bidding;
        this.width = width;
        this.height = height;
        this.type=type;
        this.refreshInterval=refreshInterval;
        this.count=count;
        // The sources list is kept by reference under the field sizes, so later changes to the
        // caller's list show through getSizes.
        this.sizes=sources;
        this.timeout=timeout;
        this.retryCount=retryCount;
    }

    public String getType() {
        return type;
    }

    public AdSize getSize() {
        return size;
    }

    public List<AdSource> getSizes() {
        return sizes;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getPosId() {
        return posId;
    }

    public int getHeight() {
        return height;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getCount() {
        return count;
    }

    public boolean isBidding() {
        return bidding;
    }
}
