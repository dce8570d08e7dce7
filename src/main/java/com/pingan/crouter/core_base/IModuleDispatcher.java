package com.pingan.crouter.core_base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pingan.crouter.callback.IDataCallback;

/**
 * 分发源
 * 提供集中化策略分发，由传递的不同字符类型分发到不同模块，本信息来自{@link com.pingan.crouter.merge.DispatcherMapping}
 */
public interface IModuleDispatcher {

    /**
     * 分发的过程不在乎结果值，模块中仅靠不同的字符串值进行相应的调用。
     * @param context 上下文
     * @param module 模块名
     * @param methodName 方法名
     * @param paramsStr 参数字符集
     * @param callBackStr 回调字符串
     * @param feedback 数据回调接口
     * @return 是否正在准备分发（取决于接收状态，false -> 当前无法处理）
     */
    boolean dispatcher(Context context, String module, String methodName, String paramsStr, String callBackStr, IDataCallback feedback);

    /**
     * This overload takes parameters already split into an array. It returns false when the module
     * cannot handle the request, the same as the string overload.
     */
    boolean dispatcher(Context context, String module, String params[], IDataCallback feedback);

    /**
     * 已废弃
     * @param requestCode Activity REQUEST CODE
     * @param resultCode Activity RESULT CODE
     * @param data Intent
     */
    @Deprecated
    void dispatcherActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 已废弃
     * @param activity Activity
     * @param requestCode Permission REQUEST CODE
     * @param permissions String[]
     * @param grantResults int[]
     */
    @Deprecated
    void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
