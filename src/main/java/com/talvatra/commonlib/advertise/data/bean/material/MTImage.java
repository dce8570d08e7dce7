/*
 * MTImage objects are made only through the nested Builder, reached by newBuilder or
 * convert2MTImg, because both constructors are private. build copies the builder's four values
 * into the fields MTImage inherits from MTMedia.
 */
package com.talvatra.commonlib.advertise.data.bean.material;

import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;

import java.io.Serializable;

/**
 * Image material; url, size, width and height are fields inherited from MTMedia.
 */
public class MTImage extends MTMedia implements Serializable {

    /**
     * Values never set on the builder stay at their defaults: null url, 0 size, width and height.
     */
    private MTImage(Builder builder) {
        url = builder.url;
        size = builder.size;
        width = builder.width;
        height = builder.height;
    }

    /**
     * Returns null for a null image; otherwise every field is copied from the protobuf message.
     */
    public static MTImage convert2MTImg(SdkBidResponse.Impression.MaterialMeta.Image image) {
        if (image == null) return null;
        // Any non-null image yields a built MTImage carrying all four protobuf values.
        return MTImage.newBuilder().url(image.getUrl())
                .size(image.getSize())
                .width(image.getWidth())
                .height(image.getHeight()).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String url;
        private int size;
        private int width;
        private int height;

        /**
         * Private, so newBuilder is the only way to get a builder.
         */
        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new MTImage from the current values. Setting the builder again
         * afterwards does not change images already built.
         */
        public MTImage build() {
            return new MTImage(this);
        }
    }
}
