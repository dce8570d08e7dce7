/*
 * Tests the AdMobile network adapter under Robolectric: banner and info-flow ads load through
 * MeituAdManager's template, and reward video loads through AdMobile directly.
 * TemplateProjectKey.setGetAd picks the JSON template answered for the ad request, and
 * ADSuyiSdk.getInstance().fill is called for a position before each load that is expected to
 * succeed. Listeners collect results into lists, and await pumps the main looper until enough have
 * arrived.
 */
package com.talvatra.commonlib.ad.admobile.admobilelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnCallback;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.PriorityConfig;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.adn.AdSize;
import com.talvatra.commonlib.advertise.data.bean.adn.ImageSize;
import com.talvatra.commonlib.advertise.data.bean.material.Priority;
import com.talvatra.commonlib.advertise.data.callback.BannerAdListener;
import com.talvatra.commonlib.advertise.data.callback.InfoFlowAdListener;
import com.talvatra.commonlib.advertise.data.core.banner.BannerAdData;
import com.talvatra.commonlib.advertise.data.core.infoflow.InfoFlowAdData;
import com.talvatra.commonlib.advertise.data.core.reward.RewardVideoAdData;
import com.talvatra.commonlib.advertise.data.http.StatusCode;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.zalretro.adsuyi.ADSuyiSdk;

@RunWith(RobolectricTestRunner.class)
public class AdMobileTest {

    /**
     * This idles the looper and sleeps 20 ms per round for up to 200 rounds, about 4 s. It returns
     * quietly on timeout, so a late result surfaces as an index error in the caller.
     */
    private static void await(List<?> results, int count) throws InterruptedException {
        for (int i = 0; i < 200 && results.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The final idle runs callbacks posted after the last size check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeBannerLoadsThroughAdMobileOnlyWhenTheNetworkFillsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        MtAdSlot slot = new MtAdSlot.Builder("YOUR_AD_SLOT_ID").viewGroup(container)
                .adSize(new AdSize(320, 50)).materialSize(new ImageSize(1080, 200)).build();
        // One listener serves all three loads, so result i belongs to the (i+1)th load.
        List<Object> results = new ArrayList<>();
        BannerAdListener listener = new BannerAdListener() {
            @Override
            public void onSuccess(BannerAdData bannerAdData) {
                results.add(bannerAdData);
            }

            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                results.add(exception);
            }
        };
        // A template without this slot must fail with NO_AD.
        TemplateProjectKey.setGetAd("measure_admobile_home_getad_missing_template.json");
        MeituAdManager.getMtAdTemplate().loadBanner(slot, activity, listener);
        await(results, 1);
        assertEquals(StatusCode.NO_AD, ((MeituAdException) results.get(0)).getErrorCode());

        // With the banner template but no fill for the position, the load still fails and adds
        // nothing to the container.
        TemplateProjectKey.setGetAd("measure_admobile_home_getad_banner_template.json");
        MeituAdManager.getMtAdTemplate().loadBanner(slot, activity, listener);
        await(results, 2);
        assertTrue(results.get(1) instanceof MeituAdException);
        assertEquals(0, container.getChildCount());

        // After the fill, the load succeeds and the banner view lands in the slot's container.
        ADSuyiSdk.getInstance().fill("ad_banner_home");
        MeituAdManager.getMtAdTemplate().loadBanner(slot, activity, listener);
        await(results, 3);
        assertTrue(results.get(2) instanceof BannerAdData);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void infoFlowLoadsThroughAdMobileIntoTheSlotsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        MtAdSlot slot = new MtAdSlot.Builder("YOUR_AD_SLOT_ID").viewGroup(container).build();
        List<Object> results = new ArrayList<>();
        InfoFlowAdListener listener = new InfoFlowAdListener() {
            @Override
            public void onSuccess(InfoFlowAdData infoFlowAdData) {
                results.add(infoFlowAdData);
            }

            @Override
            public void onAdLoadFailed(MeituAdException exception) {
                results.add(exception);
            }
        };
        TemplateProjectKey.setGetAd("measure_admobile_getad_info_flow_template.json");
        ADSuyiSdk.getInstance().fill("ad_info_flow");

        // the ad is sized from the container's LinearLayout margins: a container outside one fails the load
        MeituAdManager.getMtAdTemplate().loadInfoFlow(slot, activity, listener);
        await(results, 1);
        assertTrue(String.valueOf(results), results.get(0) instanceof MeituAdException);

        // Putting the container in a LinearLayout with 320x200 params gives the same slot, on its
        // second load, the margins the ad is sized from.
        new LinearLayout(activity).addView(container, new LinearLayout.LayoutParams(320, 200));
        MeituAdManager.getMtAdTemplate().loadInfoFlow(slot, activity, listener);
        await(results, 2);
        assertTrue(String.valueOf(results), results.get(1) instanceof InfoFlowAdData);
        assertEquals(1, container.getChildCount());
        // The view placed in the container must be the one the ad data hands out.
        assertSame(container.getChildAt(0), ((InfoFlowAdData) results.get(1)).getInfoFlowView());
    }

    @Test
    public void rewardVideoLoadedThroughAdMobileGrantsTheRewardWhenWatched() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestParams.AdRequestParamsBuilder builder = new AdRequestParams.AdRequestParamsBuilder();
        builder.activity = activity;
        builder.adPosId = "ad_reward_add_energy_point";
        builder.appid = "mesure";
        builder.adKind = 11;
        AdRequestParams params = builder.build();
        // The priority's third value is the same "11" as adKind, and the config names AdMobile by
        // class name.
        params.setPriorityConfig(new PriorityConfig(new Priority("adMobile", "ad_reward_add_energy_point", "11"),
                AdMobile.class.getName()));
        List<IAdnData> loaded = new ArrayList<>();
        IAdnCallback callback = new IAdnCallback() {
            @Override
            public void onLoad3rdSucc(PriorityConfig priorityConfig, IAdnData adData) {
                loaded.add(adData);
            }

            @Override
            public void onError(PriorityConfig priorityConfig, MeituAdException exception) {
                // An error is recorded as null, so await still stops and the instanceof check
                // fails.
                loaded.add(null);
            }
        };
        ADSuyiSdk.getInstance().fill("ad_reward_add_energy_point");
        new AdMobile().load3rdTemplateAd(params, callback);
        await(loaded, 1);
        assertTrue(loaded.get(0) instanceof RewardVideoAdData);

        List<String> events = new ArrayList<>();
        RewardVideoAdData reward = (RewardVideoAdData) loaded.get(0);
        // A dynamic proxy records the name of every listener method called, so the test needs no
        // override for each callback.
        reward.setRewardAdInteractionListener((RewardVideoAdData.RewardAdInteractionListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RewardVideoAdData.RewardAdInteractionListener.class},
                (proxy, method, args) -> events.add(method.getName())));
        reward.showRewardVideoAd(activity);
        // This waits for four events before checking that both the reward and the close were
        // reported.
        await(events, 4);
        assertTrue(events.toString(), events.contains("onReward"));
        assertTrue(events.toString(), events.contains("onAdClose"));
    }
}
