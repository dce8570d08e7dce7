package refresh.listener;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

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
  @NonNull RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout wrapper);
}
