/*
 * Reports whether optional adapter or SDK classes are present by loading a fixed class name with
 * Class.forName; a thrown exception, such as ClassNotFoundException, yields false.
 */
package ad.support;

public class SdkDetector {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasAdmobileAdapter() {
        return classExists("cn.zalretro.adsuyi.adapter.admobile.ADSuyiIniter");
    }

    public static boolean hasWxMiniProgram() {
        return classExists("com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram");
    }

    public static boolean hasCalrizoAdapter() {
        return classExists("cn.zalretro.adsuyi.adapter.calrizo.ADSuyiIniter");
    }
}
