/*
 * Orders interceptor beans by ascending priority.
 */
package com.pingan.crouter.comparor;

import com.pingan.crouter.bean.InterceptorBean;

import java.util.Comparator;

/**
 * 与优先级相关的比较器，值越小优先级越高
 */
public class InterceptorBeanComparator implements Comparator<InterceptorBean> {
    @Override
    public int compare(InterceptorBean b1, InterceptorBean b2) {
        // Priorities 1 and 5 give -4, so priority 1 sorts first.
        return b1.priority - b2.priority;
    }
}
