/*
 * Hands out one shared ConfigManager through a holder class, and gives callers the Settings object
 * from SettingsProvider's holder.
 */
package app.config;

import provider.SettingsProvider;
import settings.Settings;

public class ConfigManager {

    public ConfigManager() { }
    /**
     *  静态内部类持有单例
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, so class loading alone makes this
         * single instance.
         */
        public static final ConfigManager INSTANCE = new ConfigManager();

        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 获取设置项目接口
     */
    public Settings getSettings(){
        return SettingsProvider.InstanceHolder.getInstance();
    }
}
