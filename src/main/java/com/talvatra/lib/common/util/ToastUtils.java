/*
 * Shows toast messages built from plain text, format strings or string resources, either directly
 * or posted to the UI handler. Each post method wraps the matching show method in a Runnable, and
 * the show methods choose a duration and pass through showTextWithDuration into showToast.
 * showTextWithDuration fixes the gravity to vertical center, while postLongToast passes its own
 * gravity. showToast cancels the previous toast held in the shared static field, inflates the
 * library toast layout into the weak view reference and writes the message into it. When no view
 * is available it falls back to a platform text toast.
 */
package com.talvatra.lib.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.talvatra.lib.common.AppHelper;
import com.talvatra.lib.common.R;
import com.talvatra.lib.common.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * Toast 工具
 */
public final class ToastUtils {

    /**
     * Most recent toast, kept so that the next showToast or cancelToast can cancel it; it is set
     * back to null after cancelling.
     */
    public static Toast toast = null;
    /**
     * Only a weak reference to the toast content view is kept, so the view can be collected; once
     * it is cleared, showToast uses a plain text toast instead.
     */
    public static WeakReference<View> toastViewRef;

    /**
     * Throws so this all-static helper cannot be instantiated.
     */
    public ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 在UI线程执行
     */
    public static void postToMainThread(Runnable task) {
        // Drops the task without any notice when it is null or when the UI handler has not been
        // set, so no toast appears in that case.
        if (task != null && AppHelper.uiHandler != null) {
            AppHelper.uiHandler.post(task);
        }
    }

    /**
     * Can be called from a background thread; the toast appears only once the UI handler runs the
     * posted task.
     */
    public static void postLongText(@NonNull String text) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showLongText(text);
            }
        });
    }

    public static void postLongFormat(String format, Object... args) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showLongFormat(format, args);
            }
        });
    }

    public static void postShortText(@NonNull String text) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showShortText(text);
            }
        });
    }

    public static void postShortFormat(String format, Object... args) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showShortFormat(format, args);
            }
        });
    }

    public static void postLongRes(@StringRes final int resId) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showLongRes(resId);
            }
        });
    }

    public static void postShortRes(@StringRes final int resId) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showShortRes(resId);
            }
        });
    }

    public static void postLongFormatRes(@StringRes final int resId, final Object... args) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showLongFormatRes(resId, args);
            }
        });
    }

    /**
     * Unlike the other post methods, this one lets the caller choose the gravity and always uses
     * the long duration.
     */
    public static void postLongToast(final String showText, final int gravity) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showToast(showText, gravity, Toast.LENGTH_LONG);
            }
        });
    }

    public static void postShortFormatRes(@StringRes final int resId, final Object... args) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                showShortFormatRes(resId, args);
            }
        });
    }

    public static void showLongRes(@StringRes int resId) {
        showResTextWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void showShortRes(@StringRes int resId) {
        showResTextWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showLongFormatRes(@StringRes int resId, Object... args) {
        showFormatResWithDuration(resId, Toast.LENGTH_LONG, args);
    }

    public static void showShortFormatRes(@StringRes int resId, Object... args) {
        showFormatResWithDuration(resId, Toast.LENGTH_SHORT, args);
    }

    public static void showLongText(@NonNull String text) {
        showTextWithDuration(text, Toast.LENGTH_LONG);
    }

    public static void showShortText(@NonNull String text) {
        showTextWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showLongFormat(String format, Object... args) {
        showFormatWithDuration(format, Toast.LENGTH_LONG, args);
    }

    public static void showShortFormat(String format, Object... args) {
        showFormatWithDuration(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Calling it a second time has no effect, because the field is already null.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void setCustomView(View view) {
        // Null clears the stored reference; any other view is held only weakly, so it stays usable
        // only while something else references it.
        if (view == null) {
            toastViewRef = null;
        } else {
            toastViewRef = new WeakReference<>(view);
        }
    }

    public static void inflateLayout(@LayoutRes int layoutRes) {
        // Inflates the view with no parent, because it becomes the toast's own content, and
        // replaces any view stored earlier.
        LayoutInflater inflater =
                (LayoutInflater) AppHelper.basemvpApp.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toastViewRef = new WeakReference<View>(inflater.inflate(layoutRes, null));
    }

    @SuppressLint("ShowToast")
    public static void showTextWithDuration(String text, int duration) {
        // Every text, resource and format show path ends here with vertical-center gravity.
        showToast(text, Gravity.CENTER_VERTICAL, duration);
    }

    public static void showResTextWithDuration(@StringRes int resId, int duration) {
        // getText may return styled text; toString reduces it to a plain string before it reaches
        // the toast.
        String message = AppHelper.basemvpApp.getResources().getText(resId).toString();
        showTextWithDuration(message, duration);
    }

    public static void showFormatResWithDuration(@StringRes int resId, int duration, Object... args) {
        String format = AppHelper.basemvpApp.getResources().getString(resId);
        // For example, a resource "%1$d files" with argument 3 gives "3 files"; a mismatched
        // argument type makes String.format throw.
        String msg = String.format(format, args);
        showTextWithDuration(msg, duration);
    }

    public static void showFormatWithDuration(String format, int duration, Object... args) {
        // A null or empty format becomes "", so the formatted message is empty and showToast
        // returns without showing anything.
        if (TextUtils.isEmpty(format)) {
            format = "";
        }
        String msg = String.format(format, args);
        showTextWithDuration(msg, duration);
    }

    public static void showToast(String text, int gravity, int duration) {
        // Null or empty text shows nothing and leaves any current toast on screen, because this
        // return comes before the cancel.
        if (TextUtils.isEmpty(text)) return;
        // Cancelling first makes each new message replace the previous one instead of queueing
        // behind it.
        cancelToast();

        // Inflates a fresh view on every call, replacing whatever view the reference held before.
        inflateLayout(R.layout.view_toast);

        boolean useCustomView = false;
        if (toastViewRef != null) {
            View view = toastViewRef.get();
            // The referent may already be cleared; in that case control falls through to the
            // platform text toast below.
            if (view != null) {
                try {
                    toast = new Toast(AppHelper.basemvpApp);
                } catch (Exception e) {
                    // If the toast cannot be constructed, nothing is shown and the field stays
                    // null after the earlier cancel.
                    return;
                }
                toast.setView(view);
                toast.setDuration(duration);
                // The inflated layout must contain a TextView with id tv_msg, which receives the
                // message.
                TextView tv = view.findViewById(R.id.tv_msg);
                tv.setText(text);
                useCustomView = true;
            }
        }
        if (!useCustomView) {
            // Standard platform text toast, used when no custom view was available.
            toast = Toast.makeText(AppHelper.basemvpApp, text, duration);
        }
        // Offsets the toast 30 dp from the gravity edge with no horizontal shift; the dp value is
        // converted to pixels first.
        toast.setGravity(gravity, 0, (int) ScreenUtils.dpToPx(AppHelper.basemvpApp, 30.0F));
        // A failure during show is printed and swallowed, so callers never receive an exception
        // from displaying the toast.
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
