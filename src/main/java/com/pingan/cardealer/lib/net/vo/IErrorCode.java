/*
 * Contract pairing a numeric error code with its message text.
 */
package com.pingan.cardealer.lib.net.vo;

/**
 * 错误码与错误信息
 */
public interface IErrorCode {
    int getCode();

    String getMessage();
}//~
