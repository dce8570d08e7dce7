// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): the ad a source returned, as
// the stand-in's ad kinds hand it to their listeners. It has no creative of its own.
package cn.zalretro.adsuyi.ad;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;

class LoadedAd implements ADSuyiAdInfo {
    private boolean released;
    boolean shown;

    @Override
    public boolean isReleased() {
        return released;
    }

    @Override
    public void release() {
        released = true;
    }
}
