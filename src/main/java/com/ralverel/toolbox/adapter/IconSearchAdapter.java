/*
 * Binds each icon search result to an item: its name becomes the title, and its show_svg entry is
 * parsed as SVG markup and drawn in the image view.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemIconSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IconSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public IconSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {
        ItemIconSearchBinding binding = (ItemIconSearchBinding) itemViewBinding;
        binding.title.setText(String.valueOf(data.get("name")));
        // Parsing runs on every bind. On a parse error the trace is printed and the image view is
        // not updated.
        try {
            SVG svg = SVG.getFromString(String.valueOf(data.get("show_svg")));
            binding.img.setSVG(svg);
        } catch (SVGParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIconSearchBinding.class;
    }
}
