/*
 * Hands out one lazily created implementation per service interface. The constructor loads an
 * interface-name to class-name table by reflection from ServiceMapping.get. get then creates the
 * mapped class with its no-argument constructor on the first request and returns the cached object
 * afterwards; any failure is logged and yields null.
 */
package com.pingan.crouter.crouter_core;

import text.TextBuilder;

import com.pingan.crouter.door.PaicPageDoor;
import com.pingan.crouter.merge.ServiceMapping;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public final class ServiceRouter {

  private final Map<String, Object> caches;
  private final Map<String, String> maps;

  private static volatile ServiceRouter instance;

  /**
   * The lookup key is the interface's canonical name. The cast to T is unchecked, so a mapped
   * class that is not a T fails only where the caller uses the result.
   */
  @Nullable
  public <T> T get(Class<T> clazz){
    T ret = null;
    try {
      String interName = clazz.getCanonicalName();
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "interName: "+ interName);
      if (caches.containsKey(interName) && (caches.get(interName) != null)) {
        PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "get cache: "+caches.get(interName).toString());
        ret = (T) caches.get(interName);
      } else {
        PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "remove cache: "+ interName);
        if (maps.containsKey(interName)) {
          String className = maps.get(interName);
          PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "className: "+className);
          Class<?> serClazz = Class.forName(className);
          // Creation needs an accessible no-argument constructor; otherwise the exception is
          // logged and null is returned.
          Object object = serClazz.newInstance();
          caches.put(interName, object);
          ret = (T) object;
        } else {
          PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "maps don`t contains: "+ interName);
        }
      }
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter",
          TextBuilder.start("service manager get: ").append(e.toString()).toString());
    }
    return ret;
  }

  @SuppressWarnings("unchecked")
  private ServiceRouter() {
    caches = new ConcurrentHashMap<>();
    maps = new ConcurrentHashMap<>();
    Map<String, String> temp;
    try {
      // get is invoked statically; a failed lookup leaves maps empty, so every get returns null.
      Method method = ServiceMapping.class.getMethod("get");
      temp = (HashMap<String, String>)method.invoke(null);
      maps.clear();
      maps.putAll(temp);
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", "ServiceRouter: " + maps.toString());
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
    }
  }

  public static ServiceRouter instance() {

    if (instance == null) {
      synchronized (ServiceRouter.class) {
        if (instance == null) {
          instance = new ServiceRouter();
        }
      }
    }

    return instance;
  }
}
