/*
 * Groups channel items under one group title; the title and the list may each be null.
 */
package com.ralverel.toolbox.vo

data class IptvListResVO (
    val groupTitle:String?,
    val data:List<IptvListItemResVO>?
    ){
    override fun toString(): String {
        return "IptvListResVO(groupTitle=$groupTitle, data=$data)"
    }
}
