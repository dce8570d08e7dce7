/*
 * Builds a new map from pay route paths to activity class names on each call; two of its three
 * paths resolve to the same BuyVipActivity class.
 */
package com.pingan.crouter.collector.destination;

import java.util.HashMap;
import java.util.Map;

public class CacheDestinationStore_module_pay {

    public static Map<String, String> get() {
        Map<String, String> store = new HashMap<>();
        store.put("/home/path/PayActivity", "com.talvatra.commonlib.pay.BuyVipActivity");
        store.put("/home/path/BuyEnergyPointActivity", "com.talvatra.commonlib.pay.BuyEnergyPointActivity");
        store.put("/home/path/BuyVipActivity", "com.talvatra.commonlib.pay.BuyVipActivity");
        return store;
    }
}
