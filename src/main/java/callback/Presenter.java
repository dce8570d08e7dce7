package callback;

import com.calrizo.ad.model.AdSlot;

import ads.base.AdData;

/**
 * The presenter of one ad request: reports the request and the ad's exposure.
 */
public interface Presenter {
    /**
     * index is the position of this request among the requests made for the slot.
     */
    void request(AdSlot slot, int index);

    void onAdExpose(AdData ad);

    void release();
}
