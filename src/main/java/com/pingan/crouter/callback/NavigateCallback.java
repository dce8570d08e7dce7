package com.pingan.crouter.callback;

import com.pingan.crouter.navigate.NavigateCard;

/**
 * 回调接口
 */

public interface NavigateCallback {
    /**
     * 得到NavigateCard实例触发
     * @param bundle
     */
    void found(NavigateCard bundle);

    /**
     * 丢失路由时触发
     * @param page 原路由
     * @param destination 导航位置（不一定存在）
     */
    void lost(NavigateCard page, String destination);

    /**
     * 被拦截器暂停时触发
     * @param bundle
     */
    void interrupt(NavigateCard bundle);

    /**
     * 抵达目标终点
     * @param bundle
     */
    void arrival(NavigateCard bundle);
}
