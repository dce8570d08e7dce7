/*
 * Pairs each negative error code with a Chinese message under the same number, so code -2001 goes
 * with ERROR_MESSAGE_2001. Two series are interleaved: 1xxx/2xxx codes cover initialization and
 * loading, and 3xxx codes cover mostly bidding reports and display checks, each declared under the
 * javadoc of the neighbouring 1xxx/2xxx code.
 */
package ad;

/**
 * 广告内错码
 */
public interface AdErrorCodes {

    /**
     * 广告容器不能为空
     */
    int ERROR_CODE_2001 = -2001;
    /**
     * The javadoc above speaks only of -2001; -3005 refuses display because a bidding loss was
     * already reported.
     */
    int ERROR_CODE_3005 = -3005;
    String ERROR_MESSAGE_2001 = "广告容器不能为空";
    String ERROR_MESSAGE_3005 = "广告已上报竞价失败，禁止展示";

    /**
     * 广告对象已被释放或者传入的Activity或Fragment为空
     */
    int ERROR_CODE_2002 = -2002;
    /**
     * -3006 to -3009 guard the win/loss report order: once either outcome is reported, the
     * opposite report and a repeat of the same one are rejected with distinct codes.
     */
    int ERROR_CODE_3006 = -3006;
    String ERROR_MESSAGE_2002 = "广告对象已被释放或者传入的Activity或Fragment为空";
    String ERROR_MESSAGE_3006 = "广告已上报竞价失败，请勿上报竞价成功";

    /**
     * 获取广告超时
     */
    int ERROR_CODE_2010 = -2010;
    int ERROR_CODE_3007 = -3007;
    String ERROR_MESSAGE_2010 = "获取广告超时";
    String ERROR_MESSAGE_3007 = "广告已上报竞价成功，请勿上报竞价失败";

    /**
     * 当前广告位没有获取到广告，请结合descList排查原因
     */
    int ERROR_CODE_2011 = -2011;
    int ERROR_CODE_3008 = -3008;
    String ERROR_MESSAGE_2011 = "当前广告位没有获取到广告，请结合descList排查原因";
    String ERROR_MESSAGE_3008 = "请勿重复上报竞价成功";

    /**
     * 获取广告时发生未知异常
     */
    int ERROR_CODE_2012 = -2012;
    int ERROR_CODE_3009 = -3009;
    String ERROR_MESSAGE_2012 = "获取广告时发生未知异常";
    String ERROR_MESSAGE_3009 = "请勿重复上报竞价失败";

    /**
     * PosId不能为空
     */
    int ERROR_CODE_2013 = -2013;
    int ERROR_CODE_3010 = -3010;
    String ERROR_MESSAGE_2013 = "PosId不能为空";
    String ERROR_MESSAGE_3010 = "广告竞价成功上报价格异常，禁止上报";

    /**
     * 初始化数据为空，可能是没有本地缓存的初始化数据并且初始接口请求失败
     */
    int ERROR_CODE_2014 = -2014;
    int ERROR_CODE_3011 = -3011;
    String ERROR_MESSAGE_2014 = "初始化数据为空，可能是没有本地缓存的初始化数据并且初始接口请求失败";
    String ERROR_MESSAGE_3011 = "广告已被使用，请勿重复展示";

    /**
     * AppId和包名不匹配
     */
    int ERROR_CODE_2015 = -2015;
    int ERROR_CODE_3012 = -3012;
    String ERROR_MESSAGE_2015 = "AppId和包名不匹配";
    String ERROR_MESSAGE_3012 = "广告等待初始化完成超时";

    /**
     * 没有找到当前PosId的配置信息，主要有以下三种情况 :
     * 1、初始化失败，本地没有初始化配置信息并且远程拉取初始化配置失败了，请检查网络或AppId是否正确；
     * 2、传入的PosId有误；
     * 3、如果前两条均正常，请后台检查该PosId是否配置
     */
    int ERROR_CODE_2016 = -2016;
    int ERROR_CODE_3013 = -3013;
    /**
     * The text spans four lines joined with \n, so it prints as a heading followed by the three
     * numbered causes.
     */
    String ERROR_MESSAGE_2016 = "没有找到当前PosId的配置信息，主要有以下三种情况 :\n" +
            "1、初始化失败，本地没有初始化配置信息并且远程拉取初始化配置失败了，请检查网络或AppId是否正确；\n" +
            "2、传入的PosId有误；\n" +
            "3、如果前两条均正常，请后台检查该PosId是否配置";
    String ERROR_MESSAGE_3013 = "物料类型异常";

    /**
     * 平台的广告位信息为空
     */
    int ERROR_CODE_2017 = -2017;
    int ERROR_CODE_3014 = -3014;
    String ERROR_MESSAGE_2017 = "平台的广告位信息为空";
    String ERROR_MESSAGE_3014 = "图片渲染失败";

    /**
     * 该PosId对应的广告类型不匹配
     */
    int ERROR_CODE_2018 = -2018;
    String ERROR_MESSAGE_2018 = "该PosId对应的广告类型不匹配";

    /**
     * 该PosId对应的广告渲染类型不匹配
     */
    int ERROR_CODE_2019 = -2019;
    String ERROR_MESSAGE_2019 = "该PosId对应的广告渲染类型不匹配";

    /**
     * 返回的广告数据为空
     */
    int ERROR_CODE_2110 = -2110;
    /**
     * -2110 and -2117 both reject an ad response: the first when the data is empty, the second
     * when it cannot be parsed.
     */
    String ERROR_MESSAGE_2110 = "返回的广告数据为空";

    /**
     * 初始化异常
     */
    int ERROR_CODE_1000 = -1000;
    int ERROR_CODE_2113 = -2113;
    String ERROR_MESSAGE_1000 = "初始化异常";
    /**
     * Ends with " : ", leaving room for a detail to be concatenated after it.
     */
    String ERROR_MESSAGE_2113 = "初始化配置信息拉取失败并且需要阻止广告加载 : ";

    /**
     * AppId不能为空
     */
    int ERROR_CODE_1001 = -1001;
    int ERROR_CODE_2115 = -2115;
    String ERROR_MESSAGE_1001 = "AppId不能为空";
    String ERROR_MESSAGE_2115 = "X5内核启动失败";

    /**
     * SDK初始化必须在主线程
     */
    int ERROR_CODE_1002 = -1002;
    int ERROR_CODE_2116 = -2116;
    String ERROR_MESSAGE_1002 = "SDK初始化必须在主线程";
    String ERROR_MESSAGE_2116 = "SHA1值校验失败";

    /**
     * 请求过期
     */
    int ERROR_CODE_1003 = -1003;
    int ERROR_CODE_2117 = -2117;
    String ERROR_MESSAGE_1003 = "请求过期";
    String ERROR_MESSAGE_2117 = "广告接口数据解析失败";

    /**
     * 初始化接口数据为空
     */
    int ERROR_CODE_1006 = -1006;
    int ERROR_CODE_2118 = -2118;
    String ERROR_MESSAGE_1006 = "初始化接口数据为空";
    String ERROR_MESSAGE_2118 = "h5获取为空";

    /**
     * 初始化接口KEY为空
     */
    int ERROR_CODE_1007 = -1007;
    int ERROR_CODE_2119 = -2119;
    String ERROR_MESSAGE_1007 = "初始化接口KEY为空";
    String ERROR_MESSAGE_2119 = "加载器已被销毁";

    /**
     * 初始化接口数据解密失败
     */
    int ERROR_CODE_1008 = -1008;
    int ERROR_CODE_2120 = -2120;
    String ERROR_MESSAGE_1008 = "初始化接口数据解密失败";
    String ERROR_MESSAGE_2120 = "当前不支持gdtjs广告";

    /**
     * 初始化接口数据解析失败
     */
    int ERROR_CODE_1009 = -1009;
    int ERROR_CODE_2121 = -2121;
    String ERROR_MESSAGE_1009 = "初始化接口数据解析失败";
    String ERROR_MESSAGE_2121 = "广告素材下发类型错误（如视频类广告却下发图文类素材）";

    /**
     * 请求的初始化数据为空
     */
    int ERROR_CODE_1013 = -1013;
    int ERROR_CODE_2122 = -2122;
    String ERROR_MESSAGE_1013 = "请求的初始化数据为空";
    String ERROR_MESSAGE_2122 = "广告素材下发类型错误（激励视频数据异常）";

    /**
     * OAID适配器必须集成
     */
    int ERROR_CODE_1014 = -1014;
    int ERROR_CODE_3001 = -3001;
    String ERROR_MESSAGE_1014 = "OAID适配器必须集成, 如已经集成请检查混淆是否正确";
    String ERROR_MESSAGE_3001 = "开屏广告视图未添加进容器中进行展示";

    /**
     * SDK还未初始化
     */
    int ERROR_CODE_1015 = -1015;
    int ERROR_CODE_3002 = -3002;
    String ERROR_MESSAGE_1015 = "SDK还未初始化";
    /**
     * Only this message holds format specifiers: %1$d takes the container height and %2$d the
     * screen height, both in px; String.format(ERROR_MESSAGE_3002, 1200, 2400) reads 1200px and
     * 2400px, and 1200 is under 75% of 2400 (1800).
     */
    String ERROR_MESSAGE_3002 = "开屏广告容器高度小于屏幕高度的百分之75,当前广告容器高度%1$dpx,屏幕高度%2$dpx";

    /**
     * SDK初始化必须在主进程
     */
    int ERROR_CODE_1016 = -1016;
    int ERROR_CODE_3003 = -3003;
    String ERROR_MESSAGE_1016 = "SDK初始化必须在主进程";
    /**
     * The message sets a ten-minute limit on showing an ad after it is obtained.
     */
    String ERROR_MESSAGE_3003 = "广告超时展示，请在10分钟内展示广告";

    /**
     * 必须在主线程获取广告
     */
    int ERROR_CODE_2000 = -2000;
    int ERROR_CODE_3004 = -3004;
    String ERROR_MESSAGE_2000 = "必须在主线程获取广告";
    /**
     * -3004 names sendWinNotice: a win must be reported before the ad is rendered or shown, which
     * ties it to the -3005 to -3010 rules.
     */
    String ERROR_MESSAGE_3004 = "广告未调用竞价成功上报，不予以展示请先调用sendWinNotice方法通知服务端竞价成功，再进行广告的渲染或展示";

}
