/*
 * Mutable data holder for app, device, network and user identifiers, filled one field at a time
 * through setters and read back through matching getters. Two fields are set at construction and
 * never changed by this class: the OS type starts as android, and the creation time is the system
 * clock in milliseconds when the object is made. Neither has a getter or setter, so toString is
 * the only member here that exposes them.
 */
package com.talvatra.commonlib.advertise.data.bean;

public class ActivationRequestParams {

    /**
     * Names use underscores, and getters and setters repeat the field name after get or set, e.g.
     * getApp_key for app_key.
     */
    private String app_key;
    private String app_version;
    /**
     * Fixed to android for every instance; there is no setter, so it cannot be overridden through
     * this class.
     */
    private String os_type = "android";
    private String channel;

    /**
     * Reference fields start as null and stay null until their setter runs, so an unset field
     * prints as null in toString.
     */
    private String imei;
    private String mac_addr;
    private String sdk_version;

    /**
     * Captured once from System.currentTimeMillis() when the object is created, so two objects
     * made a second apart differ by about 1000.
     */
    private long create_time = System.currentTimeMillis();
    private String os_version;
    private String device_model;

    //分辨率
    private String resolution;
    //运营商
    private String carrier;
    //联网方式
    private String network;
    //语言
    private String language;
    //sim卡序列号
    private String iccid;
    //用户标识
    private String uid;

    private String timezone;
    private String src_ip;
    /**
     * Stays 0 until setIs_root is called; the setter stores any int without checking its range.
     */
    private int is_root;

    private String gid;
    private String android_id;
    private String device_brand;

    //逻辑分辨率
    private String resolution_logical;
    //oaid
    private String oaid;

    /**
     * Getters return the stored reference or value as is, with no defaulting or validation.
     */
    public String getAndroid_id() {
        return android_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice_brand() {
        return device_brand;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getGid() {
        return gid;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImei() {
        return imei;
    }

    public int getIs_root() {
        return is_root;
    }

    public String getLanguage() {
        return language;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getNetwork() {
        return network;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getResolution() {
        return resolution;
    }

    public String getResolution_logical() {
        return resolution_logical;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public String getSrc_ip() {
        return src_ip;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Setters overwrite the field unconditionally and accept null and empty strings; calling one
     * twice keeps only the last value.
     */
    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIs_root(int is_root) {
        this.is_root = is_root;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResolution_logical(String resolution_logical) {
        this.resolution_logical = resolution_logical;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setSrc_ip(String src_ip) {
        this.src_ip = src_ip;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Concatenates the fields in declaration order, quoting string fields but not create_time
        // or is_root; a null string field shows as the text null inside the quotes, e.g.
        // imei='null'.
        return "ActivationRequestParams{" +
                "app_key='" + app_key + '\'' +
                ", app_version='" + app_version + '\'' +
                ", os_type='" + os_type + '\'' +
                ", channel='" + channel + '\'' +
                ", imei='" + imei + '\'' +
                ", mac_addr='" + mac_addr + '\'' +
                ", sdk_version='" + sdk_version + '\'' +
                ", create_time=" + create_time +
                ", os_version='" + os_version + '\'' +
                ", device_model='" + device_model + '\'' +
                ", resolution='" + resolution + '\'' +
                ", carrier='" + carrier + '\'' +
                ", network='" + network + '\'' +
                ", language='" + language + '\'' +
                ", iccid='" + iccid + '\'' +
                ", uid='" + uid + '\'' +
                ", timezone='" + timezone + '\'' +
                ", src_ip='" + src_ip + '\'' +
                ", is_root=" + is_root +
                ", gid='" + gid + '\'' +
                ", android_id='" + android_id + '\'' +
                ", device_brand='" + device_brand + '\'' +
                ", resolution_logical='" + resolution_logical + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}
