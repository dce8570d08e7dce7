package util;

/**
 * PictureColorActivity's hook for a picture being ready: onImageReady fits it to the screen.
 * isBusy tells the touch handler to leave the picture alone while it is being set; the activity
 * sets its pictures synchronously, so it is never busy when a touch arrives.
 */
public abstract class ImageCallback {
    public abstract void onImageReady();

    /**
     * Returns false by default. A subclass returns true only while a picture is being set.
     */
    public boolean isBusy() {
        return false;
    }
}
