package com.pingan.crouter.core_interceptor;

import android.content.Context;

import com.pingan.crouter.callback.InterceptorChainCallback;
import com.pingan.crouter.navigate.NavigateCard;

/**
 * 导航拦截接口
 */
public interface INavigateInterceptor {

    /**
     * 做一种拦截行为，该去哪个地方
     *
     * @param context  上下文
     * @param bundle   拿到跳转来源
     * @param callback 回调或拦截
     */
    void doInterceptions(Context context, NavigateCard bundle, InterceptorChainCallback callback);
}
