/*
 * Builds the settings request the same way as the bid request. A top-level builder takes
 * request_id, s_version and nested Auth, App and Device builders, and build() turns it into a
 * DynamicMessage-backed SdkSettingRequest. The nested builder classes are separate from those of
 * SdkBidRequest but extend the same PbParts generics. They therefore fill the same schema
 * messages, while the setters here accept only these types.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DynamicMessage;

/** The SDK settings request: who asks (auth, app, device) and the settings version it holds. */
public final class SdkSettingRequestOuterClass {

    private SdkSettingRequestOuterClass() {
    }

    public static final class SdkSettingRequest extends PbMessage {

        SdkSettingRequest(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends PbBuilder {
            Builder() {
                // Must match the SdkSettingRequest line, which has no user or ad_slot field, so
                // this builder has no such setters.
                super("SdkSettingRequest");
            }

            public Builder setRequestId(String value) { put("request_id", value); return this; }
            public Builder setSVersion(String value) { put("s_version", value); return this; }
            public Builder setAuth(Auth.Builder value) { put("auth", value); return this; }
            public Builder setApp(App.Builder value) { put("app", value); return this; }
            public Builder setDevice(Device.Builder value) { put("device", value); return this; }

            @Override
            public SdkSettingRequest build() {
                return new SdkSettingRequest(builder.build());
            }
        }

        public static final class Auth {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends PbParts.AuthBuilder<Builder> { }
        }

        public static final class App {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends PbParts.AppBuilder<Builder> { }
        }

        public static final class Device {
            public static Builder newBuilder() { return new Builder(); }

            /**
             * Carrier and Geo are nested under Device because the Device message refers to them
             * through its carrier and geo fields.
             */
            public static final class Builder extends PbParts.DeviceBuilder<Builder> { }

            public static final class Carrier {
                public static Builder newBuilder() { return new Builder(); }

                public static final class Builder extends PbParts.CarrierBuilder<Builder> { }
            }

            public static final class Geo {
                public static Builder newBuilder() { return new Builder(); }

                public static final class Builder extends PbParts.GeoBuilder<Builder> { }
            }
        }
    }
}
