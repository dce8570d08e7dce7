/*
 * Returns a new map on each call, so a caller can change its copy without affecting others.
 */
package com.pingan.crouter.merge;

import java.util.HashMap;

/**
 * The @CService classes: interface canonical name to implementation class name.
 */
public final class ServiceMapping {

    public static HashMap<String, String> get() {
        HashMap<String, String> map = new HashMap<>();
        map.put("com.talvatra.lib.arouter.service.module.IModuleAccount", "com.talvatra.commonlib.account.ModuleAccountImpl");
        map.put("com.talvatra.lib.arouter.service.module.IModuleAI", "com.talvatra.commonlib.ai.ModuleAI");
        return map;
    }
}
