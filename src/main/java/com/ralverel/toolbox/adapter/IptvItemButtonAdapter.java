/*
 * Binds each list entry into a button-style row that shows the entry's TV name and, when a logo
 * URL is present, loads that logo with Glide. When there is no logo, the image view is removed
 * from the layout. Every row shares one layout and view type 0.
 */
package com.ralverel.toolbox.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralverel.toolbox.base.BaseAdapter;
import com.ralverel.toolbox.databinding.ItemIptvButtonBinding;
import com.ralverel.toolbox.vo.IptvListItemResVO;

import java.util.ArrayList;

public class IptvItemButtonAdapter extends BaseAdapter<IptvListItemResVO> {

    public IptvItemButtonAdapter(ArrayList<IptvListItemResVO> values) {
        super(values);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemIptvButtonBinding.class;
    }

    @Override
    public int getItemViewType(int position, IptvListItemResVO item) {
        // One layout serves all rows, so every position reports view type 0.
        return 0;
    }

    @Override
    public void onBindView(ViewBinding binding, final IptvListItemResVO item, int position, int viewType, final ArrayList<IptvListItemResVO> list) {
        var b = (ItemIptvButtonBinding) binding;

        // If the name is null, String.valueOf shows the text "null" rather than failing.
        b.text.setText(String.valueOf(item.getTvName()));
        String logo = item.getTvLogo();
        // TextUtils.isEmpty treats null and "" alike, and either one hides the image with GONE,
        // which also frees its space. The else branch sets VISIBLE again, so the image shows if
        // this binding is bound again after being hidden.
        if (TextUtils.isEmpty(logo)) {
            b.img.setVisibility(View.GONE);
        } else {
            b.img.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded logo on disk.
            // IMMEDIATE priority puts these loads ahead of lower-priority Glide requests.
            Glide.with(context).load(logo).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE).into(b.img);
        }
    }
}
