/*
 * Bundle of SDK start-up settings, readable only through getters: a context, authorisation id, app
 * key and secret, a list of per-SDK Initial entries, an init listener and an environment code.
 * Instances come only from the nested Builder, whose setters fill its own fields and whose build
 * passes them to the private constructor.
 */
package com.talvatra.commonlib.advertise.data.bean;

import android.content.Context;

import com.talvatra.commonlib.advertise.data.bean.adn.Initial;
import com.talvatra.commonlib.advertise.data.callback.IInitListener;

import java.util.ArrayList;

public class MTSdkInitParams {

    private Context context;
    /**
     * 授权id
     */
    private String authId;
    /**
     * appKey
     */
    private String appKey;

    /**
     * appSecret
     */
    private String appSecret;
    //sdk初始化参数
    private ArrayList<Initial> sdkParams;

    /**
     * Held as given; nothing in this class invokes it.
     */
    private IInitListener initListener;

    /**
     * 设置后台交互环境
     */
    private
    @MtUnionAdEnvironment
    int environment;

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAuthId() {
        return authId;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the code passed to Builder.environment, or 0 when that was never called, which
     * matches none of the MtUnionAdEnvironment constants.
     */
    public int getEnvironment() {
        return environment;
    }

    public IInitListener getInitListener() {
        return initListener;
    }

    public ArrayList<Initial> getSdkParams() {
        return sdkParams;
    }

    public static class Builder {
        private Context context;
        /**
         * 授权id
         */
        private String authId;
        /**
         * appKey
         */
        private String appKey;
        /**
         * appSecret
         */
        private String appSecret;
        //sdk初始化参数
        private ArrayList<Initial> sdkParams;

        private IInitListener initListener;

        /**
         * 设置后台交互环境
         */
        private
        @MtUnionAdEnvironment
        int environment;

        /**
         * Each call creates a new instance from the builder's current fields; the list, context
         * and listener references are shared, not copied, so later changes to the list show
         * through every built instance.
         */
        public MTSdkInitParams build() {
            return new MTSdkInitParams(context, authId, appKey, appSecret, sdkParams, initListener, environment);
        }

        /**
         * Takes a plain int without the annotation or any range check, so any value is stored.
         */
        public Builder environment(int environment) {
            this.environment = environment;
            return this;
        }


        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAuthid(String authid) {
            this.authId = authid;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setInitListener(IInitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public Builder setSdkParams(ArrayList<Initial> sdkParams) {
            this.sdkParams = sdkParams;
            return this;
        }
    }

    @Override
    public String toString() {
        // Leaves out environment, so two instances differing only in environment print the same
        // text.
        return "MTSdkInitParams{" +
                "context=" + context +
                ", authId='" + authId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", sdkParams=" + sdkParams +
                ", initListener=" + initListener +
                '}';
    }

    /**
     * Private so only Builder.build can call it; it assigns the arguments straight to the fields.
     */
    private MTSdkInitParams(Context context, String authId, String appKey, String appSecret, ArrayList<Initial> sdkParams, IInitListener initListener, int environment) {
        this.context = context;
        this.authId = authId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.sdkParams = sdkParams;
        this.initListener = initListener;
        this.environment = environment;
    }
}
