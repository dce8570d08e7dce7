package app.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the looper it is given; MainThreadHandlerProvider gives it the main one.
 */
public class MainThreadHandler extends Handler {

    public MainThreadHandler(Looper looper) {
        // Runs messages on whatever looper it is given, main or not.
        super(looper);
    }
}
