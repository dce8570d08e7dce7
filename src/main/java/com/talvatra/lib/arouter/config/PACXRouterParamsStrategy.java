/*
 * Handles router URLs registered under the "PACXRouter" header. It logs the URL, splits it into
 * four parts and hands them to the module dispatcher. The parsed array, or null, is returned to
 * the caller either way.
 */
package com.talvatra.lib.arouter.config;

import android.content.Context;
import android.util.Log;

import com.pingan.crouter.annotation.CStrategy;
import com.pingan.crouter.callback.IDataCallback;
import com.pingan.crouter.core_base.IModuleDispatcher;
import com.pingan.crouter.core_strategy.IParamsStrategy;
import com.pingan.crouter.utils.StrategyUtils;

@CStrategy(header = "PACXRouter")
public class PACXRouterParamsStrategy implements IParamsStrategy {

  @Override
  public String[] parseParams(Context context,
                              String urlString,
                              IModuleDispatcher moduleDispatcher,
                              IDataCallback dataCallback) {
    Log.d("crouter", "PACXRouterParamsStrategy catch==> " + urlString + " ");
    // Parsing uses the "PACXRouter" header and yields four parts, or null. On null, nothing is
    // dispatched.
    String[] resultArray = StrategyUtils.strategyDefaultParseFor4(urlString, "PACXRouter");

    if (resultArray != null) {
      // Parts 0 to 3 go to the dispatcher in order; a false return reports a miss with code 5, an
      // empty string, the URL and the parts.
      if (!moduleDispatcher.dispatcher(context, resultArray[0], resultArray[1], resultArray[2], resultArray[3], dataCallback)) {
        dataCallback.dispatchMissing(5, "", urlString, resultArray);
      }
    }
    return resultArray;
  }
}
