/*
 * Maps layout resource ids and root-view tags to this module's binding classes for three layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into the local number used by the switch in
 * getDataBinder, which checks the view's tag before creating the binding. LAYOUT_IDS answers
 * getLayoutId from a tag string. Any other layout yields null or 0.
 */
package com.talvatra.lib.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatra.lib.common.databinding.DialogPermissionNotice2SystemBindingImpl;
import com.talvatra.lib.common.databinding.DialogPermissionNoticeV2BindingImpl;
import com.talvatra.lib.common.databinding.IncludeWebTitleBindingImpl;

import java.util.HashMap;

/**
 * This module's data-binding mapper, as the compiler generates it: the layouts whose root carries
 * the tag "layout/<name>_0" get their binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the layout is not one of these three.
     */
    private static final int LAYOUT_DIALOGPERMISSIONNOTICE2SYSTEM = 1;
    private static final int LAYOUT_DIALOGPERMISSIONNOTICEV2 = 2;
    private static final int LAYOUT_INCLUDEWEBTITLE = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_notice2_system, LAYOUT_DIALOGPERMISSIONNOTICE2SYSTEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_notice_v2, LAYOUT_DIALOGPERMISSIONNOTICEV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_web_title, LAYOUT_INCLUDEWEBTITLE);
        LAYOUT_IDS.put("layout/dialog_permission_notice2_system_0", R.layout.dialog_permission_notice2_system);
        LAYOUT_IDS.put("layout/dialog_permission_notice_v2_0", R.layout.dialog_permission_notice_v2);
        LAYOUT_IDS.put("layout/include_web_title_0", R.layout.include_web_title);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId == 0) {
            return null;
        }
        // Once the layout is known to be one of the three, a missing tag is an error, so it throws
        // instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case LAYOUT_DIALOGPERMISSIONNOTICE2SYSTEM:
                // The tag must name the same layout with the "_0" suffix. A tag from any other
                // layout throws rather than creating the wrong binding class.
                if ("layout/dialog_permission_notice2_system_0".equals(tag)) {
                    return new DialogPermissionNotice2SystemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_notice2_system is invalid. Received: " + tag);
            case LAYOUT_DIALOGPERMISSIONNOTICEV2:
                if ("layout/dialog_permission_notice_v2_0".equals(tag)) {
                    return new DialogPermissionNoticeV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_permission_notice_v2 is invalid. Received: " + tag);
            // The lookup holds only 1, 2 and 3, and 0 has already returned, so default is reached
            // only for LAYOUT_INCLUDEWEBTITLE.
            default:
                if ("layout/include_web_title_0".equals(tag)) {
                    return new IncludeWebTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for include_web_title is invalid. Received: " + tag);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the three layouts is resolved from several root views, so the array form always
        // returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0. For example, "layout/include_web_title_0" gives
        // R.layout.include_web_title, while "layout/include_web_title" without the suffix gives 0.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 has a name here, "_all"; any other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
