package app.apk;

import base.AdInfo2;

/**
 * What is known of an advertised app by its package name: the ad it came from, where it downloads
 * from and where its APK was saved.
 */
public class ApkRecord {
    public String adInfoId;
    public AdInfo2<?> adInfo;
    public String downloadUrl;
    public String label;
    public boolean autoInstall;
    public String iconUrl;
    public String filePath;

    /**
     * filePath stays null until the APK is saved; this changes nothing else.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
