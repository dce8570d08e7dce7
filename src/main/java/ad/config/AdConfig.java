/*
 * Holds display settings for an ad: a background colour string, style objects for regions such as
 * the skip control, bars, icon, image and hot area, and five integer settings. Values can be
 * written straight to the public fields or through the nested builder. The builder fills one
 * AdConfig that it creates up front and hands that same instance back from build(). Getters return
 * the stored references as they are, so changing a style object read from one config changes it
 * inside that config too.
 */
package ad.config;

import app.style.GrayStyle;
import app.style.HintStyle;
import app.style.ImageStyle;
import app.style.RectInsets;
import app.style.RectPadding;
import app.style.TwoLineStyle;

/**
 * Every field starts with a default, and each style field gets a fresh instance per AdConfig, so
 * two configs left at their defaults never share a style object.
 */
public class AdConfig {
    /**
     * Kept only as a string; nothing in this class parses or checks it, so any text given to
     * withBackgroundColor is stored as is.
     */
    public String backgroundColor = "#00FFFFFF";
    public TwoLineStyle skipConfig = new TwoLineStyle();
    public RectInsets footerStyle = new RectInsets();
    public ImageStyle iconStyle = new ImageStyle();
    public RectInsets overlayStyle = new RectInsets();
    public RectPadding borderStyle = new RectPadding();
    public HintStyle shadowStyle = new HintStyle();
    public RectInsets buttonStyle = new RectInsets();
    public GrayStyle extraInfo = new GrayStyle();
    public RectPadding titleStyle = new RectPadding();
    public ImageStyle imageStyle = new ImageStyle();
    public RectInsets bottomBarStyle = new RectInsets();
    public RectPadding topBarStyle = new RectPadding();
    public ImageStyle hotAreaStyle = new ImageStyle();
    /**
     * The integer defaults here and below are returned unchanged by their getters until a setter
     * or a direct field write replaces them; no range check is applied anywhere in this class.
     */
    public int cacheTimeout = -1;
    public int displayMode = 1;
    public RectInsets splashStyle = new RectInsets();
    public int maxRetries = -2;
    public int pageCount = 0;
    public int columnCount = 3;

    public RectPadding getTitleStyle() {
        return titleStyle;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCacheTimeout() {
        return cacheTimeout;
    }

    public RectInsets getBottomBarStyle() {
        return bottomBarStyle;
    }

    public RectPadding getTopBarStyle() {
        return topBarStyle;
    }

    public TwoLineStyle getSkipConfig() {
        return skipConfig;
    }

    public RectInsets getFooterStyle() {
        return footerStyle;
    }

    public ImageStyle getIconStyle() {
        return iconStyle;
    }

    public RectInsets getOverlayStyle() {
        return overlayStyle;
    }

    public RectPadding getBorderStyle() {
        return borderStyle;
    }

    public HintStyle getShadowStyle() {
        return shadowStyle;
    }

    public RectInsets getButtonStyle() {
        return buttonStyle;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public ImageStyle getImageStyle() {
        return imageStyle;
    }

    public GrayStyle getExtraInfo() {
        return extraInfo;
    }

    public RectInsets getSplashStyle() {
        return splashStyle;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public ImageStyle getHotAreaStyle() {
        return hotAreaStyle;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Each with-method assigns one field of the config made in the constructor and returns this
     * builder, so calls chain in any order and a later call for the same field overwrites an
     * earlier one.
     */
    public static class AdConfigBuilder {
        /**
         * Public, so code holding the builder can also change the target config directly.
         */
        public AdConfig config;

        public AdConfigBuilder() {
            this.config = new AdConfig();
        }

        /**
         * Returns the instance being filled, not a copy: with-calls made after build() still
         * change the returned config, and two build() calls return one shared object.
         */
        public AdConfig build() {
            return config;
        }

        public AdConfigBuilder withCacheTimeout(int val) {
            config.cacheTimeout = val;
            return this;
        }

        /**
         * Stores the argument as given, null included, so getExtraInfo would then return null
         * instead of the default instance; every style setter behaves this way.
         */
        public AdConfigBuilder withExtraInfo(GrayStyle val) {
            config.extraInfo = val;
            return this;
        }

        public AdConfigBuilder withSkipConfig(TwoLineStyle val) {
            config.skipConfig = val;
            return this;
        }

        public AdConfigBuilder withOverlayStyle(RectInsets val) {
            config.overlayStyle = val;
            return this;
        }

        public AdConfigBuilder withBorderStyle(RectPadding val) {
            config.borderStyle = val;
            return this;
        }

        public AdConfigBuilder withHotAreaStyle(ImageStyle val) {
            config.hotAreaStyle = val;
            return this;
        }

        public AdConfigBuilder withShadowStyle(HintStyle val) {
            config.shadowStyle = val;
            return this;
        }

        public AdConfigBuilder withBackgroundColor(String val) {
            config.backgroundColor = val;
            return this;
        }

        public AdConfigBuilder withMaxRetries(int val) {
            config.maxRetries = val;
            return this;
        }

        public AdConfigBuilder withBottomBarStyle(RectInsets val) {
            config.bottomBarStyle = val;
            return this;
        }

        public AdConfigBuilder withTopBarStyle(RectPadding val) {
            config.topBarStyle = val;
            return this;
        }

        public AdConfigBuilder withIconStyle(ImageStyle val) {
            config.iconStyle = val;
            return this;
        }

        public AdConfigBuilder withDisplayMode(int val) {
            config.displayMode = val;
            return this;
        }

        public AdConfigBuilder withSplashStyle(RectInsets val) {
            config.splashStyle = val;
            return this;
        }

        public AdConfigBuilder withTitleStyle(RectPadding val) {
            config.titleStyle = val;
            return this;
        }

        public AdConfigBuilder withImageStyle(ImageStyle val) {
            config.imageStyle = val;
            return this;
        }

        public AdConfigBuilder withPageCount(int val) {
            config.pageCount = val;
            return this;
        }

        public AdConfigBuilder withFooterStyle(RectInsets val) {
            config.footerStyle = val;
            return this;
        }

        public AdConfigBuilder withColumnCount(int val) {
            config.columnCount = val;
            return this;
        }

        public AdConfigBuilder withButtonStyle(RectInsets val) {
            config.buttonStyle = val;
            return this;
        }
    }
}
