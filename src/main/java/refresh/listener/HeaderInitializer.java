package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * HeaderView 第一次attached的时候用于初始化刷新参数
 */
public interface HeaderInitializer {
  /*
   * HeaderView 第一次attached的时候用于初始化刷新参数
   * @param context Context
   * @param wrapper 刷新的wrapper
   */
  void initialize(@NonNull Context context, @NonNull RefreshLayout wrapper);
}
