package refresh.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 事件监听器
 */
public interface RefreshListener extends RefreshEventListener, OnStateChangeListener {
    /**
     * 顶部下拉状态的状态变化
     *
     * @param header  HeaderView
     */
    void onHeaderPulled(RefreshHeader header, int headHeight, int maxDragHeight);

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
    void onHeaderMoved(RefreshHeader head, boolean isExpand, float percent, int offset, int headHeight, int maxDragHeight);

    /**
     * Header 释放
     *
     * @param header         HeaderView
     */
    void onHeaderReleased(RefreshHeader header, int headHeight, int maxDragHeight);

    /**
     * 刷新完成
     *
     * @param header            HeaderView
     * @param isSuccess         是否刷新成功
     */
    void onHeaderFinished(RefreshHeader header, boolean isSuccess);

    /**
     * 底部上拉状态的状态变化
     *
     * @param footer   FooterView
     */
    void onFooterPulled(RefreshFooter footer, int footerHeight, int maxDragHeight);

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
    void onFooterMoved(RefreshFooter footer, boolean isExpand, float percent, int offset, int footerHeight, int maxDragHeight);

    /**
     * Footer 释放
     *
     * @param footer         Footer
     */
    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    /**
     * 加载完成
     *
     * @param footer            Footer
     * @param isSuccess         是否加载成功
     */
    void onFooterFinished(RefreshFooter footer, boolean isSuccess);

}
