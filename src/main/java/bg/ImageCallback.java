package bg;

/**
 * Result of one image load through {@link ad.AdImageLoader#loadImageWithCallback}.
 */
public interface ImageCallback {
    void onSuccess();

    void onError();
}
