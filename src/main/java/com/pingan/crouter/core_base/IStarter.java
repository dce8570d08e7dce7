package com.pingan.crouter.core_base;

import android.app.Application;
import android.content.Context;

/**
 * 启动器接口
 */
public interface IStarter {

    /**
     * attachBaseContext 时机
     * @param context Context
     * @param application Application
     */
    void attachBaseContext(Context context, Application application);

    /**
     * 在Application.onCreate 阶段初始化
     *
     * @param application Application
     */
    void onCreate(Application application);
}
