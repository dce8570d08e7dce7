package com.pingan.crouter.merge;

import com.pingan.crouter.bean.InterceptorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The @CInterceptor navigation interceptors; the tree declares none.
 */
public final class NaviInterceptorMapping {

    public static List<InterceptorBean> get() {
        // A new, empty, mutable list on each call.
        return new ArrayList<>();
    }
}
