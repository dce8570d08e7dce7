/*
 * Result sink for a third-party template load: success carries the loaded IAdnData and failure an
 * exception, each with the PriorityConfig that was tried.
 */
package com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces;

import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.data.MeituAdException;

public interface IAdnCallback {
    void onLoad3rdSucc(PriorityConfig priorityConfig, IAdnData adData);
    void onError(PriorityConfig priorityConfig, MeituAdException exception);
}
