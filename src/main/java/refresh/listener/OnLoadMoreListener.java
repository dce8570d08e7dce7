package refresh.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 底部加载事件监听器
 */
public interface OnLoadMoreListener {

    /**
     * 底部加载
     */
    void onLoadMore(@NonNull RefreshLayout refreshWrapper);



}
