/*
 * Plain value object holding two strings, negative and risk, with a getter and setter for each;
 * both stay null until set.
 */
package com.talvatra.commonlib.account.mode.vo;

public class AccountVerificationVo {
    private String negative;
    private String risk;


    public String getNegative() {
        return negative;
    }

    public String getRisk() {
        return risk;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }
}
