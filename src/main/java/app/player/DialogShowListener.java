package app.player;

/**
 * Told whether a dialog over the reward video is showing (true) or gone (false), so the player can
 * pause meanwhile.
 */
public interface DialogShowListener {
    void onDialogShow(boolean show);
}
