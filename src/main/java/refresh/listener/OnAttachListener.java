/*
 * Single-method callback that receives the RefreshLayout wrapper when it is attached.
 */
package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 刷新事件监听器
 */
public interface OnAttachListener {
    void onAttached(@NonNull RefreshLayout refreshWrapper);
}
