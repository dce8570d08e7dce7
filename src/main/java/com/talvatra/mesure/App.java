package com.talvatra.mesure;

import android.app.Application;

import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.service.module.IModuleAI;
import com.talvatra.lib.arouter.service.module.IModuleAccount;
import com.talvatra.lib.arouter.vo.ICService;
import com.talvatra.lib.common.AppHelper;
import com.talvatra.lib.common.util.ActivityStackManager;

import app.config3.AuthHeaderInterceptor;
import app.config3.HttpClientManager;
import app.startup.AdPositionTask;
import app.startup.HideFunctionTask;
import app.startup.VipStatusTask;
import app.startup.BizConfigFetcher;
import app.support.UrlConfig;

import com.talvatra.lib.common.util.SpUtils;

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
    }
}
