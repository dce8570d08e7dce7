/*
 * Builds a fresh routing table by merging the dispatcher maps of the ai and pay modules.
 */
package com.pingan.crouter.merge;

import com.pingan.crouter.collector.dispatcher.CacheDispatcherStore_module_ai;
import com.pingan.crouter.collector.dispatcher.CacheDispatcherStore_module_pay;
import com.pingan.crouter.data.DispatcherMappingData;

/**
 * paicRouter 模块间分发器(Dispatcher) 的 data source.
 */
public final class DispatcherMapping {

    public static DispatcherMappingData collect() {
        DispatcherMappingData mappingData = new DispatcherMappingData();
        mappingData.dispatcherMap2.putAll(CacheDispatcherStore_module_ai.get());
        // putAll overwrites on equal keys, so a pay entry replaces an ai entry with the same key.
        mappingData.dispatcherMap2.putAll(CacheDispatcherStore_module_pay.get());

        return mappingData;
    }

}
