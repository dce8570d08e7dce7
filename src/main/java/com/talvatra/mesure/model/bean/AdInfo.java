/*
 * Serializable holder of ad switches: one isClose flag for the China region and one for the world
 * region, plus a list of flavor and version pairs. It has only public fields and no logic.
 */
package com.talvatra.mesure.model.bean;

import java.io.Serializable;
import java.util.List;

public class AdInfo implements Serializable {


    public AdOpenInChinaBean adOpenInChina;
    public AdOpenInWorldBean adOpenInWorld;
    public List<CloseFlavorVersionBean> closeFlavorVersion;

    public static class AdOpenInChinaBean implements Serializable{
        public boolean isClose;
    }

    public static class AdOpenInWorldBean implements Serializable{
        public boolean isClose;
    }

    public static class CloseFlavorVersionBean implements Serializable{
        public long version;
        public String flavor;
    }
}
