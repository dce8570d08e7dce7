/*
 * Single-method hook that receives the context, module name, target dispatcher and data callback,
 * so an implementation can dispatch itself, and returns an integer outcome.
 */
package com.pingan.crouter.core_interceptor;

import android.content.Context;

import com.pingan.crouter.callback.IDataCallback;
import com.pingan.crouter.core_base.IModuleDispatcher;

/**
 * 分发的拦截，允许开发者在分发时对分发值进行处理
 * 1. 拦截跳转，例如需要登录态时进行拦截
 * 2. 暂停跳转，例如满足某种条件后等待用户是否同意转录接口
 * 3. 分发处理，开发者需要自己进行分发，例如页面需要回来后自动跳转下一个页面
 */
public interface IDispatcherInterceptor {

    int interceptor(Context context, String module, IModuleDispatcher dispatcher, IDataCallback callback);
}
