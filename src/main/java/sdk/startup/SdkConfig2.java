/*
 * Process-wide holder of SDK settings: one lazily created instance whose fields are filled by init
 * and setToken and read back through getters.
 */
package sdk.startup;

import android.content.Context;

public class SdkConfig2 {
    public Context appContext;
    public String channel;
    public String region;
    public String appId;
    public String token;
    public int flag;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile SdkConfig2 instance;
    public static SdkConfig2 getInstance(){
        if(instance == null){
            synchronized (SdkConfig2.class){
                if(instance == null){
                    instance = new SdkConfig2();
                }
            }
        }
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getChannel() {
        return channel;
    }

    public String getRegion() {
        return region;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public int getFlag(int flag) {
        return this.flag;
    }

    public void init(Context context, String appId, String channel, String region) {
        // The application context is stored instead of the caller's, so an Activity passed in is
        // not retained.
        this.appContext = context.getApplicationContext();
        this.appId = appId;
        this.channel = channel;
        // Lowercased with the default locale; a null region throws a NullPointerException.
        this.region = region.toLowerCase();
    }

    public void setToken(String token){
        this.token = token;
    }
}
