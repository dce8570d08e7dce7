/*
 * A Dialog that will not show, cancel or dismiss while its context activity is finishing or
 * destroyed, and that shows only when called on the main thread. On show it registers itself as a
 * lifecycle observer of an AppCompatActivity context, so the activity's ON_DESTROY dismisses it.
 * cancel, dismiss and onDestroy remove that observer again. Each operation catches any Throwable
 * and only logs it, including the ClassCastException thrown when the context is not an Activity.
 */
package com.talvatra.mesure.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 安全 Dialog
 */
public class SecureDialog extends Dialog implements LifecycleObserver {

    private static final String TAG = "CommonSecureDialog";

    /**
     * Every method casts this to Activity for the state checks and the lifecycle registration.
     */
    private Context mContext;

    public SecureDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SecureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public SecureDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    public void cancel() {
        try {
            Activity activity = (Activity) mContext;
            // If the activity is finishing or destroyed, this returns early, so the dialog is
            // neither cancelled nor removed as an observer here.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Checking isShowing lets cancel be called on a dialog that is not visible without
            // reaching the superclass.
            if (isShowing()) {
                super.cancel();
            }
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            Log.d(TAG, "cancel: " + throwable);
        }
    }

    @Override
    public void dismiss() {
        try {
            Activity activity = (Activity) mContext;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (isShowing()) {
                super.dismiss();
            }
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            Log.d(TAG, "dismiss: " + throwable);
        }
    }

    /**
     * Runs on the activity's ON_DESTROY event. It skips the finishing/destroyed check, which would
     * always stop it at this point, and for the same reason calls super.dismiss instead of the
     * overridden dismiss.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            if (isShowing()) {
                super.dismiss();
            }
            Activity activity = (Activity) mContext;
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
            }
        } catch (Throwable throwable) {
            Log.d(TAG, "onDestroy: " + throwable);
        }
    }

    @Override
    public void show() {
        try {
            Activity activity = (Activity) mContext;
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // A call from any thread that is not running the main looper returns silently without
            // showing.
            Looper looper = Looper.myLooper();
            if (looper == null || looper != Looper.getMainLooper()) {
                return;
            }

            // The observer is added only after both checks pass, just before super.show, so the
            // activity's ON_DESTROY later reaches onDestroy.
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getLifecycle().addObserver(this);
            }
            super.show();
        } catch (Throwable throwable) {
            Log.d(TAG, "show: " + throwable);
        }
    }
}
