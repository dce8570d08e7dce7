/*
 * Forwards Application lifecycle calls to starters listed by a StarterMapping class that is found
 * by name on first use. Both methods walk the list in the order get returned it. They skip entries
 * flagged main and those whose starter is not an IStarter. If the mapping cannot be loaded, the
 * list stays empty and both calls do nothing.
 */
package com.pingan.crouter.crouter_core;

import android.app.Application;
import android.content.Context;

import com.pingan.crouter.bean.StartSortBean;
import com.pingan.crouter.core_base.IStarter;
import com.pingan.crouter.door.PaicPageDoor;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class StarterDoor {

  /**
   * Filled once in the constructor and not changed afterwards.
   */
  private ArrayList<StartSortBean> allStarter;

  private static volatile StarterDoor instance;

  @SuppressWarnings("unchecked")
  private StarterDoor() {
    allStarter = new ArrayList<>();
    ArrayList<StartSortBean> starterArrayList;
    try {
      // Because the class is loaded by name, a missing mapping class only logs a
      // ClassNotFoundException.
      Class<?> clazz = Class.forName("com.pingan.crouter.merge.StarterMapping");
      Method method = clazz.getMethod("get");
      starterArrayList = (ArrayList<StartSortBean>) method.invoke(null);
      allStarter.clear();
      allStarter.addAll(starterArrayList);
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", allStarter.toString());
    } catch (Exception e) {
      PaicPageDoor.getCurrentLogger().d("PaicPageRouter", e.toString());
    }
  }

  public static StarterDoor instance() {

    if (instance == null) {
      synchronized (StarterDoor.class) {
        if (instance == null) {
          instance = new StarterDoor();
        }
      }
    }

    return instance;
  }

  public void attachBaseContext(Context base, Application app) {
    for (StartSortBean startSortBean : allStarter) {
      // Entries flagged main are left out of the forwarding in both lifecycle methods.
      if (!startSortBean.main) {
        if (startSortBean.starter instanceof IStarter) {
          ((IStarter) startSortBean.starter).attachBaseContext(base, app);
        }
      }
    }
  }

  public void onCreate(Application app) {
    for (StartSortBean startSortBean : allStarter) {
      if (!startSortBean.main) {
        if (startSortBean.starter instanceof IStarter) {
          ((IStarter) startSortBean.starter).onCreate(app);
        }
      }
    }
  }

}
