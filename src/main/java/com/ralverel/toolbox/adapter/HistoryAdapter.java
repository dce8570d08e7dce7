/*
 * Binds each history map to an item that shows an image from img plus the time and name texts. The
 * image is center-cropped, cached on disk for both source and result, and cross-faded in. All rows
 * share one view type and one binding class.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemHistoryBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class HistoryAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HistoryAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {
        ItemHistoryBinding binding = (ItemHistoryBinding) itemViewBinding;
        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        fadeBuilder.setCrossFadeEnabled(true);
        // Glide is given the adapter's context, so these requests follow that context's lifecycle
        // rather than the item view's.
        Glide.with(context)
                .load(String.valueOf(data.get("img")))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(fadeBuilder.build()))
                .into(binding.image);
        // time is shown exactly as stored, with no formatting, and a missing key shows the text
        // null.
        binding.time.setText(String.valueOf(data.get("time")));
        binding.name.setText(String.valueOf(data.get("name")));
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHistoryBinding.class;
    }
}
