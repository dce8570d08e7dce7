package app.config5;

/**
 * Compile-time constants for this build: release type, debug off.
 */
public final class BuildInfo {

    public static final String PACKAGE_NAME = "com.example.module.repository"; // 包名
    public static final boolean DEBUG_MODE = false;// 是否 debug 模式
    public static final String BUILD_TYPE = "release"; // 构建类型
}
