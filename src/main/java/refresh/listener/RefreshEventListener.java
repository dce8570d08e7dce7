package refresh.listener;

/**
 * 事件监听器
 */
public interface RefreshEventListener extends OnAttachListener, OnLoadMoreListener {

}
