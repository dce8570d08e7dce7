/*
 * Holds one shared, mutable SDK name, reached through a lazily created instance.
 */
package ad;

/**
 * SDK配置信息
 */
public class SdkConfig2 {
    public static volatile SdkConfig2 instance;

    public String name;

    public SdkConfig2() {
    }

    /**
     * Double-checked locking; the volatile field lets other threads see the finished object.
     */
    public static SdkConfig2 getInstance() {
        if (instance == null) {
            synchronized (SdkConfig2.class) {
                if (instance == null) {
                    instance = new SdkConfig2();
                }
            }
        }

        return instance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
