/*
 * Each builder is generic over B extends itself, so a request's nested Builder that declares
 * itself as B inherits setters returning its own type. Each setter passes the schema field name
 * and value to PbBuilder.put, and each constructor passes the schema type name. The (B) this casts
 * are unchecked, which is why the warning is suppressed for the whole class.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.Message;

/**
 * Setters of the parts the bid, setting and report requests share (auth, app, device, carrier,
 * geo); each request's own nested Builder classes extend these.
 */
@SuppressWarnings("unchecked")
final class PbParts {

    /**
     * No instances; only the nested builder classes are used.
     */
    private PbParts() {
    }

    /**
     * Builds the "Auth" message with id, timestamp and token fields.
     */
    static class AuthBuilder<B extends AuthBuilder<B>> extends PbBuilder {
        AuthBuilder() { super("Auth"); }

        public B setId(String value) { put("id", value); return (B) this; }
        /**
         * The value is boxed as an Integer, so the schema field must hold 32-bit values for
         * DynamicMessage's type check to accept it.
         */
        public B setTimestamp(int value) { put("timestamp", value); return (B) this; }
        public B setToken(String value) { put("token", value); return (B) this; }
    }

    /**
     * Builds the "App" message; each setter writes one string field.
     */
    static class AppBuilder<B extends AppBuilder<B>> extends PbBuilder {
        AppBuilder() { super("App"); }

        public B setId(String value) { put("id", value); return (B) this; }
        public B setName(String value) { put("name", value); return (B) this; }
        public B setPackageName(String value) { put("package_name", value); return (B) this; }
        public B setVersion(String value) { put("version", value); return (B) this; }
        public B setSdkVersion(String value) { put("sdk_version", value); return (B) this; }
        public B setChannel(String value) { put("channel", value); return (B) this; }
    }

    /**
     * Builds the "Carrier" message; Device.setCarrier takes this builder and builds it on the
     * spot.
     */
    static class CarrierBuilder<B extends CarrierBuilder<B>> extends PbBuilder {
        CarrierBuilder() { super("Carrier"); }

        public B setTypeValue(int value) { put("type", value); return (B) this; }
        public B setName(String value) { put("name", value); return (B) this; }
    }

    /**
     * Builds the "Geo" message; latitude, longitude and accuracy are stored as strings.
     */
    static class GeoBuilder<B extends GeoBuilder<B>> extends PbBuilder {
        GeoBuilder() { super("Geo"); }

        public B setTypeValue(int value) { put("type", value); return (B) this; }
        public B setLatitude(String value) { put("latitude", value); return (B) this; }
        public B setLongitude(String value) { put("longitude", value); return (B) this; }
        public B setAccuracy(String value) { put("accuracy", value); return (B) this; }
    }

    /**
     * Builds the "Device" message, the largest part, including nested geo and carrier messages.
     */
    static class DeviceBuilder<B extends DeviceBuilder<B>> extends PbBuilder {
        DeviceBuilder() { super("Device"); }

        public B setDeviceTypeValue(int value) { put("device_type", value); return (B) this; }
        public B setBrand(String value) { put("brand", value); return (B) this; }
        public B setModel(String value) { put("model", value); return (B) this; }
        public B setMac(String value) { put("mac", value); return (B) this; }
        public B setImei(String value) { put("imei", value); return (B) this; }
        public B setAndroidId(String value) { put("android_id", value); return (B) this; }
        public B setScreenWidth(int value) { put("screen_width", value); return (B) this; }
        public B setScreenHeight(int value) { put("screen_height", value); return (B) this; }
        public B setOrientationValue(int value) { put("orientation", value); return (B) this; }
        public B setOsTypeValue(int value) { put("os_type", value); return (B) this; }
        public B setOsVersion(String value) { put("os_version", value); return (B) this; }
        public B setPhoneName(String value) { put("phone_name", value); return (B) this; }
        public B setLanguage(String value) { put("language", value); return (B) this; }
        public B setUserAgent(String value) { put("user_agent", value); return (B) this; }
        public B setIccid(String value) { put("iccid", value); return (B) this; }
        public B setImsi(String value) { put("imsi", value); return (B) this; }
        /**
         * Boxed as a Boolean for the bool field.
         */
        public B setJailbreak(boolean value) { put("jailbreak", value); return (B) this; }
        public B setIp(String value) { put("ip", value); return (B) this; }
        public B setLocalIp(String value) { put("local_ip", value); return (B) this; }
        /**
         * Takes a built Message: a PbMessage is unwrapped by put, so a Geo builder must be built
         * before it is passed, unlike setCarrier.
         */
        public B setGeo(Message value) { put("geo", value); return (B) this; }
        public B setConnectTypeValue(int value) { put("connect_type", value); return (B) this; }
        public B setNetworkValue(int value) { put("network", value); return (B) this; }
        public B setSsid(String value) { put("ssid", value); return (B) this; }
        public B setTimezone(String value) { put("timezone", value); return (B) this; }
        /**
         * power_on_time and sys_compiling_time are passed as int, matching int32 fields.
         */
        public B setPowerOnTime(int value) { put("power_on_time", value); return (B) this; }
        public B setSysCompilingTime(int value) { put("sys_compiling_time", value); return (B) this; }
        /**
         * Takes a builder and builds it inside put, so carrier values set after this call are not
         * included.
         */
        public B setCarrier(CarrierBuilder<?> value) { put("carrier", value); return (B) this; }
        /**
         * The app list goes in as one string value, not as a repeated field.
         */
        public B setAppList(String value) { put("app_list", value); return (B) this; }
    }
}
