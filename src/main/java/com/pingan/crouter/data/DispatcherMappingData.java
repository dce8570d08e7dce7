package com.pingan.crouter.data;

import com.pingan.crouter.bean.DispatcherBean;
import com.pingan.crouter.bean.InterceptorBean;
import com.pingan.crouter.bean.StrategyBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 跨模块通信的路由表
 **/

public class DispatcherMappingData {

    /**
     * ModuleDispatcher（模块间通信使用） 数据源
     */
    public HashMap<String, DispatcherBean> dispatcherMap2 = new HashMap<>();

    /**
     * ModuleStrategy（路由参数策略服务）
     */
    public HashMap<String, StrategyBean> strategyMap2 = new HashMap<>();

    /**
     * 拦截器
     */
    public ArrayList<InterceptorBean> interceptorList = new ArrayList<>();

}
