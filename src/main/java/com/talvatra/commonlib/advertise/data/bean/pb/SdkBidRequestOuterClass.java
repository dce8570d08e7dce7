/*
 * Builds the bid request. The top-level builder collects the scalar request_id plus five nested
 * builders, and build() turns it into a DynamicMessage-backed SdkBidRequest. Auth, App, and Device
 * with its Carrier and Geo reuse generic builders from PbParts, each passing its own class as the
 * type argument. User and AdSlot define their setters here against their PbSchema lines. This
 * class only builds messages and has no parseFrom or getters.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DynamicMessage;

import java.util.List;

/** The bid request: who asks (auth, app, device, user) for which ad slot. */
public final class SdkBidRequestOuterClass {

    private SdkBidRequestOuterClass() {
    }

    public static final class SdkBidRequest extends PbMessage {

        SdkBidRequest(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends PbBuilder {
            Builder() {
                super("SdkBidRequest");
            }

            public Builder setRequestId(String value) { put("request_id", value); return this; }
            /**
             * Each nested setter takes the builder type declared in this class, so builders made
             * for SdkSettingRequest do not fit here, even though they fill the same schema
             * messages.
             */
            public Builder setAuth(Auth.Builder value) { put("auth", value); return this; }
            public Builder setApp(App.Builder value) { put("app", value); return this; }
            public Builder setDevice(Device.Builder value) { put("device", value); return this; }
            public Builder setUser(User.Builder value) { put("user", value); return this; }
            public Builder setAdSlot(AdSlot.Builder value) { put("ad_slot", value); return this; }

            @Override
            public SdkBidRequest build() {
                return new SdkBidRequest(builder.build());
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

        public static final class User {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends PbBuilder {
                /**
                 * "User" selects the schema line with gender, age and repeated keywords, and the
                 * three setters below cover every field it has.
                 */
                Builder() { super("User"); }

                public Builder setGenderValue(int value) { put("gender", value); return this; }
                public Builder setAgeValue(int value) { put("age", value); return this; }
                /**
                 * keywords is the repeated field, hence addAll with a list instead of put.
                 */
                public Builder addAllKeywords(List<String> values) { addAll("keywords", values); return this; }
            }
        }

        public static final class AdSlot {
            public static Builder newBuilder() { return new Builder(); }

            public static final class Builder extends PbBuilder {
                /**
                 * The AdSlot line has a single field, id, numbered 1.
                 */
                Builder() { super("AdSlot"); }

                public Builder setId(String value) { put("id", value); return this; }
            }
        }
    }
}
