/*
 * Builds, once at class load, a protobuf descriptor file for the ad protocol from one text line
 * per message, and serves message descriptors by name to the message wrappers in this package.
 * Each line is split into a message name and its comma-separated fields. Each field becomes a
 * descriptor field numbered by its position in the line, typed as a scalar or as a reference to
 * another message of the same file. Dotted names are flattened with underscores, so every message
 * sits at the top level of package "mtad".
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;

/**
 * The ad protocol's messages (bid, setting, report), as protobuf descriptors built on protobuf's
 * public API: each line is one message, its fields in field-number order ("repeated " before the
 * type for a list). The message classes beside this read and write their fields by these names.
 */
public final class PbSchema {

    /**
     * Field numbers come from order, so inserting, removing or reordering a field in a line
     * changes the wire number of every field after it, and a new field keeps old numbers only at
     * the end of its line. For example "Auth: string id, int32 timestamp, string token" gives id
     * 1, timestamp 2 and token 3, and in the SdkBidResponse line impression is number 4. A line
     * may refer to a message defined further down, because references are resolved only when the
     * whole file is built.
     */
    private static final String[] MESSAGES = {
            "SdkBidResponse: int32 status_code, string request_id, int64 expiration_time, SdkBidResponse.Impression impression, string remote_ip, string s_version",
            "SdkBidResponse.Impression: string ad_id, int32 ad_kind, string ad_type, int32 render_type, int32 ad_target, int32 ad_slot_orientation, string template_type, SdkBidResponse.Impression.MaterialMeta creative",
            "SdkBidResponse.Impression.MaterialMeta: string title, string description, string source, string button_text, string phone_num, string landing_url, string deeplink_url, SdkBidResponse.Impression.MaterialMeta.Image icon, SdkBidResponse.Impression.MaterialMeta.Image image, repeated SdkBidResponse.Impression.MaterialMeta.Image image_list, SdkBidResponse.Impression.MaterialMeta.Video video, SdkBidResponse.Impression.MaterialMeta.App app, SdkBidResponse.Impression.MaterialMeta.Monitor monitor, SdkBidResponse.Impression.MaterialMeta.Sdk sdk",
            "SdkBidResponse.Impression.MaterialMeta.Image: string url, int32 width, int32 height, int32 size",
            "SdkBidResponse.Impression.MaterialMeta.Video: string url, int32 width, int32 height, int32 size, int32 duration",
            "SdkBidResponse.Impression.MaterialMeta.App: string name, string package, string version, string download_url, int32 os_type",
            "SdkBidResponse.Impression.MaterialMeta.Monitor: SdkBidResponse.Impression.MaterialMeta.TrackUrl native, SdkBidResponse.Impression.MaterialMeta.TrackUrl third",
            "SdkBidResponse.Impression.MaterialMeta.TrackUrl: repeated string show_url, repeated string view_url, repeated string click_url, repeated string download_begin_url, repeated string download_pause_url, repeated string download_continue_url, repeated string download_succ_url, repeated string download_failed_url, repeated string install_begin_url, repeated string install_succ_url, repeated string video_begin_url, repeated string video_pause_url, repeated string video_continue_url, repeated string video_over_url, repeated string deeplink_open_url, repeated string load_3rdsdk_url, repeated string fill_url",
            "SdkBidResponse.Impression.MaterialMeta.Sdk: repeated SdkBidResponse.Impression.MaterialMeta.Sdk.Priority priorities, int32 max_bandwith, int32 timeout",
            "SdkBidResponse.Impression.MaterialMeta.Sdk.Priority: string name, string assoc_position_id, string ad_type",
            "SdkSettingResponse: int32 status_code, string s_version, string remote_ip, SdkSettingResponse.Setting setting, repeated string sdk_list, bool plugin_switch, bool job_switch",
            "SdkSettingResponse.Setting: bool switch, bool applist_switch, int32 timeout",
            "Auth: string id, int32 timestamp, string token",
            "App: string id, string name, string package_name, string version, string sdk_version, string channel",
            "Carrier: int32 type, string name",
            "Geo: int32 type, string latitude, string longitude, string accuracy",
            "Device: int32 device_type, string brand, string model, string mac, string imei, string android_id, int32 screen_width, int32 screen_height, int32 orientation, int32 os_type, string os_version, string phone_name, string language, string user_agent, string iccid, string imsi, bool jailbreak, string ip, string local_ip, Geo geo, int32 connect_type, int32 network, string ssid, string timezone, int32 power_on_time, int32 sys_compiling_time, Carrier carrier, string app_list",
            "AdSlot: string id",
            "User: int32 gender, int32 age, repeated string keywords",
            "SdkBidRequest: string request_id, Auth auth, App app, Device device, User user, AdSlot ad_slot",
            "SdkSettingRequest: string request_id, string s_version, Auth auth, App app, Device device",
            "QEnv: int32 timestamp, string ad_id, int32 video_pos, string ad_network_id, string result_code, App app, Device device",
    };

    /**
     * Built in the static initializer, so a malformed line surfaces on the first use of this
     * class, wrapped by the JVM in an ExceptionInInitializerError.
     */
    private static final FileDescriptor FILE = build();

    private PbSchema() {
    }

    /**
     * Accepts the dotted names used in MESSAGES, so "SdkBidResponse.Impression" is looked up as
     * "SdkBidResponse_Impression". An unknown name yields null from findMessageTypeByName.
     */
    public static Descriptor type(String name) {
        return FILE.findMessageTypeByName(name.replace('.', '_'));
    }

    private static FileDescriptor build() {
        FileDescriptorProto.Builder file = FileDescriptorProto.newBuilder()
                .setName("mtad.proto").setPackage("mtad").setSyntax("proto3");
        for (String line : MESSAGES) {
            // The limit of 2 splits only at the first colon, so parts[0] is the message name and
            // parts[1] the whole field list. A line with no colon leaves no parts[1] and fails at
            // the next split.
            String[] parts = line.split(":", 2);
            DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(parts[0].replace('.', '_'));
            String[] fields = parts[1].split(",");
            for (int i = 0; i < fields.length; i++) {
                // After trimming, words must be separated by exactly one space: "repeated string
                // show_url" gives three words and "int32 width" two. An extra space yields an
                // empty word, which becomes the field name.
                String[] words = fields[i].trim().split(" ");
                boolean repeated = words[0].equals("repeated");
                String type = words[repeated ? 1 : 0];
                FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                        .setName(words[repeated ? 2 : 1]).setNumber(i + 1)
                        .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
                switch (type) {
                    case "int32": field.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
                    case "int64": field.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
                    case "bool": field.setType(FieldDescriptorProto.Type.TYPE_BOOL); break;
                    case "string": field.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
                    // Any word other than the four scalars is taken as a message name and resolved
                    // as ".mtad." plus its flattened form. A misspelt scalar such as "int"
                    // therefore becomes an unknown message reference and makes buildFrom throw.
                    default: field.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName(".mtad." + type.replace('.', '_'));
                }
                message.addField(field);
            }
            file.addMessageType(message);
        }
        try {
            // No dependency files are passed, so every referenced type must be one of the messages
            // in MESSAGES.
            return FileDescriptor.buildFrom(file.build(), new FileDescriptor[0]);
        } catch (DescriptorValidationException e) {
            // Validation failures, such as a duplicate name or an unresolved reference, become
            // unchecked because a static initializer cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
