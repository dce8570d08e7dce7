package refresh.listener;

/**
 * 刷新面板状态监听器
 */
public interface OnPanelStateListener {

    /**
     * 面板状态变化
     *
     * @param isOpen 是否展开
     * @param isHead 是否为HeaderView
     */
    void onPanelStateChanged(boolean isOpen, boolean isHead);

}
