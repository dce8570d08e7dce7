/*
 * A parameter strategy registered under the PAITRouter header parses a routing string into four
 * parts with StrategyUtils. When parsing succeeds, it hands those parts to the given module
 * dispatcher and returns them.
 */
package com.pingan.crouter.inner;

import android.content.Context;
import android.widget.Toast;

import com.pingan.crouter.annotation.CStrategy;
import com.pingan.crouter.callback.IDataCallback;
import com.pingan.crouter.core_base.IModuleDispatcher;
import com.pingan.crouter.core_strategy.IParamsStrategy;
import com.pingan.crouter.door.PaicPageDoor;
import com.pingan.crouter.utils.StrategyUtils;

/**
 * 默认的路由参数策略：
 */

@CStrategy(header = PAITRouterParamsStrategy.HEADER)
public class PAITRouterParamsStrategy implements IParamsStrategy {
    public static final String HEADER = "PAITRouter";

    public PAITRouterParamsStrategy() {
    }

    /**
     * 匹配命令和参数，解析成功后交给分发器处理
     */
    @Override
    public String[] parseParams(Context context, String params, IModuleDispatcher softDispatcher, IDataCallback callback) {
        PaicPageDoor.getCurrentLogger().d(PaicPageDoor.TAG, "PAITRouterParamsStrategy catch==> " + params + " ");
        String[] result = null;
        try {
            // The parsed array is read at indices 0 to 3 below, so it must hold at least four
            // entries.
            result = StrategyUtils.strategyDefaultParseFor4(params, HEADER);
        } catch (Exception e) {
            // A parse exception shows a short toast and returns null, so nothing is dispatched.
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            return null;
        }

        if (null == result) {
            return null;
        }

        softDispatcher.dispatcher(context, result[0], result[1], result[2], result[3], callback);

        return result;

    }
}
