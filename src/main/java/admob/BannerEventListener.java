/*
 * Callbacks a banner tracker implements for clicks, shows and release.
 */
package admob;

import android.view.View;

public interface BannerEventListener {
    void onClick(View view);

    void onShow(View view);

    void onRelease();
}
