package home;

/**
 * One section of the home list: its view type (HomeItemType) and its content as JSON.
 */
public class HomeItem {
    private final int viewType;
    private final String json;

    public HomeItem(int viewType, String json) {
        this.viewType = viewType;
        // The content stays as unparsed text. Reading it is left to the handler of its view type.
        this.json = json;
    }

    public int getViewType() {
        return viewType;
    }

    public String getJson() {
        return json;
    }
}
