package com.pingan.crouter.core_strategy;

import android.content.Context;

import com.pingan.crouter.callback.IDataCallback;
import com.pingan.crouter.core_base.IModuleDispatcher;

/**
 * 参数策略器
 */
public interface IParamsStrategy {

    /**
     * 参数拆解为String[]类型
     * @param context Context
     * @param method 最终页面值，为别名缓存值
     * @param dispatcher IModuleDispatcher
     * @param feedback   feed back 依据监听器回调情况（目前仅能回调donothing，回调不处理）
     * @return String[] 返回值
     */
    String[] parseParams(Context context, String method, IModuleDispatcher dispatcher, IDataCallback feedback);
}
