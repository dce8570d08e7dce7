/*
 * Maps this module's one data-bound layout, activity_login_hhb, to its binding class. A layout id
 * is first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local constant, then the root view's
 * tag must equal the expected string before ActivityLoginHhbBindingImpl is created. getLayoutId
 * and convertBrIdToString answer the reverse lookups from the inner tables, and
 * collectDependencies fills a list with other mappers through DataBinderCollector.
 */
package com.talvatra.commonlib.account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatra.commonlib.account.databinding.ActivityLoginHhbBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config5.DataBinderCollector;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYLOGINHHB = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why local constants start at 1 and
   * callers test for a value above zero.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.talvatra.commonlib.account.R.layout.activity_login_hhb, LAYOUT_ACTIVITYLOGINHHB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    DataBinderCollector.registerMappers(result);
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids yield 0, so the method returns null for them without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINHHB: {
          // Only this exact tag builds the binding; a known layout carrying any other tag throws
          // instead of returning null.
          if ("layout/activity_login_hhb_0".equals(tag)) {
            return new ActivityLoginHhbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_hhb is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; for a known layout the first view must
    // carry a tag, but no binding is built from an array in either case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags give 0, the same not-found value the layout id lookup uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_login_hhb_0", com.talvatra.commonlib.account.R.layout.activity_login_hhb);
    }
  }
}
