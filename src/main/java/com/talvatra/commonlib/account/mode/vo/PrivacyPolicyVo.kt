/*
 * Holds privacy agreement data for types 0 through 4, each with an audit time, an h5Url and a
 * privacyCode, all nullable.
 */
package com.talvatra.commonlib.account.mode.vo

/**
 * Fields are tied to a type only by their numeric suffix, so adding a type means adding all three
 * matching fields.
 */
data class PrivacyPolicyVo(
    /** 协议审核时间*/
    var auditTimeType0: Long? = null,
    var auditTimeType1: Long? = null,
    var auditTimeType2: Long? = null,
    var auditTimeType3: Long? = null,
    var auditTimeType4: Long? = null,
    var h5UrlType0: String? = null,
    var h5UrlType1: String? = null,
    var h5UrlType2: String? = null,
    var h5UrlType3: String? = null,
    var h5UrlType4: String? = null,
    var privacyCodeType0: String? = null,
    var privacyCodeType1: String? = null,
    var privacyCodeType2: String? = null,
    var privacyCodeType3: String? = null,
    var privacyCodeType4: String? = null,
)
