package com.talvatra.mesure;

import android.app.Application;

import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAI;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ICService;
import com.talvatra.lib.common.AppHelper;
import com.talvatra.lib.common.util.ActivityStackManager;

import app.ads.thirdsdk.ThirdAdInitializer;
import app.common.AdNetworkFactory;
import app.config3.AuthHeaderInterceptor;
import app.config3.HttpClientManager;
import app.startup.AdConfigFetcher;
import app.startup.AdPositionTask;
import app.startup.HideFunctionTask;
import app.startup.VipStatusTask;
import app.startup.BizConfigFetcher;
import app.support.SpUtil;
import app.support.UrlConfig;

import com.talvatra.lib.common.util.SpUtils;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MTSdkInitParams;
import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.mesure.ad.AppOpenManager;

import java.util.ArrayList;

import ad.LocationConfig;
import sdkcore.SdkCore;

/**
 * The application: keeps the one instance that SpUtil, LocationHelper and ApkDownloadTask reach
 * through getInstance(), and runs the start-up steps of the parts that are in the build.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SpUtils.init(this);
        AppHelper.init(this, false);
        UrlConfig.initUrls(this);
        ActivityStackManager.getInstance().register(this);
        HttpClientManager.initialize(false, UrlConfig.apiBase, new AuthHeaderInterceptor(this, null));
        CarDealerRouter router = CarDealerRouter.getInstance();
        router.init(this, false);
        router.registerService(new ICService(IModuleAccount.class, 0), new ICService(IModuleAI.class, 0));
        router.initModules(this, false, true);
        router.initAfterAgreePrivacy(this, false, true);
        new HideFunctionTask().run();
        new AdPositionTask().run();
        new VipStatusTask().run();
        new BizConfigFetcher().run();
        new AdConfigFetcher().run();
        // The ad layer's app id, media id and signing secret, and its one third-party network: the
        // ADSuyi adapter (AdMobile), whose SDK and Kuaishou's start here.
        ArrayList<Initial> adNetworks = new ArrayList<>();
        adNetworks.add(new Initial("adMobile", "mesure", "mesure", true));
        MeituAdManager.init(new MTSdkInitParams.Builder()
                .setContext(this)
                .setAuthid(getPackageName())
                .setAppKey("mesure")
                .setAppSecret("mesure")
                .setSdkParams(adNetworks)
                .build());
        IAdn adMobile = AdNetworkFactory.createAdNetwork(ThirdAdInitializer.getAdapterClassName("adMobile"));
        if (adMobile != null) {
            adMobile.initInChinaLater("mesure", "mesure", this);
        }
        // The open count and time AppOpenManager's interstitial and rating checks read.
        SpUtil.putInt("key.times.user.open.app", SpUtil.getInt("key.times.user.open.app", 0) + 1);
        SpUtil.putLong("key.time.user.open.app", System.currentTimeMillis());
        AppOpenManager.getInstance().initOpenAd(this);
        // The calrizo ad views' SDK (density, image loader); app id = package name.
        SdkCore.getInstance().init(this, new LocationConfig.Builder().setAppId(getPackageName()).build());
    }
}
