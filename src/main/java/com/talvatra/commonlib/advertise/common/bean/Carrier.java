/*
 * Pairs each carrier category with a numeric type from 0 to 4 and a Chinese display name, with
 * UNKNOWN and OTHER for unmatched cases.
 */
package com.talvatra.commonlib.advertise.common.bean;

/**
 * 运营商信息
 */
public enum Carrier {

    UNKNOWN(0, "未知"),
    CMCC(1, "中国移动"),
    CUCC(2, "中国联通"),
    CTCC(3, "中国电信"),
    OTHER(4, "其他");

    Carrier(int type, String name) {
        this.type = type;
        this.name = name;
    }

    // 运营商类型
    private int type;
    // 运营商名称
    private String name;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
