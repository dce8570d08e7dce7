package com.pingan.cardealer.lib.net.vo

/**
 * Paging envelope; every field is nullable, so callers must handle a missing page count or list.
 */
data class PageVO<T>(
    /** 当前页数 */
    val pageNum: Int?,
    /** 每页记录数 */
    val pageSize: Int?,
    /** 总记录数 */
    val totalRecord: Int?,
    /** 总页数 */
    val totalPage: Int?,
    /** 数据结果 */
    val results: List<T>?,
)
