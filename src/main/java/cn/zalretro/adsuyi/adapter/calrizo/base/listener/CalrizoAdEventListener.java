package cn.zalretro.adsuyi.adapter.calrizo.base.listener;

/**
 * Events of a shown calrizo ad: a click (isCommitPosClick: the click lands on the ad's own
 * position), and its closing, by itself or by the user.
 */
public interface CalrizoAdEventListener {
    /**
     * Called once for each click on the shown ad.
     */
    void onClick(boolean isCommitPosClick);

    void onAutoDismiss();

    void onManuallyDismiss();
}
