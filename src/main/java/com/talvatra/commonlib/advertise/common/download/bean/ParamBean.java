/*
 * Describes an advertised app to download (name, package, URL, version code) plus two local flags
 * and report data, and can travel between components as a Parcelable. Static helpers decide
 * whether a bean is complete enough to download and whether its package is currently installed on
 * the device. Only the five constructor fields go into the parcel; the wifi-tip and installed
 * flags do not.
 */
package com.talvatra.commonlib.advertise.common.download.bean;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import sdk.startup.SdkConfig2;

public class ParamBean implements Parcelable {

    public String appName;
    public String packageName;
    public String downloadUrl;
    public int versionCode;
    public boolean wifiTipShown = false;//是否在非wifi条件下弹出提醒
    public boolean installed = false;

    //上报相关
    public ReportParamBean reportParam;

    public ParamBean(String appName, String packageName, String downloadUrl, int versionCode, ReportParamBean reportParam) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.versionCode = versionCode;
        this.reportParam = reportParam;
    }

    public ReportParamBean getReportParam() {
        return reportParam;
    }

    /**
     * Scans every installed package and compares names exactly; a null bean or an empty package
     * name returns false without querying PackageManager. Example: packageName "a.b" matches only
     * a package named exactly "a.b", not "a.b.c".
     */
    public static boolean isAppInstalled(ParamBean paramBean) {
        if (paramBean == null || TextUtils.isEmpty(paramBean.getPackageName())) {
            return false;
        }
        List<PackageInfo> pinfo = SdkConfig2.getInstance().getAppContext().getPackageManager().getInstalledPackages(0);
        if (pinfo != null && pinfo.size() > 0) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals(paramBean.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires all three strings non-empty and a non-zero version code, so a bean with versionCode
     * 0 is rejected even when every string is set.
     */
    public static boolean isValid(ParamBean paramBean) {
        return paramBean != null && !TextUtils.isEmpty(paramBean.getDownloadUrl())
                && !TextUtils.isEmpty(paramBean.getAppName())
                && !TextUtils.isEmpty(paramBean.getPackageName())
                && paramBean.getVersionCode() != 0;
    }


    /**
     * Reads fields in the same order writeToParcel writes them; the two flags are not in the
     * parcel, so a rebuilt bean starts with wifiTipShown and installed both false.
     */
    public ParamBean(Parcel in) {
        appName = in.readString();
        packageName = in.readString();
        downloadUrl = in.readString();
        versionCode = in.readInt();
        reportParam = in.readParcelable(ReportParamBean.class.getClassLoader());
    }

    public static Creator<ParamBean> CREATOR = new Creator<ParamBean>() {
        @Override
        public ParamBean createFromParcel(Parcel in) {
            return new ParamBean(in);
        }

        @Override
        public ParamBean[] newArray(int size) {
            return new ParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isWifiTipShown() {
        return wifiTipShown;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setReportParam(ReportParamBean reportParam) {
        this.reportParam = reportParam;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public void setWifiTipShown(boolean wifiTipShown) {
        this.wifiTipShown = wifiTipShown;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(downloadUrl);
        parcel.writeInt(versionCode);
        // Flags 0 are passed on to the nested report bean; any change to the write order here
        // needs the same change in the Parcel constructor.
        parcel.writeParcelable(reportParam, 0);
    }
}
