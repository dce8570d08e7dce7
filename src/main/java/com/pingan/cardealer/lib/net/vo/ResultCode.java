package com.pingan.cardealer.lib.net.vo;

/**
 * Result codes the network layer tells apart: success, and an expired sign-in (with the logout
 * dialog, or clearing the token without one).
 */
public enum ResultCode implements IErrorCode {
    /**
     * The codes are the HTTP status numbers 200, 401 and 403. The messages are text shown to the
     * user.
     */
    SUCCESS(200, "成功"),
    UNAUTHORIZED(401, "登录已失效，请重新登录"),
    UNAUTHORIZED_NO_DIALOG_CLEAR_TOKEN(403, "登录已失效");

    private final int code;
    private final String message;

    ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
