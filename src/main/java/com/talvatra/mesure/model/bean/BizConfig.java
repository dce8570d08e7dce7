/*
 * Serializable configuration holder with two download URLs and two lists of promotion entries,
 * promoteUrlCn and promoteUrlSea. Each entry carries action, description, icon, title and URL
 * strings.
 */
package com.talvatra.mesure.model.bean;

import java.io.Serializable;
import java.util.List;

public class BizConfig implements Serializable {

    public String ArCoreUrl;
    public String XApkInstallerUrl;
    public List<PromoteUrlBean> promoteUrlCn;
    public List<PromoteUrlBean> promoteUrlSea;

    public static class PromoteUrlBean implements Serializable{

        public String action;
        public String des;
        public String icon;
        public String title;
        public String url;

    }

}
