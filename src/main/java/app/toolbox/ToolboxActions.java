package app.toolbox;

import android.content.Context;

/**
 * Opens the toolbox tool that a home banner title names (BannerAdapter). A title with no screen
 * in the program does nothing, as NewMainFragment.itemClick does for a title it does not know.
 */
public class ToolboxActions {

    public static void openTool(Context context, String title) {
        switch (title) {
            default:
                break;
        }
    }
}
