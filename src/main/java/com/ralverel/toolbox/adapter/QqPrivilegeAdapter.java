/*
 * Binds rows built from string-keyed maps. Each row shows a title from "name", an expiry line from
 * "ExpireTime", and two images, a small icon and a level icon. Glide loads both images with
 * centre-crop, full disk caching, immediate priority and a cross-fade. All rows share one layout
 * and view type 0.
 */
package com.ralverel.toolbox.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemQqPrivilegeBinding;

import text.TextBuilder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class QqPrivilegeAdapter extends BaseAdapter<HashMap<String, Object>> {

    public QqPrivilegeAdapter(ArrayList<HashMap<String, Object>> values) {
        super(values);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemQqPrivilegeBinding.class;
    }

    /**
     * Suppresses the lint warning about building text for setText in code. The subtitle here is
     * assembled through TextBuilder.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindView(ViewBinding binding, final HashMap<String, Object> item, int position, int viewType, final ArrayList<HashMap<String, Object>> list) {
        var b = (ItemQqPrivilegeBinding) binding;

        // A missing key yields null from the map, which String.valueOf shows as "null".
        b.title.setText(String.valueOf(item.get("name")));
        // The subtitle puts the label before the raw ExpireTime object; how that value is rendered
        // depends on TextBuilder.append.
        b.subtitle.setText(TextBuilder.of("到期时间：").append(item.get("ExpireTime")).toString());
        // Each image gets its own cross-fade factory. Enabling cross-fade fades the previous
        // drawable out as the new one appears.
        DrawableCrossFadeFactory.Builder iconOptions = new DrawableCrossFadeFactory.Builder();
        iconOptions.setCrossFadeEnabled(true);
        // A missing smallIcon key reaches Glide as the literal string "null" rather than being
        // skipped. The same holds for levelIcon below.
        Glide.with(context).load(String.valueOf(item.get("smallIcon"))).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(iconOptions.build())).into(b.icon);
        DrawableCrossFadeFactory.Builder levelOptions = new DrawableCrossFadeFactory.Builder();
        levelOptions.setCrossFadeEnabled(true);
        Glide.with(context).load(String.valueOf(item.get("levelIcon"))).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.withCrossFade(levelOptions.build())).into(b.level);
    }

}
