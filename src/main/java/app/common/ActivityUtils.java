/*
 * Resolves the Activity behind a Context or View by unwrapping ContextWrapper layers, and tests
 * whether that Activity is still usable, meaning it is neither finishing nor destroyed.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.talvatra.commonlib.advertise.common.util.LogUtils;

public class ActivityUtils {
    /**
     * 根据view的context，获取其所属的Activity
     */
    public static Activity findActivity(Context context) {
        // Recursion peels one wrapper per call; for example, a themed wrapper around an Activity
        // returns that Activity on the second call, and a chain that ends without an Activity
        // returns null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    /**
     * 根据view，获取其所属的Activity
     */
    public static Activity findViewActivity(View view) {
        return findActivity(view.getContext());
    }

    /**
     * 判断是否存在并且可用的context
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }

        // A context with no Activity behind it, such as the application context, counts as not
        // alive.
        Activity activity = ActivityUtils.findActivity(context);
        if (null != activity) {
            if (activity.isFinishing()) {
                return false;
            }
            return !activity.isDestroyed();
        } else {
            return false;
        }
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed is missing on older platform levels; there the NoSuchMethodError is logged
        // and the activity is treated as alive.
        try {
            return !activity.isDestroyed();
        } catch (NoSuchMethodError e) {
            LogUtils.printStackTrace(e);
        }
        return true;
    }
}
