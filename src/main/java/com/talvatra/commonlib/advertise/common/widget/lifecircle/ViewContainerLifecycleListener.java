/*
 * Declares the lifecycle callbacks that a view container's listener receives, with the
 * activity-bound stages taking the current Activity, plus a set of int codes for the stages.
 */
package com.talvatra.commonlib.advertise.common.widget.lifecircle;

import android.app.Activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ViewContainerLifecycleListener {
    void onAttach();

    void onCreate();

    void onCreateView();

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onDetach();

    void onDestroyView(Activity activity);

    /**
     * SOURCE retention drops the annotation at compile time, so its constants are plain ints:
     * DEFAULT 0 for no stage and 1 to 10 for the stages.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContainerViewState {
        int DEFAULT = 0;
        int ON_FRAGMENT_ATTACH = 1;
        int ON_CREATE = 2;
        int ON_START = 3;
        int ON_RESUME = 4;
        int ON_PAUSE = 5;
        int ON_STOP = 6;
        int ON_DESTROY = 7;
        int ON_FRAGMENT_DETACH = 8;
        int ON_CREATE_VIEW = 9;
        int ON_DESTROY_VIEW = 10;
    }
}
