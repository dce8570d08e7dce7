package refresh.listener;

import android.view.View;

/**
 * 判断内容视图能否滚动
 */
public interface ScrollChecker {

    /**
     * 能否向上滚动
     *
     * @param content 内容视图
     * @return 可以滚动，则返回true，否则返回false
     */
    boolean canScrollUp(View content);

    /**
     * 能否向下滚动
     *
     * @param content 内容视图
     * @return 可以滚动，则返回true，否则返回false
     */
    boolean canScrollDown(View content);

}
