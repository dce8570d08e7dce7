/*
 * Binds each hot-search map to an item that shows its text entry and its heat value. Both go
 * through String.valueOf, so a number shows in its decimal form and a missing key shows as null.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemHotSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HotSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        // One view type for all rows, matched by the single binding class below.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {
        ItemHotSearchBinding binding = (ItemHotSearchBinding) itemViewBinding;
        binding.text.setText(String.valueOf(data.get("text")));
        binding.hot.setText(String.valueOf(data.get("heat")));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHotSearchBinding.class;
    }
}
