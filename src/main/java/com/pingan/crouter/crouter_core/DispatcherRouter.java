/*
 * Dispatches string urls and tag-named routes to module handlers. On first use it loads, by
 * reflection from DispatcherMapping.collect, a tag-to-dispatcher-class table, a prefix-to-strategy
 * table and an interceptor list sorted by ascending priority; more interceptors and strategies can
 * be added later. The url form runs on the ThreadUtils executor, where interceptors may stop it
 * before the url goes to every strategy whose header it starts with. The tag forms create each
 * IModuleDispatcher lazily, cache it under the lower-cased tag and forward the call. Failures
 * reach IDataCallback.dispatchMissing with a numeric code.
 */
package com.pingan.crouter.crouter_core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import text.TextBuilder;

import com.pingan.crouter.bean.DispatcherBean;
import com.pingan.crouter.bean.InterceptorBean;
import com.pingan.crouter.bean.StrategyBean;
import com.pingan.crouter.callback.IDataCallback;
import com.pingan.crouter.core_base.IModuleDispatcher;
import com.pingan.crouter.core_interceptor.IDispatcherInterceptor;
import com.pingan.crouter.core_strategy.IParamsStrategy;
import com.pingan.crouter.data.DispatcherMappingData;
import com.pingan.crouter.door.PaicPageDoor;
import com.pingan.crouter.merge.DispatcherMapping;
import com.pingan.crouter.utils.StrategyUtils;
import com.pingan.crouter.utils.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DispatcherRouter implements IModuleDispatcher {

  /**
   * Holds the result of DispatcherMapping.collect; only the constructor reads it, to copy its
   * tables.
   */
  private DispatcherMappingData dispatcherMappingData = new DispatcherMappingData();

  /**
   * Module dispatchers created so far, keyed by lower-cased tag; only these receive the
   * activity-result and permission fan-out.
   */
  private final Map<String, IModuleDispatcher> caches;
  /**
   * Tag to DispatcherBean, whose className get instantiates.
   */
  private final Map<String, DispatcherBean> dispatcherBeanMap;
  /**
   * Strategies keyed by prefix; those added through addParamsStrategy use the lower-cased prefix.
   */
  private final Map<String, StrategyBean> strategies;
  /**
   * Kept sorted by ascending priority, and dispatcher walks it in this order.
   */
  private final ArrayList<InterceptorBean> interceptors;

  private static volatile DispatcherRouter instance;

  /**
   * Returns the cached dispatcher for a tag, or builds one from its bean's className with the
   * no-argument constructor and caches it. An unknown tag or any reflection failure yields null
   * after logging. The public callers lower-case the tag first, so only lower-case keys in
   * dispatcherBeanMap can match.
   */
  private IModuleDispatcher get(String tagName) {
    try {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "tagName: " + tagName);
      if (caches.containsKey(tagName) && (caches.get(tagName) != null)) {
        PaicPageDoor.getCurrentLogger()
            .d("PaicPageRouter", "get cache: " + caches.get(tagName).toString());
        return caches.get(tagName);
      } else if (dispatcherBeanMap.containsKey(tagName)) {
        DispatcherBean dispatcherBean = dispatcherBeanMap.get(tagName);
        PaicPageDoor.getCurrentLogger()
            .d("PaicPageRouter", "dispatcherBean: " + dispatcherBean.toString());
        Class<?> clazz = Class.forName(dispatcherBean.className);
        IModuleDispatcher iModuleDispatcher = (IModuleDispatcher) clazz.newInstance();
        caches.put(tagName, iModuleDispatcher);
        PaicPageDoor.getCurrentLogger()
            .d("PaicPageRouter", "caches maping: " + caches.toString());
        return iModuleDispatcher;
      } else {
        PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "maps dont contains: " + tagName);
      }
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter",
          TextBuilder.start("service manager get: ").append(e.toString()).toString());
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private DispatcherRouter() {
    caches = new ConcurrentHashMap<>();
    dispatcherBeanMap = new ConcurrentHashMap<>();
    strategies = new ConcurrentHashMap<>();
    interceptors = new ArrayList<>();
    try {
      // collect is invoked statically. If it or any later step throws, the tables not yet filled
      // stay empty and the error is only logged.
      Method method = DispatcherMapping.class.getMethod("collect");
      dispatcherMappingData = (DispatcherMappingData) method.invoke(null);
      dispatcherBeanMap.clear();
      dispatcherBeanMap.putAll(dispatcherMappingData.dispatcherMap2);
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter",
          "dispatcherBeanMap: " + dispatcherBeanMap.toString());
      strategies.clear();
      strategies.putAll(dispatcherMappingData.strategyMap2);
      PaicPageDoor.getCurrentLogger()
          .d("PaicPageRouter", "strategies: " + strategies.toString());
      interceptors.clear();
      interceptors.addAll(dispatcherMappingData.interceptorList);
      // The list is sorted by ascending priority; for example, priorities 5, 1 and 3 run in the
      // order 1, 3, 5.
      Collections.sort(interceptors, new Comparator<InterceptorBean>() {
        @Override
        public int compare(InterceptorBean o1, InterceptorBean o2) {
          return o1.priority - o2.priority;
        }
      });
      PaicPageDoor.getCurrentLogger()
          .d("PaicPageRouter", "interceptors: " + interceptors.toString());
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
    }
  }

  /**
   * This uses the same double-checked locking as the other routers: the volatile field and the
   * second check under the lock give one shared instance.
   */
  public static DispatcherRouter instance() {
    if (instance == null) {
      synchronized (DispatcherRouter.class) {
        if (instance == null) {
          instance = new DispatcherRouter();
        }
      }
    }
    return instance;
  }

  /**
   * add interceptors
   *
   * @param iDispatcherInterceptor interceptor
   */
  public void addInterceptor(int sort, IDispatcherInterceptor iDispatcherInterceptor) {
    // sort becomes the bean's priority. The live instance is attached so dispatcher can call it
    // directly.
    InterceptorBean interceptorBean = new InterceptorBean(sort, iDispatcherInterceptor.getClass().getCanonicalName());
    interceptorBean.interceptor = iDispatcherInterceptor;
    interceptors.add(interceptorBean);
    // The list is re-sorted after every add. Collections.sort is stable, so an interceptor whose
    // priority is already present runs after the earlier ones.
    Collections.sort(interceptors, new Comparator<InterceptorBean>() {
      @Override
      public int compare(InterceptorBean o1, InterceptorBean o2) {
        return o1.priority - o2.priority;
      }
    });
    PaicPageDoor.getCurrentLogger().d("PaicPageRouter", interceptors.toString());
  }

  /**
   * add params strategy
   *
   * @param paramsPrex paramsPrex
   * @param paramsStrategy strategy
   */
  public void addParamsStrategy(String paramsPrex, IParamsStrategy paramsStrategy) {
    // A null or empty prefix is ignored silently. A later strategy whose prefix lower-cases to the
    // same key replaces the earlier one.
    if (!TextUtils.isEmpty(paramsPrex)) {
      // all lower case
      StrategyBean strategyBean = new StrategyBean(paramsPrex, paramsStrategy.getClass().getCanonicalName());
      strategyBean.strategy = paramsStrategy;
      strategies.put(paramsPrex.toLowerCase(), strategyBean);
    }
  }

  /**
   * dispatcher
   *
   * @param context context
   * @param urlInfo uri
   * @param callback dispatcher callback
   */
  public void dispatcher(final Context context, final String urlInfo, final IDataCallback callback) {
    if (TextUtils.isEmpty(urlInfo)) {
      if (null != callback) {
        // Code 1 means an empty url. Like all work in this method, the callback runs on the
        // executor, not the caller's thread.
        ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(1, "", urlInfo, null));
      }
      return;
    }

    ThreadUtils.getExecutor().execute(() -> {
      try{
        // Interceptor return values decide the flow: 1 stops with missing code 2, 3 stops with no
        // callback, and any other value passes to the next interceptor. Beans whose interceptor is
        // not an IDispatcherInterceptor, e.g. null, are skipped.
        for (InterceptorBean interceptorBean : interceptors) {
          if (interceptorBean.interceptor instanceof IDispatcherInterceptor) {
            int ret = ((IDispatcherInterceptor) interceptorBean.interceptor).interceptor(context, urlInfo, DispatcherRouter.instance(), callback);
            if (ret == 1) {
              if (null != callback) {
                callback.dispatchMissing(2, "", urlInfo, null);
              }
              return;
            } else if (ret == 3) {
              return;
            }
          }
        }
        boolean noMatched = true;
        // Every matching strategy runs, not just the first: if two headers are prefixes of the
        // url, both parse it in the map's iteration order. The startsWith test is case-sensitive.
        for (Map.Entry<String, StrategyBean> entry : strategies.entrySet()) {
          StrategyBean strategyBean = entry.getValue();
          if (urlInfo.startsWith(strategyBean.header)) {
            if (strategyBean.strategy instanceof IParamsStrategy) {
              ((IParamsStrategy) strategyBean.strategy).parseParams(context, urlInfo, DispatcherRouter.instance(), callback);
              noMatched = false;
            }
          }
        }
        // Code 3 means no strategy matched.
        if (noMatched && (null != callback)) {
          callback.dispatchMissing(3, "", urlInfo, null);
        }
      } catch (Exception e) {
        PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
        if (null != callback) {
          // Code 6 carries the exception text; it also covers throws from interceptors and
          // strategies.
          callback.dispatchMissing(6, e.toString(), urlInfo, null);
        }
      }
    });
  }

  @Override
  public boolean dispatcher(Context context, String tagName, String urlInfo, String action, String extra, IDataCallback callback) {
    try {
      // An empty tag does nothing and returns true without a callback.
      if (!TextUtils.isEmpty(tagName)) {
        IModuleDispatcher iModuleDispatcher = get(tagName.toLowerCase());
        if (iModuleDispatcher == null) {
          if (null != callback) {
            // Code 4 means no dispatcher could be obtained for the tag. The route parts go to the
            // callback as an array built by StrategyUtils.makeRouteArray.
            ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(4, "", "", StrategyUtils.makeRouteArray(tagName, urlInfo, action, extra)));
          }
          return false;
        } else {
          boolean ret = iModuleDispatcher.dispatcher(context, tagName, urlInfo, action, extra, callback);
          if (!ret) {
            if (null != callback) {
              // Code 5 means the module dispatcher returned false.
              ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(5, "", "", StrategyUtils.makeRouteArray(tagName, urlInfo, action, extra)));
            }
            return false;
          }
        }
      }
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
      if (null != callback) {
        // Code 6 reports the exception, and the method still returns true.
        ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(6, e.toString(), "", StrategyUtils.makeRouteArray(tagName, urlInfo, action, extra)));
      }
    }
    return true;
  }

  @Override
  public boolean dispatcher(Context context, String tagName, String[] routeArray, IDataCallback callback) {
    try {
      if (!TextUtils.isEmpty(tagName)) {
        // The flow matches the url/action/extra overload, with routeArray passed unchanged to the
        // callback.
        IModuleDispatcher iModuleDispatcher = get(tagName.toLowerCase());
        if (iModuleDispatcher == null) {
          if (null != callback) {
            ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(4, "", "", routeArray));
          }
          return false;
        } else {
          boolean ret = iModuleDispatcher.dispatcher(context, tagName, routeArray, callback);
          if (!ret) {
            if (null != callback) {
              ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(5, "", "", routeArray));
            }
            return false;
          }
        }
      }
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
      if (null != callback) {
        ThreadUtils.getExecutor().execute(() -> callback.dispatchMissing(6, e.toString(), "", routeArray));
      }
    }
    return true;
  }

  @Override
  @Deprecated
  public void dispatcherActivityResult(int requestCode, int resultCode, Intent data) {
    // Only dispatchers already created by get are reached; a tag that was never dispatched
    // receives nothing.
    for (IModuleDispatcher dispatcher : caches.values()) {
      dispatcher.dispatcherActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * get params strategy
   *
   * @return strategy
   */
  public StrategyBean getParamsStrategy(String paramsPrex) {
    // The prefix is lower-cased to match the keys addParamsStrategy writes; a null prefix throws
    // NullPointerException.
    return strategies.get(paramsPrex.toLowerCase());
  }

  @Override
  @Deprecated
  public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    // Like the activity-result fan-out, this reaches only dispatchers already cached.
    for (IModuleDispatcher dispatcher : caches.values()) {
      dispatcher.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
    }
  }

  public static class DispatcherRunnable implements Runnable {
    @Override
    public void run() {
    }
  }
}
