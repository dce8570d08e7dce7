package home;

/**
 * View types of the home list's sections.
 */
public class HomeItemType {
    /**
     * The values must stay distinct, because they are told apart as view types.
     */
    public static final int BANNER = 1;
    public static final int NORMAL = 2;
    public static final int AD_BANNER = 3;
}
