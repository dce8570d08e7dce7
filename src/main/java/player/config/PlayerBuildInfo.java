/*
 * Compile-time constants for package name, debug flag and build type.
 */
package player.config;

public final class PlayerBuildInfo {

    public static final String PACKAGE_NAME = "com.google.android.exoplayer2.core"; // 包名
    public static final boolean DEBUG_MODE = false;// 是否 debug 模式
    public static final String BUILD_TYPE = "release"; // 构建类型
}
