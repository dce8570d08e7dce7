package refresh.listener;

import vb.c_2;
import vb.d_2;

/**
 * 事件监听器
 */
public interface RefreshListener extends RefreshEventListener, OnStateChangeListener {
    /**
     * 顶部下拉状态的状态变化
     *
     * @param header  HeaderView
     */
    void onHeaderPulled(d_2 header, int headHeight, int maxDragHeight);

    /**
     * Header move callback
     *
     * @param head       Head
     * @param isExpand      是否展开
     * @param percent    滑动百分比
     * @param offset     滑动偏移量
     * @param headHeight Head高度
     * @param maxDragHeight 最大拖动高度
     */
    void onHeaderMoved(d_2 head, boolean isExpand, float percent, int offset, int headHeight, int maxDragHeight);

    /**
     * Header 释放
     *
     * @param header         HeaderView
     */
    void onHeaderReleased(d_2 header, int headHeight, int maxDragHeight);

    /**
     * 刷新完成
     *
     * @param header            HeaderView
     * @param isSuccess         是否刷新成功
     */
    void onHeaderFinished(d_2 header, boolean isSuccess);

    /**
     * 底部上拉状态的状态变化
     *
     * @param footer   FooterView
     */
    void onFooterPulled(c_2 footer, int footerHeight, int maxDragHeight);

    /**
     * 底部footer move callback
     *
     * @param footer       footer
     * @param isExpand      是否展开
     * @param percent    滑动百分比
     * @param offset     滑动偏移量
     * @param footerHeight Footer高度
     * @param maxDragHeight 最大拖动高度
     */
    void onFooterMoved(c_2 footer, boolean isExpand, float percent, int offset, int footerHeight, int maxDragHeight);

    /**
     * Footer 释放
     *
     * @param footer         Footer
     */
    void onFooterReleased(c_2 footer, int footerHeight, int maxDragHeight);

    /**
     * 加载完成
     *
     * @param footer            Footer
     * @param isSuccess         是否加载成功
     */
    void onFooterFinished(c_2 footer, boolean isSuccess);

}
