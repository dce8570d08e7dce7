/*
 * Drives RecyclerView rows from one item list through view bindings. For each position,
 * getItemViewType asks the subclass for a type, and onCreateViewHolder inflates the binding class
 * the subclass names for that type. onBindViewHolder then hands the binding and item to onBindView
 * and attaches click handlers. The two listener fields are set once and read when a row is
 * clicked.
 */
package com.ralverel.toolbox.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.util.ViewBindingInflater;

import java.util.ArrayList;

/**
 * List adapter whose rows are view bindings: onCreateView names the binding class for a view type,
 * onBindView fills it.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    /**
     * Null until the first row is created; it is taken from the parent in onCreateViewHolder.
     */
    protected Context context;
    protected ArrayList<T> data;
    private OnItemClickListener<T> onItemClickListener;
    private OnLongItemClickListener<T> onLongItemClickListener;

    /**
     * A null list becomes an empty one, so getItemCount and data.get never see null.
     */
    public BaseAdapter(ArrayList<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void onBindView(ViewBinding binding, T item, int position, int viewType, ArrayList<T> data);

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract int getItemViewType(int position, T item);

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // false keeps the new row unattached, because RecyclerView adds it to the parent itself.
        ViewBinding binding = ViewBindingInflater.inflateBindingFromClass(onCreateView(parent, viewType),
                LayoutInflater.from(context), parent, false);
        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
        // The handlers read the listener fields at click time, so listeners set after binding
        // still work. They report the item and position captured when the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when no listener is set.
            if (onLongItemClickListener == null) return false;
            onLongItemClickListener.onLongItemClick(v, item, position);
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Forwards the platform's call to the subclass overload, passing the item at that
        // position.
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void refreshData(ArrayList<T> data) {
        // Swaps in the new list, or an empty one for null, and redraws every row, since no finer
        // change is known.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener<T> listener) {
        this.onLongItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public interface OnLongItemClickListener<T> {
        void onLongItemClick(View view, T item, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
