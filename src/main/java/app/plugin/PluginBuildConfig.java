/*
 * Fixed release build constants for this module: debugging is off, plus its package name and build
 * type.
 */
package app.plugin;

/**
 * 工程自动生成的文件，别修改
 */
public final class PluginBuildConfig {
    public static final boolean DEBUG = false;
    public static final String packageName = "com.talvatra.lib.plugin";
    public static final String buildType = "release";
}
