/*
 * Lists five payment modes for a function, each pairing a numeric code from 0 to 4 with a Chinese
 * display label that both getters expose.
 */
package com.talvatra.commonlib.account.mode.http;

public enum FunctionModeEnum {
    FREE(0, "免费使用"),
    ONLY_VIP(1, "只能开通会员使用"),
    VIP_OR_ENERGY(2, "可消耗能量或者开通会员使用"),
    ONLY_ENERGY(3, "只能消耗能量使用"),
    VIP_AND_ENERGY(4, "需要开通会员并且消耗能量点数"),
    ;

    private Integer payModeCode;
    private String payModeName;

    FunctionModeEnum(Integer payModeCode, String payModeName) {
        this.payModeCode = payModeCode;
        this.payModeName = payModeName;
    }

    public Integer getPayModeCode() {
        return payModeCode;
    }

    public String getPayModeName() {
        return payModeName;
    }
}
