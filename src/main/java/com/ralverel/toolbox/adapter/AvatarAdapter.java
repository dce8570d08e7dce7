/*
 * Shows each row's thumb URL as a center-cropped image in a wallpaper item, fading in over
 * whatever the view showed before. All rows share view type 0 and one binding class.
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

public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public void onBindView(ViewBinding itemViewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> parent) {
        ItemWallpaperTwoBinding binding = (ItemWallpaperTwoBinding) itemViewBinding;
        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        // With cross-fade enabled, the old drawable fades out while the new one fades in, instead
        // of the new one being drawn over it.
        fadeBuilder.setCrossFadeEnabled(true);
        //加载图片
        Glide.with(context)
                .load(String.valueOf(data.get("thumb")))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)                     //加载优先级
                .transition(DrawableTransitionOptions.withCrossFade(fadeBuilder.build()))
                .into(binding.image);
    }

    @Override
    public int getItemViewType(int i, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }


    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }

}
