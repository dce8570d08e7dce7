// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the win or loss notice of a bid.
package cn.zalretro.adsuyi.bid;

import java.util.ArrayList;

public interface ADSuyiBidNotice {
    /**
     * prices: the bid prices of the round, highest first.
     */
    void sendWinNotice(ArrayList<Double> prices);

    void sendLossNotice(int lossReason, ArrayList<Double> prices);
}
