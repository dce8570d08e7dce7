/*
 * Runs navigation interceptors one after another on a routing card, using a sorted singleton list
 * that is loaded once by reflection. doInterceptions starts each run on a background executor with
 * a latch sized to the interceptor count. Each onContinue stores the processed card, counts down
 * and moves to the next index. After the wait, the last stored card goes to the caller's
 * onContinue, or the run ends in onInterrupted if the count is still above zero or an error was
 * set.
 */
package com.pingan.crouter.navigate;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.crouter.bean.InterceptorBean;
import com.pingan.crouter.callback.InterceptorChainCallback;
import com.pingan.crouter.comparor.InterceptorBeanComparator;
import com.pingan.crouter.core_interceptor.INavigateInterceptor;
import com.pingan.crouter.door.PaicPageDoor;
import com.pingan.crouter.thread.CancelableCountDownLatch;
import com.pingan.crouter.utils.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 支持无限级拦截器，且方便扩展
 *
 */
public final class NavigateInterceptorChains implements INavigateInterceptor {
    /**
     * 数据源
     */
    private List<InterceptorBean> data = new ArrayList<>();

    /**
     * 每条链路最近一次 onContinue 传出的路由卡
     */
    private final Map<CancelableCountDownLatch, NavigateCard> results = new ConcurrentHashMap<>();


    /**
     * Each step advances only from inside the interceptor's callback, so recursion stands in for a
     * loop, and an index past the end just returns.
     */
    private void _execute(final Context context, final NavigateCard navigateCard,final int index, final CancelableCountDownLatch counter){
        if(index < data.size()){
            final Object interceptor = data.get(index).interceptor;

            // 非 INavigateInterceptor 的条目不处理，链路就此停止
            if (interceptor instanceof INavigateInterceptor) {
                ((INavigateInterceptor) interceptor).doInterceptions(context, navigateCard, new InterceptorChainCallback() {
                    @Override
                    public void onContinue(NavigateCard processedCard) {
                        // The card is keyed by this run's latch so parallel runs don't mix cards;
                        // with 3 interceptors, three continues bring the count from 3 to 0.
                        results.put(counter, processedCard);
                        counter.countDown();

                        _execute(context, processedCard, index+1, counter);
                    }

                    @Override
                    public void onInterrupted(Throwable exception) {
                        // The error lands on this step's input card, which is either the card
                        // stored by the previous step or the original card at index 0. Either way,
                        // the check after the wait sees it.
                        navigateCard.setError((null==exception? "some error happen!!" : exception.getMessage()));

                        counter.cancel();
                    }
                });
            }
        }

    }


    private NavigateInterceptorChains() {
        try {
            // If the mapping class or its get method can't be found or called, the catch leaves
            // data empty and every run passes the card straight through.
            Class<?> clazz = Class.forName("com.pingan.crouter.merge.NaviInterceptorMapping");

            Method method = clazz.getMethod("get");

            data.addAll((List) method.invoke(null));

            Collections.sort(data, new InterceptorBeanComparator());

            PaicPageDoor.getCurrentLogger().d(PaicPageDoor.TAG, "NavigateInterceptorChains: "+data.toArray());
        } catch (Exception ex) {
            PaicPageDoor.getCurrentLogger().d(PaicPageDoor.TAG, "NavigateInterceptorChains e: " + ex.toString());
        }
    }

    public static class SingletonClassInstance {
        /**
         * Holder class: the instance is built on the first instance() call, and class
         * initialization ensures that happens once.
         */
        private static final NavigateInterceptorChains instance = new NavigateInterceptorChains();

        private SingletonClassInstance() {
        }
    }

    public static NavigateInterceptorChains instance() {
        return SingletonClassInstance.instance;
    }

    /**
     * 对路由卡依次执行拦截器
     *
     * @param context  上下文
     * @param card 待拦截的路由卡
     * @param callback  Interceptor的回调
     */
    @Override
    public void doInterceptions(final Context context, final NavigateCard card, final InterceptorChainCallback callback) {
        if (null != data  && data.size() != 0) {
            //非阻塞
            ThreadUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // A new latch per run also serves as the key for this run's stored card.
                    CancelableCountDownLatch counter = new CancelableCountDownLatch(data.size());

                    try {
                        _execute(context,card,0,counter);

                        // 8*100 seconds means waiting up to 800 seconds for the chain.
                        counter.await(8*100, TimeUnit.SECONDS);

                        // remove both reads and clears the entry; if no card was stored, no
                        // interceptor continued, so the original card is checked instead.
                        NavigateCard finalCard = results.remove(counter);
                        if (null == finalCard) {
                            finalCard = card;
                        }

                        if(counter.getCount() >  0){
                            throw new Exception("maybe time out~~");
                        }

                        //判断该 Card 是否被 Interceptor 中断过
                        if(!TextUtils.isEmpty( finalCard.getError())){
                            throw new Exception( finalCard.getError());
                        }else{
                            PaicPageDoor.getCurrentLogger().d(PaicPageDoor.TAG, "PaicPageDoor response chains over: "+ finalCard.getPath());

                            callback.onContinue( finalCard);
                        }
                    } catch (Exception ex) {
                        PaicPageDoor.getCurrentLogger().e(PaicPageDoor.TAG, "PaicPageDoor response chains interrupt: " + ex.toString());

                        callback.onInterrupted(ex);
                    }


                }
            });
        }else{
            // Without interceptors, the callback runs synchronously on the caller's thread rather
            // than on the executor thread used above.
            PaicPageDoor.getCurrentLogger().d(PaicPageDoor.TAG, "PaicPageDoor response chains over: data size == 0");

            //没有数据
            callback.onContinue( card);
        }


    }
}
