package app.toolbox;

import android.content.Context;
import android.content.Intent;

import com.talvatra.lib.arouter.CarDealerRouter;
import com.talvatra.lib.arouter.routeinfo.AppModuleRoute;
import com.ralverel.toolbox.activity.AtlasDouyinActivity;
import com.ralverel.toolbox.activity.IptvActivity;
import com.ralverel.toolbox.activity.MusicActivity;
import com.ralverel.toolbox.activity.VideoWallpaperOneActivity;
import com.ralverel.toolbox.activity.WallpaperOneActivity;

/**
 * Opens the toolbox tool that a home banner title names (BannerAdapter). AI painting is a routed
 * page, opened through the router as HHBJump opens it. A title with no screen in the program does
 * nothing, as NewMainFragment.itemClick does for a title it does not know.
 */
public class ToolboxActions {

    public static void openTool(Context context, String title) {
        // Matched on the exact title text: a renamed banner title falls to default and opens
        // nothing. A null title throws.
        switch (title) {
            case "AI绘画":
                CarDealerRouter.getInstance().routeNative(context, AppModuleRoute.AiPaintActivity.ROUTE, null, null);
                break;
            case "抖音快手图集提取":
                // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an activity.
                context.startActivity(new Intent(context, AtlasDouyinActivity.class));
                break;
            case "IPTV电视直播":
                context.startActivity(new Intent(context, IptvActivity.class));
                break;
            case "图片壁纸大全":
                context.startActivity(new Intent(context, WallpaperOneActivity.class));
                break;
            case "视频壁纸大全":
                context.startActivity(new Intent(context, VideoWallpaperOneActivity.class));
                break;
            case "音乐搜索器":
                context.startActivity(new Intent(context, MusicActivity.class));
                break;
            default:
                break;
        }
    }
}
