package ad.dispatch;

import com.talvatra.commonlib.advertise.data.MeituAdException;

/** What the network dispatcher tells every ad listener: the load failed. */
public interface AdnDispatchListener {

    /**
     * Its only method, so failures are the one thing reported this way.
     */
    void onAdLoadFailed(MeituAdException e);
}
