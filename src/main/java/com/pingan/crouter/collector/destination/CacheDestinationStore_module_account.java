package com.pingan.crouter.collector.destination;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the account module, from the @CDestination annotations of its activities.
 */
public class CacheDestinationStore_module_account {

    public static Map<String, String> get() {
        // A new map on each call, so callers may change it without affecting later calls. Values
        // are class names resolved by name, so renaming an activity means updating them here.
        Map<String, String> store = new HashMap<>();
        store.put("/home/path/LoginActivity", "com.talvatra.commonlib.account.HHBLoginActivity");
        store.put("/home/path/InviteCodeActivity", "com.talvatra.commonlib.account.InviteCodeActivity");
        return store;
    }
}
