package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import vb.d_2;
import vb.f_2;

/**
 * 创建加载状态对应的FooterView
 */
public interface FooterCreator {
  /**
   * 创建加载状态对应的FooterView
   * @param context 上下文
   * @param wrapper wrapper
   * @return 创建的FooterView
   */
  @NonNull d_2 createFooter(@NonNull Context context, @NonNull f_2 wrapper);
}
