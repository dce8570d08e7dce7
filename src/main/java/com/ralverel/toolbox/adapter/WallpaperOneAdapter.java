/*
 * Binds maps into rows that show a caption from "name" and a cover image from "cover". Glide loads
 * the cover with centre-crop, full disk caching, immediate priority and a cross-fade. Every row
 * uses one layout and view type 0.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemWallpaperOneBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class WallpaperOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> values) {
        super(values);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperOneBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, final ArrayList<HashMap<String, Object>> list) {
        var b = (ItemWallpaperOneBinding) binding;

        // Missing keys render as "null": the caption shows that text, and Glide receives it as the
        // load string.
        b.text.setText(String.valueOf(item.get("name")));
        // A fresh factory is built per bind with cross-fade on, so the previous drawable fades out
        // as the cover arrives.
        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder();
        options.setCrossFadeEnabled(true);
        // DiskCacheStrategy.ALL keeps both the original download and the resized result on disk.
        // Scrolling back to a cover can then reuse them instead of fetching again.
        Glide.with(context).load(String.valueOf(item.get("cover"))).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(options.build())).into(b.image);

    }

}
