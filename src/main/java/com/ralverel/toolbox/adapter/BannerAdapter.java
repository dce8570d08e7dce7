/*
 * Fills each banner page from a BannerItem. The image loads with the launcher foreground as a
 * placeholder and a cross-fade, and the title is shown. Tapping the card opens the tool named by
 * that title. Every view type uses the item_banner layout.
 */
package com.ralverel.toolbox.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import app.toolbox.ToolboxActions;

import banner.BannerItem;

public class BannerAdapter extends BaseBannerAdapter<BannerItem> {

    @Override
    public void bindData(BaseViewHolder<BannerItem> holder, BannerItem data, int position, int pageSize) {
        MaterialCardView cardview = holder.findViewById(R.id.cardview);
        AppCompatImageView image1 = holder.findViewById(R.id.imageview1);
        AppCompatTextView title = holder.findViewById(R.id.title);
        DrawableCrossFadeFactory.Builder fadeBuilder = new DrawableCrossFadeFactory.Builder();
        fadeBuilder.setCrossFadeEnabled(true);
        // Loading into image1 replaces any request still pending on that reused view, so a page
        // never shows a previous item's late image.
        Glide.with(image1)
                .load(data.getImage())
                .placeholder(R.drawable.ic_launcher_foreground)
                .transition(DrawableTransitionOptions.withCrossFade(fadeBuilder.build()))
                .into(image1);
        title.setText(data.getTitle());
        // The title doubles as the tool key. String.valueOf turns a null title into the text null
        // before it is passed on.
        cardview.setOnClickListener(view -> ToolboxActions.openTool(cardview.getContext(), String.valueOf(data.getTitle())));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_banner;
    }
}
