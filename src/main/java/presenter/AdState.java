package presenter;

import java.util.UUID;

/**
 * State of one ad request: its id, how many times the slot was requested, and whether a refresh
 * is under way.
 */
public class AdState {
    /**
     * Random per state object; BasePresenter makes one state per presenter.
     */
    public String requestId = UUID.randomUUID().toString();
    public int requestCount;
    public boolean refreshing;
    public int exposeCount;
}
