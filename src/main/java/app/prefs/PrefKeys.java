/*
 * Collects constant string keys for stored app values: boot and display timestamps, device id,
 * download paths, ids and URLs, ad switches, and consent. Each literal is distinct, and changing
 * one leaves any value saved under the old string unreachable through that key.
 */
package app.prefs;

public final class PrefKeys {

    //是否是第一次开启app的时间
    public static final String firstBootTime = "time_first_boot";
    //设备唯一ID
    public static final String deviceId = "key_device_id";
    //校准因子
    public static final String calibrationFactor = "key_calibration_factor";
    //下载安装app的下载后的apk文件路径
    public static final String apkPathApp = "key.apk.path.app";
    //下载安装app的ARCore的下载后的apk文件路径
    public static final String apkPathArcore = "key.apk.path.arcore";
    //下载安装app的ARCore的下载后的xapk安装包路径
    public static final String xapkInstallerPathArcore = "key.xapk.installer.path.arcore";
    //广告是否在中国被关闭
    public static final String adCloseInChina = "key.is.ad.close.in.china";
    //开屏广告是否展示
    public static final String adOpenOpenScreen = "key.is.ad.open.open.screen";

    //ARCore安装包下载链接
    public static final String urlArCore = "key.url.ar.core";

    /**
     * Key for the ARCore XAPK package download link. It pairs with urlArCore, which holds the
     * plain APK link.
     */
    public static final String urlArXapk = "key.url.ar.xapk";

    //中国地区推广下载链接
    public static final String promoteUrlCn = "key.promote.url.cn";

    //东南亚地区推广下载链接
    public static final String promoteUrlSea = "key.promote.url.sea";

    //世界范围广告是否被关闭
    public static final String adCloseInWorld = "key.is.ad.close.in.world";

    /**
     * Key recording whether the user accepted the privacy terms.
     */
    public static final String agreePrivacy = "key.agree.privacy";

    // 开屏广告显示时的时间
    public static final String timeOpenAdShowed = "key.time.open.ad.showed";

    // 插页广告显示时的时间
    public static final String timeInterAdShowed = "key.time.inter.ad.showed";

    // 评论弹窗显示过
    public static final String timeCommentDialogShown = "key.time.comment.dialog.showed";

    // 用户启动app的时间
    public static final String timeUserOpenApp = "key.time.user.open.app";

    /**
     * Key for the time a reward ad was shown, alongside the open-screen and interstitial
     * timestamps above.
     */
    public static final String timeRewardAdShown = "key.time.reward.ad.showed";

    //用户开启app的次数
    public static final String timesUserOpenApp = "key.times.user.open.app";

    // 点击了评论弹窗确定
    public static final String hasClickedCommentOk = "key.has.click.comment.ok";

    // 用户进入时拒绝定位权限的时间
    public static final String timeRejectLocationOnEnter = "key.time.reject.location.on.enter";

    /**
     * Key for the download id of the app APK, whose file path is stored under apkPathApp.
     */
    public static final String downloadServiceIdApp = "key.download.service.id.app";

    /**
     * Key for the download id of the ARCore APK, which pairs with apkPathArcore.
     */
    public static final String downloadServiceIdArcore = "key.download.service.id.arcore";

    /**
     * Key for the download id of the ARCore XAPK, which pairs with xapkInstallerPathArcore.
     */
    public static final String downloadServiceIdXapk = "key.download.service.id.xapk";

    //是否有新的版本
    public static final String hasNewVersion = "key.has.new.version";
}
