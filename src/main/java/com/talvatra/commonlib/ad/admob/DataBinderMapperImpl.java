/*
 * A data binding mapper that binds none of this module's layouts itself. collectDependencies
 * returns the four mappers it delegates to. Both getDataBinder overloads end by returning null,
 * and getLayoutId returns 0 because its name map is empty.
 */
package com.talvatra.commonlib.ad.admob;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Empty, so every lookup falls back to 0 and the tag checks below never throw.
   */
  public static final SparseIntArray viewTagKeys = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talvatra.commonlib.advertise.DataBinderMapperImpl());
    result.add(new com.talvatra.lib.arouter.DataBinderMapperImpl());
    result.add(new com.talvatra.lib.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = viewTagKeys.get(layoutId);
    // Nonzero only for layouts listed in viewTagKeys.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String key) {
    Integer tmpVal = NameToIdMap.nameToIdMap.get(key);
    // Unknown keys map to 0; with an empty map, every key does.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns early so views[0] is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id yields null from the SparseArray.
    return IdToNameMap.idToNameMap.get(localId);
  }

  public static class IdToNameMap {
    public static final SparseArray<String> idToNameMap = new SparseArray<String>(1);
    static {
      idToNameMap.put(0, "_all");
    }
  }

  public static class NameToIdMap {
    public static final HashMap<String, Integer> nameToIdMap = new HashMap<String, Integer>(0);
  }
}
