/*
 * Returns a new single-entry map whose lowercase key "commonmodule" points to a bean built from
 * the mixed-case name and a dispatcher class name.
 */
package com.pingan.crouter.collector.dispatcher;

import com.pingan.crouter.bean.DispatcherBean;

import java.util.HashMap;
import java.util.Map;

public class CacheDispatcherStore_module_pay {

    public static Map<String, DispatcherBean> get() {
        HashMap<String, DispatcherBean> store = new HashMap<>();
        store.put("commonmodule", new DispatcherBean("commonModule", "app.remote.CommonModuleDispatcher"));
        return store;
    }
}
