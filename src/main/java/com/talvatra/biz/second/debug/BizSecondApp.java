/*
 * Application subclass that adds no behavior beyond the platform default.
 */
package com.talvatra.biz.second.debug;

import android.app.Application;

public class BizSecondApp extends Application {
}
