/*
 * Returns a new single-entry map whose lowercase key "aimodule" points to a bean built from the
 * mixed-case name and a dispatcher class name.
 */
package com.pingan.crouter.collector.dispatcher;

import com.pingan.crouter.bean.DispatcherBean;

import java.util.HashMap;
import java.util.Map;

public class CacheDispatcherStore_module_ai {

    public static Map<String, DispatcherBean> get() {
        HashMap<String, DispatcherBean> store = new HashMap<>();
        store.put("aimodule", new DispatcherBean("aiModule", "com.talvatra.commonlib.ai.AiModuleDispatcher"));
        return store;
    }
}
