package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import vb.c_2;
import vb.f_2;

/**
 * 创建刷新状态对应的HeaderView
 */
public interface HeaderCreator {
  /**
   * 创建刷新状态对应的HeaderView
   * @param context 上下文
   * @param wrapper wrapper
   * @return 创建的HeaderView
   */
  @NonNull c_2 createHeader(@NonNull Context context, @NonNull f_2 wrapper);
}
