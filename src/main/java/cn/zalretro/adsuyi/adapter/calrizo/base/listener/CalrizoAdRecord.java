package cn.zalretro.adsuyi.adapter.calrizo.base.listener;

/**
 * What happened to one calrizo ad: how many times it was clicked.
 */
public class CalrizoAdRecord {
    private int clickCount;

    /**
     * Starts at zero and is never reset, not even by release.
     */
    public void recordClick() {
        clickCount++;
    }

}
