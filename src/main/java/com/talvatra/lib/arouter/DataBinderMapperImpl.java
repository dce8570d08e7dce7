package com.talvatra.lib.arouter;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The router module's data-binding mapper, as the compiler generates it for a module with no
 * binding layouts: it resolves nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every lookup misses: no binding and layout id 0. Only BR id 0 maps to "_all", the
     * data-binding name for all properties.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
