/*
 * Holds string constants for navigating to app-module screens, with no state and no methods. Each
 * nested object pairs a ROUTE path under "/home/path/" with an ID and a display NAME.
 * AiPaintOrderDetailActivity also defines an extra key for passing a task id to that screen.
 * Because these are const vals, Kotlin inlines their values into callers at compile time, so
 * changing one means recompiling every module that reads it.
 */
package com.talvatra.lib.arouter.routeinfo

/**
 * Each ROUTE is written out as a full literal that ends with its object's ID; for example,
 * PayActivity.ROUTE is "/home/path/PayActivity" and its ID is "PayActivity". Unlike
 * CommonModuleRoute, the route is not built from $ID, so renaming an ID leaves its ROUTE unchanged
 * unless both are edited.
 */
object AppModuleRoute {

    /**
     * 支付页面路由信息
     */
    object PayActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/PayActivity"

        /**
         * ID标识
         */
        const val ID = "PayActivity"

        /**
         * 路由中文名
         */
        const val NAME = "支付页面"
    }

    /**
     * 登陆
     */
    object LoginActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/LoginActivity"

        /**
         * ID标识
         */
        const val ID = "LoginActivity"

        /**
         * 路由中文名
         */
        const val NAME = "登陆页面"
    }

    /**
     * 邀请码页面路由信息
     */
    object InviteCodeActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/InviteCodeActivity"

        /**
         * ID标识
         */
        const val ID = "InviteCodeActivity"

        /**
         * 路由中文名
         */
        const val NAME = "邀请码页面"
    }

    /**
     * 购买VIP页面路由信息
     */
    object BuyVipActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/BuyVipActivity"

        /**
         * ID标识
         */
        const val ID = "BuyVipActivity"

        /**
         * 路由中文名
         */
        const val NAME = "邀请码页面"
    }

    /**
     * AI绘画页面路由信息
     */
    object AiPaintActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/AiPaintActivity"

        /**
         * ID标识
         */
        const val ID = "AiPaintActivity"

        /**
         * 路由中文名
         */
        const val NAME = "AI绘画页面"
    }

    /**
     * AI绘画订单列表页面路由信息
     */
    object AiPaintOrderListActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/AiPaintOrderListActivity"

        /**
         * ID标识
         */
        const val ID = "AiPaintOrderListActivity"

        /**
         * 路由中文名
         */
        const val NAME = "AI绘画订单列表页面"
    }

    /**
     * AI绘画订单详情页面路由信息
     */
    object AiPaintOrderDetailActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/AiPaintOrderDetailActivity"

        /**
         * ID标识
         */
        const val ID = "AiPaintOrderDetailActivity"

        /**
         * 路由中文名
         */
        const val NAME = "AI绘画订单详情页面"

        /**
         * task_id
         */
        const val KEY_TASK_ID = "key.task.id"
    }

    /**
     * 购买能量点页面路由信息
     */
    object BuyEnergyPointActivity {
        /**
         * 路由地址
         */
        const val ROUTE = "/home/path/BuyEnergyPointActivity"

        /**
         * ID标识
         */
        const val ID = "BuyEnergyPointActivity"

        /**
         * 路由中文名
         */
        const val NAME = "邀请码页面"
    }

}
