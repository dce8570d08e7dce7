/*
 * Builds a new map on each call by copying the three module stores in turn.
 */
package com.pingan.crouter.merge;

import com.pingan.crouter.collector.destination.CacheDestinationStore_module_account;
import com.pingan.crouter.collector.destination.CacheDestinationStore_module_ai;
import com.pingan.crouter.collector.destination.CacheDestinationStore_module_pay;

import java.util.HashMap;

/**
 * All routes (@CDestination path to activity class name), merged from the modules' stores.
 */
public final class DestinationMapping {

    public static HashMap<String, String> get() {
        // Because putAll runs in order, a path found in several stores maps to the last store's
        // class, with account winning over pay and ai.
        HashMap<String, String> map = new HashMap<>();
        map.putAll(CacheDestinationStore_module_ai.get());
        map.putAll(CacheDestinationStore_module_pay.get());
        map.putAll(CacheDestinationStore_module_account.get());
        return map;
    }
}
