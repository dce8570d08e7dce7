package com.pingan.crouter.callback;

import android.os.Bundle;

/**
 * Routes a call to a named module either as a pre-split parameter array or as a protocol, host and
 * route triple; dispatchMissing reports a dispatch that found no receiver.
 */
public interface IDataCallback {

    /**
     * 1对1分发
     *
     * @param module 模块名
     * @param params 跳转参数数组
     * @param op     弹出回调接口
     */
    void transaction(String module, String params[], Bundle op);

    /**
     * 1对1解析
     *
     * @param protocol 使用哪个协议
     * @param host     跳转主机名
     * @param route    要跳转的路由
     * @param params   跳转参数
     * @param op       弹出回调接口
     */
    void transaction(String protocol, String host, String route, String params, Bundle op);

    /**
     * 动态分发载体接口，当外部系统也需要进行接收时调用
     * @param errorCode 错误下标
     * @param module    Dispatcher模块名
     * @param method    方法名
     * @param params    参数集
     * @return 正在准备分发（取决于外部系统是否接收）
     */
    boolean dispatchMissing(int errorCode, String module, String method, String[] params);

}
