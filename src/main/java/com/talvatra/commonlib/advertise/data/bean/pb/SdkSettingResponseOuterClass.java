/*
 * Reads the settings answer. parseFrom decodes bytes against the SdkSettingResponse descriptor,
 * and the top-level getters read scalars, the sdk_list strings and the setting sub-message by
 * schema name. Setting wraps that sub-message in its own view.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/** The SDK settings answer: switches, timeout and the third-party SDKs allowed to load. */
public final class SdkSettingResponseOuterClass {

    private SdkSettingResponseOuterClass() {
    }

    public static final class SdkSettingResponse extends PbMessage {
        private static final String TYPE = "SdkSettingResponse";

        SdkSettingResponse(DynamicMessage message) {
            super(message);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static SdkSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return new SdkSettingResponse(DynamicMessage.parseFrom(PbSchema.type(TYPE), data));
        }

        public int getStatusCode() { return int32("status_code"); }
        public String getSVersion() { return string("s_version"); }
        public String getRemoteIp() { return string("remote_ip"); }
        /**
         * setting is the only message field in this line, so it alone has a presence check; the
         * bool switches, like proto3 scalars, have none.
         */
        public boolean hasSetting() { return has("setting"); }
        public Setting getSetting() { return new Setting(sub("setting")); }
        /**
         * sdk_list is field 5, the only repeated field of the line.
         */
        public List<String> getSdkListList() { return strings("sdk_list"); }
        public boolean getPluginSwitch() { return bool("plugin_switch"); }
        public boolean getJobSwitch() { return bool("job_switch"); }

        public static final class Builder extends PbBuilder {
            Builder() {
                super(TYPE);
            }

            @Override
            public SdkSettingResponse build() {
                return new SdkSettingResponse(builder.build());
            }
        }

        public static final class Setting extends PbMessage {
            Setting(DynamicMessage message) { super(message); }

            /**
             * "switch" is a Java keyword but only a string key here, so it works as a protobuf
             * field name.
             */
            public boolean getSwitch() { return bool("switch"); }
            public boolean getApplistSwitch() { return bool("applist_switch"); }
            public int getTimeout() { return int32("timeout"); }
        }
    }
}
