/*
 * Shows a list of string-keyed maps as plain button rows, each labelled with the value under
 * "name". No image, click handler or other key is used.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ToolAdapter(ArrayList<HashMap<String, Object>> values) {
        super(values);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // There is one layout, so every position returns view type 0.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, final ArrayList<HashMap<String, Object>> list) {
        var b = (ItemButtonBinding) binding;

        // A missing "name" key shows the text "null", because String.valueOf renders null that
        // way.
        b.text.setText(String.valueOf(item.get("name")));
    }

}
