/*
 * Declares one method that starts bug tracing with a given Context.
 */
package com.talvatra.lib.arouter;

import android.content.Context;

public interface IBugTraceProvider {

  void initBugTrace(Context context);

}
