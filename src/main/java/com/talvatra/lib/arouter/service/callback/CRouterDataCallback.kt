/*
 * Implements IDataCallback with both transaction overloads left empty. The constructor stores
 * context, handler and routeCallback, none of which these methods read.
 */
package com.talvatra.lib.arouter.service.callback

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log

import com.talvatra.lib.arouter.CarDealerRouter
import com.pingan.crouter.callback.IDataCallback

class CRouterDataCallback(
    private val context: Context,
    private val handler: Handler,
    private val routeCallback: CarDealerRouter.OnPageRouteCallback?
) : IDataCallback {

    override fun transaction(module: String, method: String, params: String, cId: String?, bundle: Bundle?) {
    }

    override fun transaction(module: String, params: Array<out String>?, bundle: Bundle?) {
    }

    override fun dispatchMissing(errorCode: Int, cId: String?, actions: String?, requestTag: Array<out String>?): Boolean {
        Log.e("???", "isDispatched")
        // Returns false whatever errorCode, cId, actions or requestTag are, after logging one
        // fixed error line.
        return false
    }
}
