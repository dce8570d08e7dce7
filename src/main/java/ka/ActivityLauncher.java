package ka;

import android.content.Context;
import android.content.Intent;

public class ActivityLauncher {
    public static void start(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }
}
