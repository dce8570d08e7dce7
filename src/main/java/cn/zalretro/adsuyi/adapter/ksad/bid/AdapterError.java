/*
 * Holds an error code and message as a plain value object, passed to KsLoadCallback.onError when a
 * Kuaishou ad load fails.
 */
package cn.zalretro.adsuyi.adapter.ksad.bid;

public class AdapterError {
    public int errorCode;
    public String errorMsg;

    public AdapterError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
