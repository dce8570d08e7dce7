/*
 * Builds a new HashMap on each call that maps three route paths to fully qualified AI activity
 * class names, so callers can change it freely.
 */
package com.pingan.crouter.collector.destination;

import java.util.HashMap;
import java.util.Map;

public class CacheDestinationStore_module_ai {

    public static Map<String, String> get() {
        Map<String, String> store = new HashMap<>();
        store.put("/home/path/AiPaintActivity", "com.talvatra.commonlib.ai.AiPaintActivity");
        store.put("/home/path/AiPaintOrderListActivity", "com.talvatra.commonlib.ai.AiPaintOrderListActivity");
        store.put("/home/path/AiPaintOrderDetailActivity", "com.talvatra.commonlib.ai.AiPaintOrderDetailActivity");
        return store;
    }
}
