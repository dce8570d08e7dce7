/*
 * Groups the typed builders for the App, Device, Carrier and Geo parts. Each Builder extends a
 * PbParts builder with itself as the type argument, so inherited setters return that concrete
 * Builder and chain.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

/** The app and device parts of an event report (QEnv). */
public final class Base {

    /**
     * No instances; the class only namespaces the nested types.
     */
    private Base() {
    }

    public static final class App {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends PbParts.AppBuilder<Builder> { }
    }

    public static final class Device {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends PbParts.DeviceBuilder<Builder> { }

        /**
         * Nested under Device; its Builder is the type DeviceBuilder.setCarrier accepts.
         */
        public static final class Carrier {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends PbParts.CarrierBuilder<Builder> { }
        }
    }

    public static final class Geo {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder extends PbParts.GeoBuilder<Builder> { }
    }
}
