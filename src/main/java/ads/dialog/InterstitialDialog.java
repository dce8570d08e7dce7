/*
 * A title-less dialog that holds an interstitial ad view filling the screen over a translucent
 * dark background. The constructor makes it ignore back presses and outside touches, so the ad
 * view has to dismiss it. setContent attaches the view and sizes the window.
 */
package ads.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.calrizo.ad.widget.InterstitialAdView;

import ads.core.AdModel;
import ads.wrapper.InterstitialAd;

/**
 * Full-screen dialog an interstitial shows in; it closes only through the ad's close button.
 */
public class InterstitialDialog extends Dialog {
    public InterstitialAdView adView;

    public InterstitialDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(InterstitialAdView adView, InterstitialAd ad, AdModel model) {
        this.adView = adView;
        setContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        if (window != null) {
            // The translucent black dims the activity behind. Setting the layout after
            // setContentView makes the window fill the screen instead of wrapping the view.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
