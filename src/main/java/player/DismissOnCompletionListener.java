package player;

import android.app.Dialog;
import android.media.MediaPlayer;

/**
 * Closes the player's dialog when the song has played to its end.
 */
public class DismissOnCompletionListener implements MediaPlayer.OnCompletionListener {
    private final Dialog dialog;

    public DismissOnCompletionListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        dialog.dismiss();
    }
}
