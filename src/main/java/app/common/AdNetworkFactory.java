/*
 * Creates objects by reflection through a public no-argument constructor: either an ad network
 * from a fully qualified class name, or an instance of the first type argument of an object's
 * generic superclass. Both methods return null when reflection fails instead of throwing.
 */
package app.common;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.ads.thirdsdk.adn.interfaces.IAdn;
import com.talvatra.commonlib.advertise.common.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;

public class AdNetworkFactory {
    public static final int NONE = 0;

    /**
     * Returns null for a null or empty name, a missing class, no public no-argument constructor,
     * or a constructor that throws.
     */
    public static IAdn createAdNetwork(String adnClassPath) {
        if (TextUtils.isEmpty(adnClassPath)) {
            return null;
        }
        IAdn instance = null;
        try {
            instance = (IAdn) Class.forName(adnClassPath).getConstructor().newInstance();
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            LogUtils.printStackTrace(e);
            return instance;
        }
        if (LogUtils.isEnabled) {
            LogUtils.d("[AdNetwork] getAdNetwokrd instance for " + adnClassPath);
        }
        return instance;
    }

    public static <T> T createSuperTypeArgInstance(Object clazz) {
        try {
            // Example: an object of class Foo extends Base<Bar> yields a new Bar. A
            // non-parameterized superclass fails the cast and yields null.
            return (T) ((Class) ((ParameterizedType) clazz.getClass().getGenericSuperclass()).getActualTypeArguments()[0]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
