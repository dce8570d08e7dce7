package com.talvatra.commonlib.advertise.ads.reward.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.common.Holder;
import controller.RewardAdController;

@RunWith(RobolectricTestRunner.class)
public class MeituRewardVideoActivityTest {

    @Test
    public void playerReportsTheShowAndBackDoesNotCloseBeforeTheReward() {
        final List<String> events = new ArrayList<>();
        RewardAdController.Holder.getInstance().register((RewardVideoAdData.RewardAdInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAdData.RewardAdInteractionListener.class},
                (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                }));
        Bundle bundle = new Bundle();
        bundle.putSerializable("AD_REWARD_MODEL", new AdRewardModel(null, AdRewardModel.AD_TARGET_LAND,
                "http://127.0.0.1:1/video.mp4", null, "t", "d", "b", null, null, null, null, null, null, "reward", 2));
        Holder.SingletonHolder.getInstance().setValue(bundle);

        MeituRewardVideoActivity activity = Robolectric.buildActivity(MeituRewardVideoActivity.class).setup().get();
        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        assertEquals("onAdShow", events.get(0));
        assertFalse(events.contains("onReward"));
    }
}
