/*
 * Carries one serializable message record; getCode derives its unique code from messageCode, or
 * else from the last part of a three-part id.
 */
package com.talvatra.lib.arouter.vo

import java.io.Serializable

data class MessageResult(
    val id: String? = null,
    val messageCode: String? = null,
    var businessKey: String? = null,
    var coverPictureUrl: String? = "",
    val content: String? = null,
    val extField: ExtField? = null,
    val ex: ExtField? = null,
    val msgType: String? = null,
    val postTime: String? = null,
    val title: String? = null,

    /**
     * 标签展示数据
     */
    val displayLabelUrls: List<String>? = null,
    /**
     * 业务分类中文
     */
    val businessClassifyName: String? = null,
    val msgUrgency: Int? = 0
) : Serializable {
    /**
     * 消息唯一标识
     */
    fun getCode(): String{
        // 原本的结构为 id = 分类Code|||业务Code|||消息Code
        if (messageCode != null){
            return messageCode
        }
        // Example: id "a|||b|||c" splits into three parts, so "c" is returned.
        var code: List<String>? = id?.split("|||")
        return if (code?.size == 3){
            code[2]
        } else{
            // Any other part count, or a null id, falls back to id.toString(), which gives "null"
            // when id is null.
            id.toString()
        }
    }
}
