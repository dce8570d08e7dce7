/*
 * Sorts start beans with main ones first, then by ascending priority within each group.
 */
package com.pingan.crouter.comparor;

import com.pingan.crouter.bean.StartSortBean;

import java.util.Comparator;

/**
 * 启动排序的比较器
 */

public class StartBeanComparator implements Comparator<StartSortBean>{
    @Override
    public int compare(StartSortBean o1, StartSortBean o2) {
        if (o1.main && !o2.main){
            return -1;
        } else if (!o1.main && o2.main) {
            return 1;
        } else {
            // Both main or both not main: priority 3 sorts before 7.
            return o1.priority - o2.priority;
        }
    }
}
