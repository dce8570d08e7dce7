/*
 * RecyclerView adapter listing previously logged-in users, one row per UserInfoModel. Each row
 * shows the cellphone parsed from the model's JSON user info in 3-4-4 groups; tapping the row
 * reports the item to the listener, and tapping the clear area removes the row and reports a
 * delete. The list passed in is held and changed in place.
 */
package com.talvatra.commonlib.account.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import userhistory.UserHistoryView;

import com.google.gson.Gson;
import com.talvatra.commonlib.account.R;
import com.talvatra.commonlib.account.bean.LoginResponseBean;
import com.talvatra.commonlib.account.bean.UserInfoModel;
import com.talvatra.lib.common.util.StringUtils;
import com.talvatra.lib.common.view.PhoneTextView;
import com.pingan.cardear.module.common.recyclerview.SparseArrayViewHolder;

import java.util.List;

public class HHbUserHistoryAdapter extends RecyclerView.Adapter<SparseArrayViewHolder> {
    /**
     * Held by reference, so a row deleted here also leaves the caller's list.
     */
    private List<UserInfoModel> mList;
    private UserHistoryView.OnHistoryClickListener onItemHistoryClickListener;

    public HHbUserHistoryAdapter(List<UserInfoModel> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SparseArrayViewHolder holder, int position) {
        UserInfoModel item = mList.get(position);
        PhoneTextView xtvPhoneNum = holder.getView(R.id.xtv_username);
        xtvPhoneNum.setSeparator(" ");
        // Groups digits 3, 4, 4 with spaces, e.g. "12345678901" displays as "123 4567 8901".
        xtvPhoneNum.setPattern(new int[]{3,4,4});
        xtvPhoneNum.setTextToSeparate(StringUtils.trimToEmpty(
                new Gson().fromJson(item.getUserInfo(), LoginResponseBean.UserInfoVOBean.class).getCellphone()));
        holder.itemView.setOnClickListener(view -> {
            if (onItemHistoryClickListener != null) {
                onItemHistoryClickListener.onHistoryClick(item);
            }
        });
        // Without a listener a clear tap does nothing, so the visible list never drops a row that
        // stored history still holds.
        holder.getView(R.id.m_ll_clear).setOnClickListener(view -> {
            if (onItemHistoryClickListener != null) {
                mList.remove(position);// 刷新ui从界面删除
                this.notifyDataSetChanged();
                onItemHistoryClickListener.onHistoryDelete(item);//走删除原始集合的逻辑
            }
        });

    }

    @NonNull
    @Override
    public SparseArrayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row view itself.
        SparseArrayViewHolder viewHolder = new SparseArrayViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_username_item_hhb, parent, false));

        return viewHolder;
    }

    /**
     * 历史记录点击
     */
    public void setOnItemHistoryClickListener(UserHistoryView.OnHistoryClickListener onItemHistoryClickListener) {
        this.onItemHistoryClickListener = onItemHistoryClickListener;
    }

}
