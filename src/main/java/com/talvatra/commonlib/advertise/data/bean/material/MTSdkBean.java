/*
 * Serializable holder for a priority list of Priority entries plus bandwidth and timeout limits,
 * set once in the constructor and read through getters.
 */
package com.talvatra.commonlib.advertise.data.bean.material;

import java.io.Serializable;
import java.util.List;

public class MTSdkBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Priority> priorityList;

    private int maxBandwith;

    private int timeout;

    /**
     * The list is stored as the given reference, so later changes by the caller show through
     * getPriorityList().
     */
    public MTSdkBean(List<Priority> priorityList, int maxBandwith, int timeout) {
        this.priorityList = priorityList;
        this.maxBandwith = maxBandwith;
        this.timeout = timeout;
    }

    public int getMaxBandwith() {
        return maxBandwith;
    }

    public List<Priority> getPriorityList() {
        return priorityList;
    }

    public int getTimeout() {
        return timeout;
    }
}
