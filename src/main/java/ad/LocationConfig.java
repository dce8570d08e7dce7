/*
 * Holds the settings the SDK reads at start-up. Builder fills one LocationConfig in place and
 * returns that same object from build(). prepare() puts in a Glide-backed loader when the host
 * gave none, so isSupported() is true after it. isValid() checks only that the app id is
 * non-empty. GlideImageLoader is that default loader: it either loads straight into an ImageView
 * or reports the outcome to an optional ImageCallback.
 */
package ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import bg.ImageCallback;

/**
 * Settings the host app gives the calrizo SDK at {@link sdkcore.SdkCore#init}: its app id and the
 * image loader the ad views draw pictures with.
 */
public class LocationConfig {
    public String appId;
    public AdImageLoader imageLoader;
    public boolean multiProcess;

    public String getAppId() {
        return appId;
    }

    public AdImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Without an image loader of the host's, pictures load through Glide.
     */
    public void prepare() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
    }

    /**
     * True when the host allows the SDK outside its main process.
     */
    public boolean requiresMainProcess() {
        // Returns the flag set through Builder.setMultiProcess as it stands; a config never given
        // one reads false.
        return multiProcess;
    }

    public boolean isValid() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so either makes the
        // config invalid.
        return !TextUtils.isEmpty(appId);
    }

    public boolean isSupported() {
        return imageLoader != null;
    }

    public static class Builder {
        /**
         * The builder owns a single instance: each setter changes it directly and build() returns
         * it without a copy. Setters called after build() therefore still change the config
         * already handed out.
         */
        public final LocationConfig config = new LocationConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setImageLoader(AdImageLoader imageLoader) {
            config.imageLoader = imageLoader;
            return this;
        }

        public Builder setMultiProcess(boolean multiProcess) {
            config.multiProcess = multiProcess;
            return this;
        }

        public LocationConfig build() {
            return config;
        }
    }

    public static class GlideImageLoader implements AdImageLoader {

        @Override
        public void loadImage(Context context, String imageUrl, ImageView finalImageView) {
            // Glide.with(context) ties the request to that context's lifecycle, and nobody is told
            // whether the load worked.
            Glide.with(context).load(imageUrl).into(finalImageView);
        }

        @Override
        public void loadImageWithCallback(Context context, String imageUrl, ImageView finalImageView, ImageCallback imageCallback) {
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                    if (imageCallback != null) {
                        imageCallback.onError();
                    }
                    // Returning false lets Glide go on with its own failure handling after the
                    // callback has run.
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    if (imageCallback != null) {
                        imageCallback.onSuccess();
                    }
                    // Returning false means Glide still sets the drawable on the ImageView;
                    // returning true would leave the view untouched.
                    return false;
                }
            }).into(finalImageView);
        }
    }
}
