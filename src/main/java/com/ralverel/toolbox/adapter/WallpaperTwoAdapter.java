/*
 * Binds maps into image-only rows. The "img" value is loaded by Glide into one centre-cropped view
 * with a cross-fade, full disk caching and immediate priority. No text is set, and every row
 * shares one layout and view type 0.
 */
package com.ralverel.toolbox.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemWallpaperTwoBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class WallpaperTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> values) {
        super(values);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // There is a single layout, so every position returns view type 0.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, final ArrayList<HashMap<String, Object>> list) {
        var b = (ItemWallpaperTwoBinding) binding;

        // A fresh factory is built per bind with cross-fade turned on, so the prior drawable fades
        // out as the new image comes in.
        DrawableCrossFadeFactory.Builder options = new DrawableCrossFadeFactory.Builder();
        options.setCrossFadeEnabled(true);
        // String.valueOf turns a missing "img" key into the string "null", which is still handed
        // to Glide rather than skipped. centerCrop fills the view and cuts off the edges that do
        // not fit its aspect ratio.
        Glide.with(context).load(String.valueOf(item.get("img"))).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(options.build())).into(b.image);
    }

}
