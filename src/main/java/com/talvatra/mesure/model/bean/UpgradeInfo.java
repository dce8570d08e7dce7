/*
 * Serializable upgrade descriptor with one content block per region. versionCode and isForce are
 * boxed types, so unlike primitives they can be null.
 */
package com.talvatra.mesure.model.bean;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

    public UpGradeContentBean upGradeInChina;
    public UpGradeContentBean upGradeInWorld;

    public static class UpGradeContentBean implements Serializable{
        public Integer versionCode;
        public String contentEn;
        public String contentZh;
        public String apkUrl;
        public String channel;
        public Boolean isForce;
    }

}
