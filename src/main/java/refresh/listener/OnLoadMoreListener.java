package refresh.listener;

import androidx.annotation.NonNull;

import vb.f_2;

/**
 * 底部加载事件监听器
 */
public interface OnLoadMoreListener {

    /**
     * 底部加载
     */
    void onLoadMore(@NonNull f_2 refreshWrapper);



}
