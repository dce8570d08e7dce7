/*
 * Holds the login result as one mutable, Java-serializable record: account, token, upgrade, role,
 * channel, organization, outlet and region fields, plus a non-null success flag and message.
 */
package com.talvatra.commonlib.account.mode.vo

import java.io.Serializable

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * and the data-class equals, hashCode, toString and copy cover every property listed here. Most
 * strings default to "" but are still nullable, so readers must handle both null and empty values.
 * employeeAttribute alone starts at "0", and only success and message are non-null. A non-null
 * loadingParam must itself be Serializable, or Java serialization of this object fails.
 */
data class NewAuthCodeLoginVO(
    /**
     * 账户类型
     */
    var accountType: String? = "",
    var appBusinessHomePageUrl: String? = "",
    /**
     * 是否强制升级
     */
    var appForceUpgrade: Boolean? = false,
    /**
     * 当前账号 token
     */
    var currentUserToken: String? = "",
    /**
     * 部门code
     */
    var departmentCode: String? = "",
    var experimentalTrial: Boolean? = false,
    var loadingParam: ClientInitVO? = null,
    /**
     * 角色code
     */
    var roleCode: String? = "",


    var roleType: String? = "",
    /**
     * 角色名称
     */
    var roleName: String? = "",
    /**
     * 渠道code
     */
    var  channelSourceCode: String? = "",
    /**
     * token
     */
     var token: String? = "",
    /**
     * 升级提示信息
     */
     var upgradeMsg: String? = "",
    /**
     * 加密手机号
     */
     var encryptPhoneNum: String? = "",
    /**
     * 用户编码
     */
    var userCode: String? = "",

    /**
     * 用户编码 2
     */
    var userCode2: String? = "",

    /**
     * 机构类型名称
     */
     var tenementTypeName: String? = "",

    /**
     * 渠道名称
     */
     var  channelSourceName: String? = "",

    /**
     * 机构code
     */
     var tenementCode: String? = "",

    /**
     * 机构名称
     */
     var tenementName: String? = "",

    /**
     * 网点Code
     */
     var outletCode: String? = "",

    /**
     * 网点名称
     */
     var outletName: String? = "",

    /**
     * 网点类型
     */
     var outletType: String? = "",


    var success: Boolean = false,

    var message: String = "",
    /**
     * 员工属性
     */
     var employeeAttribute: String? = "0",
    /**
     * 机构类型
     */
     var tenementType: String? = "",
    /**
     * 机构父类型名称
     */
     var tenementTypeParentName: String? = "",
    /**
     * 机构父类型
     */
     var tenementTypeParent: String? = "",
    /**
     * 机构省
     */
     var provinceName: String? = "",
    /**
     * 机构市
     */
     var cityName: String? = "",
    /**
     * 机构区/县
     */
     var countyName: String? = "",
    /**
     * 机构部门
     */
     var departmentName: String? = "",
    /**
     * 机构省code
     */
     var provinceCode: String? = "",
    /**
     * 机构市code
     */
     var cityCode: String? = "",
    /**
     * 机构区/县code
     */
    var countyCode: String? = "",

    ) : Serializable
