package ads.fragment;

import androidx.fragment.app.Fragment;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdnData;

/**
 * Ad Fragment provider. 通过 {@link #getFragment()} 获取到原生 fragment 对象
 */
public interface AdFragmentProvider extends IAdnData {
    /**
     * get fragment
     */
    Fragment getFragment();
}
