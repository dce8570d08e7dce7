package app.plugin;

/**
 * 文 件 名: PluginCodes
 */
public class PluginCodes {
    /**
     *  接口返回码
     */
    public static final int CODE_OK = 0;
}
