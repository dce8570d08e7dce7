/*
 * Immutable, serializable triple of a name, an associated position id and an ad type, all strings
 * set once by the constructor; toString prints all three for logging.
 */
package com.talvatra.commonlib.advertise.data.bean.material;

import java.io.Serializable;

public class Priority implements Serializable {

    private String name;
    private String assocPositionId;
    private String adType;

    @Override
    public String toString() {
        return "Priority{" +
                "name='" + name + '\'' +
                ", assocPositionId='" + assocPositionId + '\'' +
                ", adType='" + adType + '\'' +
                '}';
    }

    public Priority(String name, String assocPositionId, String adType) {
        this.name = name;
        this.assocPositionId = assocPositionId;
        this.adType = adType;
    }


    public String getName() {
        return name;
    }

    public String getAssocPositionId() {
        return assocPositionId;
    }

    public String getAdType() {
        return adType;
    }
}
