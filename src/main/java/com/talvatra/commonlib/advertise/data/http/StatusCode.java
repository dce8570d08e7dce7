/*
 * Holds the int status codes shared across the ad SDK. MeituAdDataFetcher treats only SUCCEED
 * (2000) as a successful bid and reports a null reply as NO_AD (2004). SdkSettingFetcher compares
 * against the literals 2000 and 2004 and accepts both. Codes at or below -1001 are client-side and
 * server-side failure categories that are reported through MeituAdException.
 */
package com.talvatra.commonlib.advertise.data.http;

/**
 * 状态码
 */
public class StatusCode {

    // 存在响应数据
    public static final int SUCCEED = 2000;

    // 请求广告素材无广告返回
    public static final int NO_AD = 2004;

    // 异常错误
    public static final int EXCEPTION_SDK_FORBIDDEN = -11;  // 功能禁用
    /**
     * Set by MeituAdDataFetcher when protobuf parsing of a bid reply throws
     * InvalidProtocolBufferException.
     */
    public static final int EXCEPTION_RESPONSE_PARSE = -21;   // 响应解析异常

    // 没有激励广告
    public static final int HAVE_NO_REWARD_DATA = -1001;

    // 其他错误
    public static final int PARAM_NOT_AVAILABLE = -1002; // adSlot参数或callback参数错误
    public static final int ORIENTATION_NOT_IDENTICAL = -1003; // 横竖屏不一致
    /**
     * Has no inline description. Going by its name only, it belongs with the client-side errors
     * above.
     */
    public static final int HAS_NO_NET = -1004;

    // 服务端错误
    public static final int INVALIDE_PARAMS = -2001;    // 请求参数不合法，服务端提示，客户端直接透传
    public static final int GET_AD_RESP_NOT_VALIDE = -2003;    // 获取广告响应不合法，非json数据及数据格式校验失败
    public static final int _3RD_SDK_VERSION_NOT_MATCH = -2004;  // 广告返回的sdksid版本与本地不一致
    public static final int SDK_NAME_NOT_RIGHT = -2005;  // 广告数据sdk字段返回错误
    public static final int CREATE_ADN_FAILED = -2006;  // 创建广告填充器失败
    public static final int RENDER_TYPE_NOT_MATCH = -2007;  // 广告renderType返回错误,null或者非法值
    public static final int AD_KIND_NOT_MATCH = -2008;  // 请求广告数与获取广告数不匹配
    public static final int PERMISSIONS_NOT_GRANTED = -2009;  // 没有足够的权限申请
    public static final int ADN_ERROR = -2103;  // ADN 创建错误


    /**
     * The -21xx codes above -2100 group third-party SDK fill and render outcomes, while ADN_ERROR
     * (-2103) sits in the block above.
     */
    public static final int NO_3RD_SDK_RESP = -2101;     // 没有任何第三方SDK响应
    public static final int NO_3RD_SDK_HAS_RIGHT_RESP = -2102;     // 没有任何第三方SDK响应正确信息
    public static final int NO_AVAILABLE_AD = -2104;    // 广告返回非预期的空，may impossible
    public static final int _3RD_SDK_UNAVAILABLE = -2105;    // 广告返回非预期的第三方SDK错误，may impossible
    public static final int _3RD_SDK_FAILED = -2106;    // 第三方SDK返回广告填充失败，具体实现参考第三方SDK文档
    public static final int _3RD_SDK_RENDER_FAILED = -2107;    // 第三方SDK渲染失败

}
