package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
  @NonNull RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout wrapper);
}
