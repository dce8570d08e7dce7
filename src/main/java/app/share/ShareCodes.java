package app.share;

/**
 * 文 件 名: ShareCodes
 */
public class ShareCodes {
    /**
     *  接口返回码
     */
    public static final int CODE_OK = 0;
}
