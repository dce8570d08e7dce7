/*
 * Decides whether an ad may be shown at a position by combining the cached list of open positions,
 * a stored preference for the open-screen slot and the cached ad switch, and exposes the ad SDK's
 * OAID. A single lazily created instance is shared through double-checked locking on the volatile
 * field.
 */
package app.ads.adsuyi;

import android.app.Application;
import android.util.Log;

import cn.zalretro.adsuyi.ADSuyiSdk;

import com.talvatra.lib.common.AdPositions;
import com.talvatra.lib.common.ConfigCache;
import com.talvatra.lib.common.bean.GetOpenAdPositionListResVO;
import app.support.SpUtil;

import java.util.List;
import java.util.Objects;

public class AdGate {
    public final String tag = getClass().getSimpleName();

    public volatile static AdGate instance;

    public static AdGate getInstance() {
        if (instance == null) {
            synchronized (AdGate.class) {
                if (instance == null) {
                    instance = new AdGate();
                }
            }
        }
        return instance;
    }

    public boolean canShowAd(String positionId) {
        List<GetOpenAdPositionListResVO> openPositions = ConfigCache.openAdPositions;
        boolean adConfigOpen = false;
        // A null or empty list leaves adConfigOpen false.
        if(openPositions != null && openPositions.size() > 0) {
            for (GetOpenAdPositionListResVO position : openPositions) {
                if(Objects.equals(positionId, position.getAdPositionId())) {
                    adConfigOpen = true;
                }
            }
        }
        // The ternary binds looser than &&, so for the reward-energy position, or when adEnabled
        // is null, notVip is true; otherwise it is the negation of adEnabled, e.g. adEnabled true
        // gives false.
        boolean notVip = !Objects.equals(AdPositions.adRewardAddEnergyPoint, positionId) && ConfigCache.adEnabled != null ? !ConfigCache.adEnabled : true;
        // the open-screen position is switched by a stored preference instead of the position list
        if(Objects.equals(AdPositions.adOpenScreen, positionId)) {
            adConfigOpen = SpUtil.getBoolean("key.is.ad.open.open.screen", false);
        }
        Log.d(tag, "canShowAd: adConfigOpen = " + adConfigOpen + ", notVip = " + notVip);
        return adConfigOpen && notVip;
    }

    public String getOaid() {
        return ADSuyiSdk.getInstance().getOAID();
    }

    public String initOaid(Application application) {
        return null;
    }
}
