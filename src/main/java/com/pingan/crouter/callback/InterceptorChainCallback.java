/*
 * Callback an interceptor stage uses to finish: it either stops the chain with a cause or passes
 * the navigation card on.
 */
package com.pingan.crouter.callback;

import com.pingan.crouter.navigate.NavigateCard;

public interface InterceptorChainCallback {

    /**
     * 某阶段异常状况，发生已有算法漏洞，引起逻辑错误，即逻辑崩坏
     * 如：验证登录拦截时，regex正则表达式拿不到值或该值不存在
     * @param throwable 中断原因
     */
    void onInterrupted(Throwable throwable);

    /**
     * 某阶段放行，继续传递导航卡片
     */
    void onContinue(NavigateCard card);
}
