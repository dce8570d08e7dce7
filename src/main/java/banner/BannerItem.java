package banner;

/**
 * One page of the home banner: a tool's title and its picture (a drawable resource).
 */
public class BannerItem {
    private String title;
    private int iconRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /**
     * Returns the drawable resource id set by setIconRes.
     */
    public int getImage() {
        return iconRes;
    }
}
