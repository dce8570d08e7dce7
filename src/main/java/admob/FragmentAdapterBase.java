/*
 * AdMobInteractive subclass that forwards its constructor arguments and records its runtime class
 * simple name; createFragment ignores exitTitle and returns null.
 */
package admob;

import androidx.fragment.app.Fragment;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.AdRequestParams;

public class FragmentAdapterBase extends  AdMobInteractive {


    public FragmentAdapterBase(AdRequestParams requestParams, IAdn adnCallback) {
        super(requestParams, adnCallback);
    }
    public final String simpleName = getClass().getSimpleName();
    public Fragment createFragment(String exitTitle) {
        return null;
    }
}
