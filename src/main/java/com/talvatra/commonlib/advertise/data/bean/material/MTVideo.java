/*
 * Video material for an ad, built with a private Builder and filled from the protobuf Video
 * message by convert2MTVideo. The url, size, width and height it sets live in the parent MTMedia;
 * only the duration is its own field. Builder setters chain and build() copies all five values
 * into a new instance.
 */
package com.talvatra.commonlib.advertise.data.bean.material;

import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import java.io.Serializable;

public class MTVideo extends MTMedia implements Serializable {

    private long duration;

    /**
     * Copies the builder's values, writing url, size, width and height straight into the inherited
     * fields.
     */
    private MTVideo(Builder builder) {
        url = builder.url;
        size = builder.size;
        width = builder.width;
        height = builder.height;
        duration = builder.duration;
    }


    public long getDuration() {
        return duration;
    }

    /**
     * A null message gives null; otherwise every field is copied, with protobuf defaults for any
     * the response left unset.
     */
    public static MTVideo convert2MTVideo(SdkBidResponse.Impression.MaterialMeta.Video video) {
        if (video == null) return null;
        else
            return MTVideo.newBuilder().duration(video.getDuration())
                    .height(video.getHeight())
                    .width(video.getWidth())
                    .size(video.getSize())
                    .url(video.getUrl()).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int width;
        private int size;
        private String url;
        private long duration;
        private int height;

        private Builder() {
        }

        public MTVideo build() {
            return new MTVideo(this);
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }
    }
}
