/*
 * Music search request holding a keyword, a page size and a page number.
 */
package com.ralverel.toolbox.vo

data class SearchMusicReqVO(
    val keyWord: String,
    val pageSize: Int,
    val pageNum: Int
)
