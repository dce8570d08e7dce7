// Stand-in for the ADSuyi SDK's error (see cn.zalretro.adsuyi.ADSuyiSdk): a code and a message.
package cn.zalretro.adsuyi.ad.error;

public class ADSuyiError {
    private final int code;
    private final String error;

    public ADSuyiError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    /**
     * An error of one network source: the message names the platform and its position id.
     */
    public static ADSuyiError createErrorDesc(String platform, String platformPosId, int code, String error) {
        return new ADSuyiError(code, "platform: " + platform + ", platformPosId: " + platformPosId + ", " + error);
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "code: " + code + ", error: " + error;
    }
}
