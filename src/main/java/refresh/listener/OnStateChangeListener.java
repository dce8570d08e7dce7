/*
 * Callback that receives the refresh layout together with its previous and new RefreshState.
 */
package refresh.listener;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnStateChangeListener {

    /**
     * 状态改变
     *
     * @param refreshWrapper wrapper
     * @param oldState       旧的状态
     * @param newState       新的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshWrapper, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
