package ads.fragment;

import androidx.fragment.app.Fragment;

/**
 * A content page an ad network loaded, handed to the host as its fragment.
 */
public class AdFragmentProviderImpl implements AdFragmentProvider {
    private Fragment fragment;

    public AdFragmentProviderImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void destroy() {
        // After this, getFragment returns null; the fragment itself is left untouched.
        fragment = null;
    }
}
