/*
 * Holds route constants for shared screens: a web view, image preview and crop, video capture, and
 * three picture tools for cropping, selection and multi-cutting. Each ROUTE is a template built
 * from its own ID, so renaming an ID also changes the path. WebView and ImagePreview additionally
 * define keys for passing extras such as url, title and an image URL array. WebView's whiteUriList
 * of host names is an Array, which cannot be const, so it is not inlined into callers like the
 * other values.
 */
package com.talvatra.lib.arouter.service.routerinfo

/**
 * Routes fall under two prefixes. WebView, ImagePreview and VideoCapture use "/cardealer/path/",
 * so ImagePreview.ROUTE resolves to "/cardealer/path/HHBImagePreviewActivity". CustomUCrop,
 * CustomPictureSelector and CustomPictureMultiCutting use "/common/urop/", so CustomUCrop.ROUTE
 * resolves to "/common/urop/CustomUCropActivity".
 */
object CommonModuleRoute {

    /**
     * Web界面
     */
    object WebView {
        /**
         * ID标识
         */
        const val ID = "MyWebViewActivity"

        /**
         * 路由中文名
         */
        const val NAME = "WebView"

        /**
         * 路由地址
         */
        const val ROUTE = "/cardealer/path/$ID"

        /**
         * 微信支付广播Action
         */
        const val BROADCAST_ACTION_WX_PAY = "action.wx.pay.hhb"

        /**
         * URL 的 KEY
         */
        const val KEY_URL = "url"

        /**
         * TITLE 的 KEY
         */
        const val KEY_TITLE = "title"

        /**
         * 设置是否使用系统浏览器打开
         */
        const val KEY_USE_SYSTEM_WEB = "use_sys_web_view"

        /**
         * 从哪里跳转的
         */
        const val KEY_FROM_HHB = "isAddForm"

        /**
         * 是否从分享页面跳转的
         */
        const val KEY_IS_SHARE = "isShare"

        /**
         * 可访问的域名白名单
         */
        val whiteUriList = arrayOf(
            "portal-test1.example",
            "portal-test2.example",
            "cloud-web.example",
            "cms.example",
            "static.example",
            "messaging.example"
        )
    }

    /**
     * 图片预览/裁剪
     */
    object ImagePreview {
        /**
         * ID标识
         */
        const val ID = "HHBImagePreviewActivity"

        /**
         * 路由中文名
         */
        const val NAME = "图片预览/裁剪"

        /**
         * 路由地址
         */
        const val ROUTE = "/cardealer/path/$ID"

        /**
         * 图片地址数组
         */
        const val KEY_IMAGE_URL_ARRAY = "KEY_IMAGE_URL_ARRAY"

        /**
         * 是否仅浏览，不允许裁剪
         */
        const val KEY_JUST_SHOW = "KEY_JUST_SHOW"

        /**
         * FROM_PAIT 来自拍图组件
         */
        const val KEY_FROM_PAIT = "KEY_FROM_PAIT"

    }

    /**
     * 视频录制
     */
    object VideoCapture {
        /**
         * ID标识
         */
        const val ID = "VideoCaptureActivity"

        /**
         * 路由中文名
         */
        const val NAME = "视频录制"

        /**
         * 路由地址
         */
        const val ROUTE = "/cardealer/path/$ID"
    }

    /**
     * 自定义图片裁剪
     */
    object CustomUCrop {
        /**
         * ID标识
         */
        const val ID = "CustomUCropActivity"

        /**
         * 路由中文名
         */
        const val NAME = "自定义图片裁剪"

        /**
         * 路由地址
         */
        const val ROUTE = "/common/urop/$ID"
    }

    /**
     * 自定义图片选择
     */
    object CustomPictureSelector {
        /**
         * ID标识
         */
        const val ID = "CustomPictureSelectorActivity"

        /**
         * 路由中文名
         */
        const val NAME = "自定义图片选择"

        /**
         * 路由地址
         */
        const val ROUTE = "/common/urop/$ID"
    }

    /**
     * 自定义图片多功能裁剪
     */
    object CustomPictureMultiCutting {
        /**
         * ID标识
         */
        const val ID = "CustomPictureMultiCuttingActivity"

        /**
         * 路由中文名
         */
        const val NAME = "自定义图片多功能裁剪"

        /**
         * 路由地址
         */
        const val ROUTE = "/common/urop/$ID"
    }

}
