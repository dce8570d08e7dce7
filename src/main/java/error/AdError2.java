/*
 * Immutable pair of an ad error's code and message; getError returns the message and toString
 * prints both.
 */
package error;

/**
 * An ad error: its code and message.
 */
public class AdError2 {
    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError2{code=" + code + ", message=" + message + "}";
    }
}
