/*
 * Binds each map row to a button item that shows the row's name entry as its text, with one view
 * type for every row.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {

        ItemButtonBinding binding = (ItemButtonBinding) itemViewBinding;
        // String.valueOf turns a missing name key into the text null instead of throwing.
        binding.text.setText(String.valueOf(data.get("name")));
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        // Every row reports view type 0, so onCreateView always supplies the same binding.
        return 0;
    }
}
