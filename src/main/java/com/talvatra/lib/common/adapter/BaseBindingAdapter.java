package com.talvatra.lib.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.util.ViewBindingInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are view bindings: onCreateView names the binding class for a view type,
 * onBindView fills it.
 */
public abstract class BaseBindingAdapter<T> extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private ItemClickListener<T> onItemClickListener;

    public BaseBindingAdapter(List<T> data) {
        if (data != null) this.data.addAll(data);
    }

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, List<T> data);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract int getItemViewType(int position, T item);

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ViewBinding binding = ViewBindingInflater.inflateBindingFromClass(onCreateView(parent, viewType),
                LayoutInflater.from(context), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        // set before onBindView, so a row's own click listener set there is not replaced
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
        });
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void addDataAll(List<T> more) {
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
