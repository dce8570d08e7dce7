/*
 * Integer codes for the painting version and for filtering a listing by whether entries have
 * images.
 */
package com.talvatra.commonlib.ai.vo

class AiPaintConstant {
    companion object{

        //生图版本
        const val AI_PAINT_VERSION_V1 = 1                 //传统
        /**
         * Values 1 and 2 match the version field of BaiduAiPaintRequireReqVO.
         */
        const val AI_PAINT_VERSION_V2 = 2                 //表情包2.0

        //获取列表上传过的图片
        const val AI_PAINT_GET_LIST_STATUS_ALL = 0            //0=显示全部
        const val AI_PAINT_GET_LIST_HAS_IMG = 1               //1=只显示有图片的
        const val AI_PAINT_GET_LIST_NOT_HAS_IMG = 2            //2=只显示没图片的
    }
}
