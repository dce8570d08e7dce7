package com.pingan.crouter.merge;

import com.pingan.crouter.bean.StartSortBean;

import java.util.ArrayList;

/**
 * The @CStarter classes in priority order; the tree declares none.
 */
public final class StarterMapping {

    public static ArrayList<StartSortBean> get() {
        // A new, empty list on each call, so no starter runs.
        return new ArrayList<>();
    }
}
