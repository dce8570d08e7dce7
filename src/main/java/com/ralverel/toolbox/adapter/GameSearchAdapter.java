/*
 * Binds each search-result map to a game item. The 标题 entry becomes the caption, and the 图片 entry
 * is loaded as a center-cropped, disk-cached image that cross-fades in. All rows share view type 0
 * and one binding class.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemGameBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

    public GameSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {
        ItemGameBinding binding = (ItemGameBinding) itemViewBinding;
        // Keys are the Chinese field names of the result map, and a missing key shows the text
        // null.
        binding.txt1.setText(String.valueOf(data.get("标题")));
        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        fadeBuilder.setCrossFadeEnabled(true);
        Glide.with(context)
                .load(String.valueOf(data.get("图片")))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)                 //加载优先级
                .transition(DrawableTransitionOptions.withCrossFade(fadeBuilder.build()))
                .into(binding.tp1);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        // A single view type means onCreateView always supplies ItemGameBinding.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemGameBinding.class;
    }
}
