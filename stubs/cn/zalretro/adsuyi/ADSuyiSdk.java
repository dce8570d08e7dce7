// A plain stand-in for the ADSuyi ad SDK (the network itself cannot be had here): only the
// members the app and its adapter code call. It keeps the init config and the application
// context and sends the SDK's startup and init reports (stats/StatsReporter; see RequestClient);
// it has no device advertising id, so the OAID is empty. The network has no ads: a load
// ends with "no fill" unless a caller has first put one ad for that position in with fill().
package cn.zalretro.adsuyi;

import android.app.Application;
import android.content.Context;

import cn.zalretro.adsuyi.config.ADSuyiInitConfig;
import cn.zalretro.adsuyi.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public class ADSuyiSdk {
    private static final ADSuyiSdk INSTANCE = new ADSuyiSdk();

    private Application context;
    private ADSuyiInitConfig config;
    private final List<String> fills = new ArrayList<>();

    public static ADSuyiSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, ADSuyiInitConfig config) {
        this.context = application;
        this.config = config;
        StatsReporter.sendStartupReport();
        StatsReporter.sendInitReport(null);
    }

    public Context getContext() {
        return context;
    }

    public ADSuyiInitConfig getConfig() {
        return config;
    }

    public String getOAID() {
        return "";
    }

    /**
     * Gives the network one ad for the position: the next load of that position is filled.
     */
    public synchronized void fill(String posId) {
        fills.add(posId);
    }

    /**
     * Takes the ad fill() put in for the position, if any.
     */
    public synchronized boolean takeFill(String posId) {
        return fills.remove(posId);
    }
}
