/*
 * Routes page navigations: a NavigateCard from load is resolved against a path-to-class-name
 * table, which is loaded once by reflection from DestinationMapping. The card then passes through
 * NavigateInterceptorChains and becomes an Intent that is started on the main thread. The public
 * navigate reports to the NavigateCallback in a fixed order: lost if resolution fails, otherwise
 * found, then either interrupt or, after the launch attempt, arrival. The singleton also fills
 * fields of a target object through generated AutoParam_ classes, caching each loaded class by
 * name.
 */
package com.pingan.crouter.crouter_core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import text.TextBuilder;

import com.pingan.crouter.callback.InterceptorChainCallback;
import com.pingan.crouter.callback.NavigateCallback;
import com.pingan.crouter.door.PaicPageDoor;
import com.pingan.crouter.merge.DestinationMapping;
import com.pingan.crouter.navigate.NavigateCard;
import com.pingan.crouter.navigate.NavigateInterceptorChains;
import com.pingan.crouter.utils.ThreadUtils;
import com.pingan.crouter.utils.UriUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DestinationRouter {

  private static final String TAG = "DestinationRouter";

  /**
   * Route path to destination class name, filled once in the constructor; it stays empty if
   * DestinationMapping.get cannot be invoked.
   */
  private final Map<String, String> maps;
  /**
   * Classes already loaded from maps, keyed by path, so later navigations to the same path skip
   * Class.forName.
   */
  private final Map<String, Class> pathToClass;
  /**
   * Generated AutoParam_ classes keyed by the target's canonical name.
   */
  private final Map<String, Class> autoFillClass;

  private static volatile DestinationRouter instance;

  @SuppressWarnings("unchecked")
  private DestinationRouter() {
    maps = new ConcurrentHashMap<>();
    pathToClass = new ConcurrentHashMap<>();
    autoFillClass = new ConcurrentHashMap<>();
    Map<String, String> temp;
    try {
      // get is invoked as a static method with a null receiver. Any failure, including a missing
      // class or method, is only logged and leaves maps empty, so no path resolves.
      Method method = DestinationMapping.class.getMethod("get");
      temp = (HashMap<String, String>)method.invoke(null);
      maps.clear();
      maps.putAll(temp);
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter",
          "DestinationRouter: " + maps.toString());
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter",
          TextBuilder.start("DestinationRouter e: ").append(e.toString()).toString());
    }
  }

  public static DestinationRouter instance() {
    // Double-checked locking: the volatile field lets the unlocked first check see a fully built
    // router, and the second check under the lock keeps two threads from both constructing one.
    if (instance == null) {
      synchronized (DestinationRouter.class) {
        if (instance == null) {
          instance = new DestinationRouter();
        }
      }
    }
    return instance;
  }

  private void navigate(final NavigateCard navigateCard, int requestCode,
      final NavigateCallback callback) {
    final int code = requestCode;
    Context currentContext = navigateCard.getContext();

    Intent intent = new Intent(currentContext, navigateCard.getDestination());
    intent.putExtras(navigateCard.getBundle());

    // Set flags.
    int flags = navigateCard.getFlags();
    // Zero means the card set no flags, so the Intent keeps its defaults; otherwise setFlags
    // replaces them wholesale.
    if (0 != flags) {
      intent.setFlags(flags);
    }

    // Non activity, need FLAG_ACTIVITY_NEW_TASK
    if (!(currentContext instanceof Activity)) {
      // This is added after setFlags so the card's own flags cannot clear it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // Set Actions
    String action = navigateCard.getAction();
    if (!TextUtils.isEmpty(action)) {
      intent.setAction(action);
    }

    // Navigation in main looper.
    ThreadUtils.runInMainThread(new Runnable() {
      @Override
      public void run() {
        startActivity(code, currentContext, intent, navigateCard, callback);
      }
    });
  }

  private void startActivity(int requestCode, Context currentContext, Intent intent,
      NavigateCard navigateCard, NavigateCallback callback) {
    // A non-negative request code asks for a result, which needs an Activity; with any other
    // context this branch starts nothing. A negative code, e.g. -1, uses a plain start.
    if (requestCode >= 0) {  // Need start for result
      if (currentContext instanceof Activity) {
        startActivityForResult((Activity) currentContext, intent, requestCode, null);
      }
    } else {
      startActivity(currentContext, intent, null);
    }

    // arrival is reported whichever branch ran and even if the start threw, since both helpers
    // catch their own exceptions.
    if (null != callback) { // Navigation over.
      callback.arrival(navigateCard);
    }
  }

  private void startActivity(Context context, Intent intent, Bundle bundle) {
    try {
      // Any exception from the start, such as no matching activity, is caught and dropped here.
      context.startActivity(intent, bundle);
    } catch (Exception e) {

    }
  }

  private void startActivityForResult(Activity activity, Intent intent, int requestCode,
      Bundle options) {
    try {
      activity.startActivityForResult(intent, requestCode, options);
    } catch (Exception e) {
    }
  }

  public void autoFill(Object target) {
    // Looks up a class named AutoParam_ plus the canonical name with dots turned into $, e.g.
    // a.b.Page becomes com.pingan.crouter.collector.destination.AutoParam_a$b$Page, then calls its
    // static autoInject(Object) with the target.
    Class<?> targetClass = target.getClass();
    String className = targetClass.getCanonicalName();
    PaicPageDoor.getCurrentLogger().d("PaicPageRouter", targetClass.getCanonicalName());
    try {
      Class<?> clazz;
      if (autoFillClass.containsKey(className)) {
        clazz = autoFillClass.get(className);
      } else {
        clazz = Class.forName(
            "com.pingan.crouter.collector.destination.AutoParam_" + className.replace(".", "$"));
        autoFillClass.put(className, clazz);
      }
      // If the class or method is absent or autoInject throws, the target is left as it was and
      // nothing is reported.
      clazz.getMethod("autoInject", Object.class).invoke(null, target);
    } catch (Exception e) {

    }
  }

  /**
   * 路由初始化 并设置 path 以及 uri
   *
   * @param uri navigation uri
   */
  @Deprecated
  public NavigateCard.Builder load(Uri uri) {
    return new NavigateCard.Builder(uri);
  }

  /**
   * 路由初始化 并设置 path 以及 uri
   */
  public NavigateCard.Builder load(String path) {
    // This only builds the card; nothing is resolved or started until navigate is called with it.
    return new NavigateCard.Builder(path);
  }

  // Resolves the destination class from the path table, then runs the interceptor chain
  public void navigate(Context context, final NavigateCard navigateCard, int requestCode,
      final NavigateCallback callback) {
    // A null context returns without calling any callback method.
    if (null == context) {
      return;
    }
    try {
      navigateCard.setContext(context);
      String path = navigateCard.getPath();
      // For a mapped path, Class.forName runs on first use and pathToClass serves later calls; a
      // ClassNotFoundException ends in lost.
      if (!TextUtils.isEmpty(path) && maps.containsKey(path)) {
        if (pathToClass.containsKey(path)) {
          navigateCard.setDestination(pathToClass.get(path));
        } else {
          Class<?> clazz = Class.forName(maps.get(path));
          pathToClass.put(path, clazz);
          navigateCard.setDestination(clazz);
        }
      } else {
        Uri rawUri = navigateCard.getUri();
        if (null == rawUri) {
          // A card with neither a mapped path nor a uri is reported via lost with this message,
          // and navigation stops.
          throw new Exception("navigateCard params are errors!");
        }
        String scheme = rawUri.getScheme();
        String host = rawUri.getHost();
        int port = rawUri.getPort();
        String childPath = rawUri.getPath();
        boolean isEmpty = UriUtils.splitQueryParameters(rawUri).isEmpty();
      }
    } catch (Exception e) {
      if (null != callback) {
        callback.lost(navigateCard, e.toString());
      }
      return;
    }
    final int code = requestCode;

    // found fires before the interceptors run, so it precedes either interrupt or arrival.
    if (null != callback) { // Navigation found.
      callback.found(navigateCard);
    }

    NavigateInterceptorChains.instance().doInterceptions(context, navigateCard, new InterceptorChainCallback() {
      @Override
      public void onContinue(NavigateCard interceptedCard) {
        // Navigation continues with the card the chain hands back, which may differ from the one
        // passed in.
        navigate(interceptedCard, code, callback);
      }

      @Override
      public void onInterrupted(Throwable exception) {
        if (null != callback) {
          // The throwable is not forwarded; the callback receives the original card.
          callback.interrupt(navigateCard);
        }
      }
    });
  }
}
