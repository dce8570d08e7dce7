/*
 * AdMobInteractive subclass that only forwards its constructor arguments, and whose createFragment
 * returns null, so callers receive no fragment.
 */
package admob;

import androidx.fragment.app.Fragment;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;

public class FragmentAdSource extends AdMobInteractive {

    public FragmentAdSource(AdRequestParams requestParams, IAdn adnCallback) {
        super(requestParams, adnCallback);
    }

    public Fragment createFragment() {
        return null;
    }

}
