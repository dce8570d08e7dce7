// Stand-in for Alerter (com.tapadoo.android:alerter), which Maven Central does not serve: a banner
// with a title and a text that slides down over the top of the activity, in the given background
// colour, and goes away after 3 seconds or when tapped.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Alerter {
    private static final long DURATION = 3000;

    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int backgroundColor = Color.rgb(255, 152, 0);

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Alerter's own create first hides any alert already showing in the activity, but this stub
     * does not, so each show() adds a further banner on top of those still on screen.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(int titleId) {
        title = activity.getString(titleId);
        return this;
    }

    public Alerter setText(int textId) {
        text = activity.getString(textId);
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * Returns the banner's View, whereas Alerter's show returns its Alert object.
     */
    public View show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setBackgroundColor(backgroundColor);
        alert.setPadding(padding, padding + statusBarHeight(), padding, padding);
        if (title != null) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            alert.addView(titleView);
        }
        if (text != null) {
            TextView textView = new TextView(activity);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            alert.addView(textView);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        Runnable dismiss = () -> alert.animate().translationY(-alert.getHeight()).setDuration(300)
                .withEndAction(() -> decor.removeView(alert)).start();
        alert.setOnClickListener(v -> {
            alert.removeCallbacks(dismiss);
            dismiss.run();
        });
        alert.post(() -> {
            alert.setTranslationY(-alert.getHeight());
            alert.animate().translationY(0).setDuration(300).start();
        });
        alert.postDelayed(dismiss, DURATION);
        return alert;
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
