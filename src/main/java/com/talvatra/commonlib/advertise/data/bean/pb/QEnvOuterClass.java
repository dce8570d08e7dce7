/*
 * Builds an event report by schema name: each setter stores one field of the "QEnv" line in
 * PbSchema, and build() wraps the finished DynamicMessage in a QEnv.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DynamicMessage;

/** An event report: which ad, which event result, at which video position, from which app/device. */
public final class QEnvOuterClass {

    private QEnvOuterClass() {
    }

    public static final class QEnv extends PbMessage {

        QEnv(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder extends PbBuilder {
            Builder() {
                // Must equal a message name in PbSchema, and every key passed to put below must
                // equal a field name in that line.
                super("QEnv");
            }

            public Builder setTimestamp(int value) { put("timestamp", value); return this; }
            public Builder setAdId(String value) { put("ad_id", value); return this; }
            public Builder setVideoPos(int value) { put("video_pos", value); return this; }
            public Builder setAdNetworkId(String value) { put("ad_network_id", value); return this; }
            public Builder setResultCode(String value) { put("result_code", value); return this; }
            /**
             * app and device are message-typed in the QEnv line, so these setters take builders
             * rather than scalar values.
             */
            public Builder setApp(Base.App.Builder value) { put("app", value); return this; }
            public Builder setDevice(Base.Device.Builder value) { put("device", value); return this; }

            @Override
            public QEnv build() {
                return new QEnv(builder.build());
            }
        }
    }
}
