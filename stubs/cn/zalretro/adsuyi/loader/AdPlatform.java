// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): an ad platform a source belongs to.
package cn.zalretro.adsuyi.loader;

public class AdPlatform {
    private final String name;

    public AdPlatform(String name) {
        this.name = name;
    }

}
