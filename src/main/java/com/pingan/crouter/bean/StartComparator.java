/*
 * Puts main StartSortBean entries before non-main ones, then orders by ascending priority.
 */
package com.pingan.crouter.bean;

import java.util.Comparator;

public class StartComparator implements Comparator<StartSortBean> {

    @Override
    public int compare(StartSortBean startBean1, StartSortBean startBean2) {
        if (startBean1.main && !startBean2.main) {
            return -1;
        } else if (!startBean1.main && startBean2.main) {
            return 1;
        } else {
            // When main ties, priorities are compared: 10 against 100 gives -90, so 10 sorts
            // first.
            return startBean1.priority - startBean2.priority;
        }
    }
}
