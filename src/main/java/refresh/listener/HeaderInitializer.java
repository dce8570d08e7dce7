package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import vb.f_2;

/**
 * HeaderView 第一次attached的时候用于初始化刷新参数
 */
public interface HeaderInitializer {
  /*
   * HeaderView 第一次attached的时候用于初始化刷新参数
   * @param context Context
   * @param wrapper 刷新的wrapper
   */
  void initialize(@NonNull Context context, @NonNull f_2 wrapper);
}
