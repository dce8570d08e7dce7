/*
 * Reads the bid answer. parseFrom decodes bytes against the SdkBidResponse descriptor from
 * PbSchema, and each getter reads one field by its schema name through the PbMessage base. A
 * nested message comes back as a new view object around the sub-message, down through Impression,
 * MaterialMeta and its Image, Video, App, Monitor, TrackUrl and Sdk parts. Repeated fields come
 * back as lists, and message lists are wrapped element by element. The view constructors are
 * package-private, so outside code reaches the views only through the parent getters.
 */
package com.talvatra.commonlib.advertise.data.bean.pb;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

/** The bid answer: one impression (the ad's creative, its tracking URLs, its SDK priorities). */
public final class SdkBidResponseOuterClass {

    private SdkBidResponseOuterClass() {
    }

    public static final class SdkBidResponse extends PbMessage {
        /**
         * Shared by the descriptor lookup and the builder, so parsed and built messages use one
         * descriptor.
         */
        private static final String TYPE = "SdkBidResponse";

        SdkBidResponse(DynamicMessage message) {
            super(message);
        }

        public static SdkBidResponse getDefaultInstance() {
            // Wraps the descriptor's default instance, a message of this type in which no field is
            // set.
            return new SdkBidResponse(DynamicMessage.getDefaultInstance(PbSchema.type(TYPE)));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static SdkBidResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // Decoding follows the field numbers derived from PbSchema's line order, so sender and
            // schema must agree on that order. Malformed bytes throw the declared
            // InvalidProtocolBufferException.
            return new SdkBidResponse(DynamicMessage.parseFrom(PbSchema.type(TYPE), data));
        }

        public int getStatusCode() { return int32("status_code"); }
        public String getRequestId() { return string("request_id"); }
        /**
         * expiration_time is the only int64 field in the whole schema, so it alone is read as a
         * long.
         */
        public long getExpirationTime() { return int64("expiration_time"); }
        /**
         * impression is a message field, which keeps presence under proto3, so this can tell an
         * absent impression from an empty one.
         */
        public boolean hasImpression() { return has("impression"); }
        /**
         * Each call wraps a new Impression view around the sub-message.
         */
        public Impression getImpression() { return new Impression(sub("impression")); }
        public String getRemoteIp() { return string("remote_ip"); }
        public String getSVersion() { return string("s_version"); }

        public static final class Builder extends PbBuilder {
            Builder() {
                super(TYPE);
            }

            @Override
            public SdkBidResponse build() {
                return new SdkBidResponse(builder.build());
            }
        }

        public static final class Impression extends PbMessage {
            Impression(DynamicMessage message) { super(message); }

            public String getAdId() { return string("ad_id"); }
            public int getAdKindValue() { return int32("ad_kind"); }
            public String getAdType() { return string("ad_type"); }
            public int getRenderTypeValue() { return int32("render_type"); }
            public int getAdTargetValue() { return int32("ad_target"); }
            public int getAdSlotOrientationValue() { return int32("ad_slot_orientation"); }
            public String getTemplateType() { return string("template_type"); }
            public boolean hasCreative() { return has("creative"); }
            /**
             * Like getImpression, each call builds a new view. hasCreative above is the presence
             * check for this message field.
             */
            public MaterialMeta getCreative() { return new MaterialMeta(sub("creative")); }

            public static final class MaterialMeta extends PbMessage {
                MaterialMeta(DynamicMessage message) { super(message); }

                public String getTitle() { return string("title"); }
                public String getDescription() { return string("description"); }
                public String getSource() { return string("source"); }
                public String getButtonText() { return string("button_text"); }
                public String getPhoneNum() { return string("phone_num"); }
                public String getLandingUrl() { return string("landing_url"); }
                public String getDeeplinkUrl() { return string("deeplink_url"); }
                /**
                 * icon and image are the single Images in fields 8 and 9 of the MaterialMeta line.
                 */
                public Image getIcon() { return new Image(sub("icon")); }
                public Image getImage() { return new Image(sub("image")); }
                /**
                 * image_list is field 10, a repeated message, and the constructor reference wraps
                 * each element as an Image.
                 */
                public List<Image> getImageListList() { return list("image_list", Image::new); }
                public Video getVideo() { return new Video(sub("video")); }
                public App getApp() { return new App(sub("app")); }
                public Monitor getMonitor() { return new Monitor(sub("monitor")); }
                public Sdk getSdk() { return new Sdk(sub("sdk")); }

                public static final class Image extends PbMessage {
                    Image(DynamicMessage message) { super(message); }

                    public String getUrl() { return string("url"); }
                    public int getWidth() { return int32("width"); }
                    public int getHeight() { return int32("height"); }
                    public int getSize() { return int32("size"); }
                }

                public static final class Video extends PbMessage {
                    Video(DynamicMessage message) { super(message); }

                    public String getUrl() { return string("url"); }
                    public int getWidth() { return int32("width"); }
                    public int getHeight() { return int32("height"); }
                    public int getSize() { return int32("size"); }
                    public int getDuration() { return int32("duration"); }
                }

                public static final class App extends PbMessage {
                    App(DynamicMessage message) { super(message); }

                    public String getName() { return string("name"); }
                    /**
                     * The key is the schema's field name "package". The string must match
                     * PbSchema; the Java getter name does not matter.
                     */
                    public String getPackage() { return string("package"); }
                    public String getVersion() { return string("version"); }
                    public String getDownloadUrl() { return string("download_url"); }
                    public int getOsTypeValue() { return int32("os_type"); }
                }

                public static final class Monitor extends PbMessage {
                    Monitor(DynamicMessage message) { super(message); }

                    /**
                     * native and third are fields 1 and 2 of Monitor, two separate messages with
                     * the same TrackUrl layout.
                     */
                    public TrackUrl getNative() { return new TrackUrl(sub("native")); }
                    public TrackUrl getThird() { return new TrackUrl(sub("third")); }
                }

                public static final class TrackUrl extends PbMessage {
                    TrackUrl(DynamicMessage message) { super(message); }

                    /**
                     * Each list and count pair reads one repeated string field of the TrackUrl
                     * line by the same key.
                     */
                    public List<String> getShowUrlList() { return strings("show_url"); }
                    public int getShowUrlCount() { return count("show_url"); }
                    public List<String> getViewUrlList() { return strings("view_url"); }
                    public int getViewUrlCount() { return count("view_url"); }
                    public List<String> getClickUrlList() { return strings("click_url"); }
                    public int getClickUrlCount() { return count("click_url"); }
                    public List<String> getDownloadBeginUrlList() { return strings("download_begin_url"); }
                    public int getDownloadBeginUrlCount() { return count("download_begin_url"); }
                    public List<String> getDownloadPauseUrlList() { return strings("download_pause_url"); }
                    public int getDownloadPauseUrlCount() { return count("download_pause_url"); }
                    public List<String> getDownloadContinueUrlList() { return strings("download_continue_url"); }
                    public int getDownloadContinueUrlCount() { return count("download_continue_url"); }
                    public List<String> getDownloadSuccUrlList() { return strings("download_succ_url"); }
                    public int getDownloadSuccUrlCount() { return count("download_succ_url"); }
                    public List<String> getDownloadFailedUrlList() { return strings("download_failed_url"); }
                    public int getDownloadFailedUrlCount() { return count("download_failed_url"); }
                    public List<String> getInstallBeginUrlList() { return strings("install_begin_url"); }
                    public List<String> getInstallSuccUrlList() { return strings("install_succ_url"); }
                    public int getInstallSuccUrlCount() { return count("install_succ_url"); }
                    public List<String> getVideoBeginUrlList() { return strings("video_begin_url"); }
                    public int getVideoBeginUrlCount() { return count("video_begin_url"); }
                    public List<String> getVideoPauseUrlList() { return strings("video_pause_url"); }
                    public int getVideoPauseUrlCount() { return count("video_pause_url"); }
                    public List<String> getVideoContinueUrlList() { return strings("video_continue_url"); }
                    public int getVideoContinueUrlCount() { return count("video_continue_url"); }
                    public List<String> getVideoOverUrlList() { return strings("video_over_url"); }
                    public int getVideoOverUrlCount() { return count("video_over_url"); }
                    public List<String> getDeeplinkOpenUrlList() { return strings("deeplink_open_url"); }
                    public int getDeeplinkOpenUrlCount() { return count("deeplink_open_url"); }
                    /**
                     * The key "load_3rdsdk_url" is what must match PbSchema. The Java name only
                     * capitalises the letter after the digit.
                     */
                    public List<String> getLoad3RdsdkUrlList() { return strings("load_3rdsdk_url"); }
                    public int getLoad3RdsdkUrlCount() { return count("load_3rdsdk_url"); }
                    public List<String> getFillUrlList() { return strings("fill_url"); }
                    public int getFillUrlCount() { return count("fill_url"); }
                }

                public static final class Sdk extends PbMessage {
                    Sdk(DynamicMessage message) { super(message); }

                    /**
                     * priorities is a repeated message, and each element becomes a Priority view.
                     */
                    public List<Priority> getPrioritiesList() { return list("priorities", Priority::new); }
                    public int getPrioritiesCount() { return count("priorities"); }
                    /**
                     * max_bandwith keeps the schema's spelling, and changing the key or the schema
                     * alone breaks the lookup.
                     */
                    public int getMaxBandwith() { return int32("max_bandwith"); }
                    public int getTimeout() { return int32("timeout"); }

                    public static final class Priority extends PbMessage {
                        Priority(DynamicMessage message) { super(message); }

                        public String getName() { return string("name"); }
                        public String getAssocPositionId() { return string("assoc_position_id"); }
                        public String getAdType() { return string("ad_type"); }
                    }
                }
            }
        }
    }
}
