/*
 * Subclass whose getInstance returns the shared CarDealerRouter instance, not an HHBRouter.
 */
package com.talvatra.lib.arouter

import kotlin.jvm.JvmStatic

class HHBRouter : CarDealerRouter() {
    companion object {
        @JvmStatic
        fun getInstance(): CarDealerRouter {
            return CarDealerRouter.getInstance()
        }
    }
}
