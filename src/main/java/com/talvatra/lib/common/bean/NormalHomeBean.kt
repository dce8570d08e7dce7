package com.talvatra.lib.common.bean

/**
 * description: 首页列表
 */
data class NormalHomeBean(val name: String,val desc: String,val drawable: Int)
