/*
 * Adds render(View) to the base notify callbacks, for info flow ads.
 */
package com.talvatra.commonlib.advertise.ads.inner.listener;

import android.view.View;

public interface InfoFlowAdDataNotifyListener extends AdDataNotifyListner {

    abstract void render(View view);
}
