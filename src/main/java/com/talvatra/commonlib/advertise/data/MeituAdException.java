/*
 * Checked exception that carries an integer error code and a message string alongside the usual
 * Throwable message and cause; both fields can be changed after construction through the setters.
 */
package com.talvatra.commonlib.advertise.data;

public class MeituAdException extends Exception {

    private String errorMessage = "";
    /**
     * -1 and the empty string remain whenever a constructor does not supply the value; for
     * example, new MeituAdException(5) has the message "".
     */
    private int errorCode = -1;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public MeituAdException() {
    }

    public MeituAdException(final String message) {
        super(message);
        this.errorMessage = message;
    }

    public MeituAdException(final int errorCode) {
        this.errorCode = errorCode;
    }

    public MeituAdException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public MeituAdException(final int errorCode, final String message, final Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public MeituAdException(final Throwable cause) {
        super(cause);
        // Can still be null when the cause exists but has no message, since getMessage is copied
        // as is.
        this.errorMessage = cause != null ? cause.getMessage() : "";
    }

    @Override
    public String toString() {
        // Shows only the two fields, not the cause.
        return "MeituAdException{" +
                "errorMessage='" + errorMessage + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

    /**
     * A separate checked exception, not a subclass of MeituAdException, so catching
     * MeituAdException does not catch it.
     */
    public static class UnSupportedException extends Exception {
    }
}
