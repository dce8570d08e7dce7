// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): a native ad request's sizes and
// style.
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiExtraParams {
    private final ADSuyiAdSize adSize;
    private final ADSuyiAdSize nativeAdMediaViewSize;
    private final ADSuyiAdNativeStyle nativeStyle;
    private final boolean nativeAdPlayWithMute;

    private ADSuyiExtraParams(Builder builder) {
        adSize = builder.adSize;
        nativeAdMediaViewSize = builder.nativeAdMediaViewSize;
        nativeStyle = builder.nativeStyle;
        nativeAdPlayWithMute = builder.nativeAdPlayWithMute;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    public static class Builder {
        private ADSuyiAdSize adSize;
        private ADSuyiAdSize nativeAdMediaViewSize;
        private ADSuyiAdNativeStyle nativeStyle;
        private boolean nativeAdPlayWithMute;

        public Builder adSize(ADSuyiAdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder nativeAdMediaViewSize(ADSuyiAdSize size) {
            this.nativeAdMediaViewSize = size;
            return this;
        }

        public Builder nativeStyle(ADSuyiAdNativeStyle nativeStyle) {
            this.nativeStyle = nativeStyle;
            return this;
        }

        public Builder nativeAdPlayWithMute(boolean mute) {
            this.nativeAdPlayWithMute = mute;
            return this;
        }

        public ADSuyiExtraParams build() {
            return new ADSuyiExtraParams(this);
        }
    }
}
