// Stand-in for the ADSuyi SDK (see cn.zalretro.adsuyi.ADSuyiSdk): margins and text sizes of a
// native ad the network renders.
package cn.zalretro.adsuyi.ad.entity;

public class ADSuyiAdNativeStyle {
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;
    private int titleSize;
    private int descSize;

    public ADSuyiAdNativeStyle(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setDescSize(int descSize) {
        this.descSize = descSize;
    }

}
