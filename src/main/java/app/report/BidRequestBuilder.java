/*
 * Assembles the protobuf messages and the parameter object the SDK sends to its server: an
 * activation request, a bid request for one ad slot, a tracking event (QEnv) and a settings
 * request. Each builder reads device and app values from the shared CommonParamsModel, whose
 * getters cache a value on first use. These are combined with values read from SdkConfig2,
 * LocationHelper and NetworkUtils at call time. The bid and settings requests carry an Auth block
 * whose token comes from sign() over the app id, channel, current second and region.
 * refreshDeviceInfo warms the model's caches on the main thread and a serial executor, so later
 * builds mostly read stored fields.
 */
package app.report;

import android.text.TextUtils;
import android.util.Base64;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.ThreadUtils;
import com.talvatra.commonlib.advertise.data.bean.ActivationRequestParams;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.Base;
import com.talvatra.commonlib.advertise.data.bean.pb.QEnvOuterClass;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidRequestOuterClass;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkSettingRequestOuterClass;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import app.lorveno.AdSettings;
import app.lorveno.LocationHelper;
import app.lorveno.ThreadPools;
import app.common.AesUtils;
import app.common.DeviceUtils;
import app.common.HashUtils;
import app.common.NetworkUtils;
import sdk.startup.SdkConfig2;

/**
 * 竞价请求(bid request)的构建者
 */
public class BidRequestBuilder {
    public static final String TAG = "c";
    /**
     * Device and app values read by every builder method. The constructor creates it and the
     * refresh methods fill its caches, so the requests of any instance reflect whatever has been
     * cached in this model.
     */
    public CommonParamsModel commonParams;

    public BidRequestBuilder() {
        commonParams = new CommonParamsModel();
    }

    /**
     * Joins the four values with underscores and hashes the result. For example, appId "A",
     * appSecret "S", timestamp "100" and region "R" give HashUtils.hash("A_S_100_R"). Any change
     * to the argument order or the separator changes every token produced.
     */
    public final String sign(String appId, String appSecret, String timestamp, String region) {
        String sb = appId + "_" +
                appSecret + "_" +
                timestamp + "_" +
                region;
        return HashUtils.hash(sb);
    }

    /**
     * Returns the single instance held by InstanceHolder, created when that class is first
     * initialized. The public constructor still allows separate instances, each with its own
     * CommonParamsModel.
     */
    public static BidRequestBuilder getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * 构建设备激活请求的参数
     */
    public ActivationRequestParams buildActivationParams(String uid, String gid, String oaid) {
        // Fields are filled straight from the model getters and SdkConfig2 at call time. Unlike
        // the protobuf builders, there is no try block here, so an exception from any getter
        // propagates to the caller.
        ActivationRequestParams params = new ActivationRequestParams();
        // app_key takes SdkConfig2's channel value and channel (below) takes its token value. This
        // is the same pairing the protobuf App blocks use for id and channel.
        params.setApp_key(SdkConfig2.getInstance().getChannel());
        params.setApp_version(commonParams.getAppVersion());         //App应用的当前版本号
        params.setChannel(SdkConfig2.getInstance().getToken());               //App应用的渠道号
        params.setImei(commonParams.getImei());
        params.setMac_addr(commonParams.getMac());
        params.setSdk_version("MY_VERSION_NAME");           //SDK版本号
        params.setOs_version(commonParams.getOsVersion());            //Android OS版本号
        params.setDevice_model(commonParams.getModel());            //手机型号
        params.setResolution(commonParams.getResolution());          //手机分辨率
        params.setCarrier(commonParams.getCarrierName());
        // The network type is queried fresh on each call rather than cached in the model.
        params.setNetwork(NetworkUtils.getNetworkType(SdkConfig2.getInstance().getAppContext(), ""));               //当前网络类型
        params.setLanguage(DeviceUtils.getLanguage());
        params.setIccid(commonParams.getIccid());
        params.setUid(uid);
        params.setTimezone(commonParams.getTimezone());
        params.setSrc_ip(NetworkUtils.getLocalIpAddress());
        // Root state is encoded as 2 for rooted and 1 for not rooted. isJailbroken re-runs the
        // root check on every call.
        params.setIs_root(commonParams.isJailbroken() ? 2 : 1);               //是否Root
        params.setGid(gid);
        params.setAndroid_id(commonParams.getAndroidId());            //Android ID
        params.setDevice_brand(commonParams.getBrand());              //设备制造商
        params.setResolution_logical(commonParams.getResolutionLogical());
        params.setOaid(oaid);
        return params;
    }

    /**
     * 构建竞价的请求
     */
    public SdkBidRequestOuterClass.SdkBidRequest buildBidRequest(MtAdSlot adSlot) {
        final int deviceRunTime = DeviceUtils.getUptimeSeconds();
        // The current second is captured once, so the auth timestamp and the token signed from it
        // share the identical value. For example, 1,700,000,123,456 ms divided by 1000 gives
        // 1,700,000,123 s, which the int cast keeps.
        final int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000L);
        SdkBidRequestOuterClass.SdkBidRequest.Builder sdkBidBuilder = SdkBidRequestOuterClass.SdkBidRequest.newBuilder();
        // Any exception inside this block is printed and swallowed. build() then returns whatever
        // was set before the failure, so a failure part-way yields a request holding only the
        // earlier fields.
        try {
            // A fresh random UUID per call gives each bid request its own id.
            final String requestId = UUID.randomUUID().toString();
            sdkBidBuilder.setRequestId(requestId);
            //基本信息start
            SdkBidRequestOuterClass.SdkBidRequest.Auth.Builder authSdkBuilder = SdkBidRequestOuterClass.SdkBidRequest.Auth.newBuilder();
            authSdkBuilder.setId(SdkConfig2.getInstance().getAppId());//AppId
            authSdkBuilder.setTimestamp(currentTimeSeconds);//秒
            // The channel value is passed in the appSecret position of sign(). The timestamp is
            // passed as its decimal text, matching the value set on the auth block just above.
            final String token = sign(SdkConfig2.getInstance().getAppId(), SdkConfig2.getInstance().getChannel(), currentTimeSeconds + "", SdkConfig2.getInstance().getRegion());
            authSdkBuilder.setToken(token);
            LogUtils.d("Request Token created");
            sdkBidBuilder.setAuth(authSdkBuilder);

            SdkBidRequestOuterClass.SdkBidRequest.Device.Builder deviceBuilder = SdkBidRequestOuterClass.SdkBidRequest.Device.newBuilder();
            deviceBuilder.setDeviceTypeValue(commonParams.getDeviceType());
            deviceBuilder.setBrand(commonParams.getBrand());
            deviceBuilder.setModel(commonParams.getModel());
            deviceBuilder.setMac(commonParams.getMac());
            deviceBuilder.setImei(commonParams.getImei());
            deviceBuilder.setAndroidId(commonParams.getAndroidId());
            deviceBuilder.setScreenWidth(commonParams.getScreenWidth());
            deviceBuilder.setScreenHeight(commonParams.getScreenHeight());
            deviceBuilder.setOrientationValue(commonParams.getOrientation());
            deviceBuilder.setOsTypeValue(commonParams.getOsType());
            deviceBuilder.setOsVersion(commonParams.getOsVersion() + "");
            deviceBuilder.setPhoneName(commonParams.getDeviceName());
            deviceBuilder.setLanguage(DeviceUtils.getLanguage());
            deviceBuilder.setUserAgent(commonParams.getUserAgent());
            deviceBuilder.setIccid(commonParams.getIccid());
            deviceBuilder.setImsi(commonParams.getImsi());
            deviceBuilder.setJailbreak(commonParams.isJailbroken());
            // The IP set here is the remote address stored in AdSettings, not the local interface
            // address used by the activation and QEnv builders.
            deviceBuilder.setIp(AdSettings.getInstance(SdkConfig2.getInstance().getAppContext())
                    .getRemoteIp());
            //添加GPS
            LocationHelper locationHelper = LocationHelper.getInstance();
            // Geo is attached only when LocationHelper reports a location; otherwise the field
            // stays unset. Latitude and longitude are sent as text produced by string
            // concatenation.
            if (locationHelper.hasLocation()) {
                deviceBuilder.setGeo(
                        SdkBidRequestOuterClass.SdkBidRequest.Device.Geo.newBuilder()
                                .setTypeValue(locationHelper.getProvider())
                                .setLatitude(locationHelper.getLatitude() + "")
                                .setLongitude(locationHelper.getLongitude() + "")
                                .build()
                );
            }
            deviceBuilder.setConnectTypeValue(NetworkUtils.getNetworkTypeCode(SdkConfig2.getInstance().getAppContext()));
            deviceBuilder.setSsid(NetworkUtils.getWifiSsid(SdkConfig2.getInstance().getAppContext()));

            deviceBuilder.setTimezone(commonParams.getTimezone());
            deviceBuilder.setPowerOnTime(deviceRunTime);
            // Build time is held in seconds as a long and narrowed to int for the protobuf field.
            deviceBuilder.setSysCompilingTime((int) commonParams.getSysCompilingTime());

            SdkBidRequestOuterClass.SdkBidRequest.Device.Carrier.Builder carrierBuilder = SdkBidRequestOuterClass.SdkBidRequest.Device.Carrier.newBuilder();
            carrierBuilder.setTypeValue(commonParams.getCarrierType());
            carrierBuilder.setName(commonParams.getCarrierName());
            deviceBuilder.setCarrier(carrierBuilder);

            sdkBidBuilder.setDevice(deviceBuilder);

            //APP start
            SdkBidRequestOuterClass.SdkBidRequest.App.Builder appBuilder = SdkBidRequestOuterClass.SdkBidRequest.App.newBuilder();
            appBuilder.setId(SdkConfig2.getInstance().getChannel()); //媒体ID
            appBuilder.setName(commonParams.getAppName());
            appBuilder.setPackageName(commonParams.getPackageName());
            appBuilder.setVersion(commonParams.getAppVersion());
            // Generated protobuf string setters reject null, so the channel is set only when a
            // token exists. Otherwise it is left at its default.
            if (SdkConfig2.getInstance().getToken() != null) {
                appBuilder.setChannel(SdkConfig2.getInstance().getToken());
            }
            appBuilder.setSdkVersion("MY_VERSION_NAME");
            sdkBidBuilder.setApp(appBuilder);

            //用户信息
            SdkBidRequestOuterClass.SdkBidRequest.User.Builder userBuilder = SdkBidRequestOuterClass.SdkBidRequest.User.newBuilder();
            userBuilder.setGenderValue(adSlot.getGender());
            userBuilder.setAgeValue(adSlot.getAgeRange());
            List<String> keywords = adSlot.getKeywords();
            // Keywords are added only for a non-null, non-empty list, so a slot without keywords
            // sends none.
            if (keywords != null && keywords.size() > 0) {
                userBuilder.addAllKeywords(keywords);
            }
            sdkBidBuilder.setUser(userBuilder);

            //基本信息end
            SdkBidRequestOuterClass.SdkBidRequest.AdSlot.Builder adSlotBuilder = SdkBidRequestOuterClass.SdkBidRequest.AdSlot.newBuilder();
            // The ad-slot id is taken from the slot's getAppId, not from SdkConfig2's app id.
            adSlotBuilder.setId(adSlot.getAppId());//广告位ID
            sdkBidBuilder.setAdSlot(adSlotBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkBidBuilder.build();
    }

    /**
     * 打点统计使用，构建统计模型
     */
    public QEnvOuterClass.QEnv buildQEnv(int timestamp, String adId, long videoPos, String adNetworkId, String resultCode) {
        // Unlike the other protobuf builders, this one has no overall try block. An exception from
        // any step propagates to the caller, for example a null adId rejected by the generated
        // protobuf setter.
        QEnvOuterClass.QEnv.Builder qEnvBuilder = QEnvOuterClass.QEnv.newBuilder();
        qEnvBuilder.setTimestamp(timestamp);
        qEnvBuilder.setAdId(adId);
        // Ad network id and result code are optional: null or empty strings leave those fields
        // unset.
        if (!TextUtils.isEmpty(adNetworkId)) {
            qEnvBuilder.setAdNetworkId(adNetworkId);
        }
        if (!TextUtils.isEmpty(resultCode)) {
            qEnvBuilder.setResultCode(resultCode);
        }
        // The position is narrowed from long to int. Values within int range, e.g. 15000L, pass
        // through unchanged.
        int videoPosition = (int) videoPos;
        try {
            //设置播放点
            qEnvBuilder.setVideoPos(videoPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //APP start
        Base.App.Builder appBuilder = Base.App.newBuilder();
        appBuilder.setId(SdkConfig2.getInstance().getChannel()); //媒体ID
        appBuilder.setName(commonParams.getAppName());
        appBuilder.setPackageName(commonParams.getPackageName());
        appBuilder.setVersion(commonParams.getAppVersion());
        if (SdkConfig2.getInstance().getToken() != null) {
            appBuilder.setChannel(SdkConfig2.getInstance().getToken());
        }
        appBuilder.setSdkVersion("MY_VERSION_NAME");
        qEnvBuilder.setApp(appBuilder);


        // The QEnv device block uses the shared Base message types. Unlike the bid request's
        // block, it carries the local IP and a network value, and does not set device type, phone
        // name or power-on time.
        Base.Device.Builder deviceBuilder = Base.Device.newBuilder();
        deviceBuilder.setBrand(commonParams.getBrand());
        deviceBuilder.setModel(commonParams.getModel());
        deviceBuilder.setMac(commonParams.getMac());
        deviceBuilder.setImei(commonParams.getImei());
        deviceBuilder.setAndroidId(commonParams.getAndroidId());
        deviceBuilder.setScreenWidth(commonParams.getScreenWidth());
        deviceBuilder.setScreenHeight(commonParams.getScreenHeight());
        deviceBuilder.setOrientationValue(commonParams.getOrientation());
        deviceBuilder.setOsTypeValue(commonParams.getOsType());
        deviceBuilder.setOsVersion(commonParams.getOsVersion());

        deviceBuilder.setLanguage(DeviceUtils.getLanguage());
        deviceBuilder.setUserAgent(commonParams.getUserAgent());
        deviceBuilder.setIccid(commonParams.getIccid());
        deviceBuilder.setImsi(commonParams.getImsi());
        deviceBuilder.setLocalIp(NetworkUtils.getLocalIpAddress());

        //添加GPS
        LocationHelper locationHelper = LocationHelper.getInstance();
        if (locationHelper.hasLocation()) {
            // Geo here includes accuracy but no provider type, unlike the bid and settings
            // requests.
            deviceBuilder.setGeo(
                    Base.Geo.newBuilder()
                            .setLatitude(locationHelper.getLatitude() + "")
                            .setLongitude(locationHelper.getLongitude() + "")
                            .setAccuracy(locationHelper.getAccuracy() + "")
                            .build()
            );
        }

        Base.Device.Carrier.Builder carrierBuilder = Base.Device.Carrier.newBuilder();
        carrierBuilder.setTypeValue(commonParams.getCarrierType());
        carrierBuilder.setName(commonParams.getCarrierName());
        deviceBuilder.setCarrier(carrierBuilder);

        deviceBuilder.setNetworkValue(NetworkUtils.getNetworkTypeCode(SdkConfig2.getInstance().getAppContext()));
        deviceBuilder.setSsid(NetworkUtils.getWifiSsid(SdkConfig2.getInstance().getAppContext()));

        deviceBuilder.setTimezone(commonParams.getTimezone());
        deviceBuilder.setJailbreak(commonParams.isJailbroken());


        deviceBuilder.setSysCompilingTime((int) commonParams.getSysCompilingTime());

        qEnvBuilder.setDevice(deviceBuilder);
        return qEnvBuilder.build();
    }

    /**
     * 创建用于拉取详细配置的请求参数
     * @param withAppList 是否携带用户安装App的列表信息
     * @return 可以直接发送给服务器的protobuffer
     */
    public SdkSettingRequestOuterClass.SdkSettingRequest buildSettingRequest(String sVersion, boolean withAppList) {
        // This uses the same capture-once timing as buildBidRequest: one second value feeds both
        // the auth timestamp and the signed token.
        final int deviceRunTime = DeviceUtils.getUptimeSeconds();
        final int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000L);
        SdkSettingRequestOuterClass.SdkSettingRequest.Builder sdkSettingBuilder = SdkSettingRequestOuterClass.SdkSettingRequest.newBuilder();
        // Exceptions are printed and swallowed as in buildBidRequest. A failure in any getter
        // therefore leaves the remaining fields unset, and the partly filled request is still
        // returned.
        try {
            final String requestId = UUID.randomUUID().toString();
            sdkSettingBuilder.setRequestId(requestId);
            // sVersion is copied into the request unchanged. A null value would be rejected by the
            // protobuf setter, and the catch would then skip the rest of the block.
            sdkSettingBuilder.setSVersion(sVersion);
            //Basic start
            SdkSettingRequestOuterClass.SdkSettingRequest.Auth.Builder authSdkBuilder = SdkSettingRequestOuterClass.SdkSettingRequest.Auth.newBuilder();
            authSdkBuilder.setId(SdkConfig2.getInstance().getAppId());
            authSdkBuilder.setTimestamp(currentTimeSeconds);//Seconds
            final String token = sign(SdkConfig2.getInstance().getAppId(), SdkConfig2.getInstance().getChannel(), currentTimeSeconds + "", SdkConfig2.getInstance().getRegion());
            authSdkBuilder.setToken(token);
            sdkSettingBuilder.setAuth(authSdkBuilder);

            //APP start
            SdkSettingRequestOuterClass.SdkSettingRequest.App.Builder appBuilder = SdkSettingRequestOuterClass.SdkSettingRequest.App.newBuilder();
            appBuilder.setId(SdkConfig2.getInstance().getChannel());
            appBuilder.setName(commonParams.getAppName());
            appBuilder.setPackageName(commonParams.getPackageName());
            appBuilder.setVersion(commonParams.getAppVersion());
            if (SdkConfig2.getInstance().getToken() != null) {
                appBuilder.setChannel(SdkConfig2.getInstance().getToken());
            }
            appBuilder.setSdkVersion("MY_VERSION_NAME");
            sdkSettingBuilder.setApp(appBuilder);

            SdkSettingRequestOuterClass.SdkSettingRequest.Device.Builder deviceBuilder = SdkSettingRequestOuterClass.SdkSettingRequest.Device.newBuilder();
            deviceBuilder.setDeviceTypeValue(commonParams.getDeviceType());
            deviceBuilder.setBrand(commonParams.getBrand());
            deviceBuilder.setModel(commonParams.getModel());
            deviceBuilder.setMac(commonParams.getMac());
            deviceBuilder.setImei(commonParams.getImei());
            deviceBuilder.setAndroidId(commonParams.getAndroidId());
            deviceBuilder.setScreenWidth(commonParams.getScreenWidth());
            deviceBuilder.setScreenHeight(commonParams.getScreenHeight());
            deviceBuilder.setOrientationValue(commonParams.getOrientation());
            deviceBuilder.setOsTypeValue(commonParams.getOsType());
            deviceBuilder.setOsVersion(commonParams.getOsVersion());
            deviceBuilder.setPhoneName(commonParams.getDeviceName());
            deviceBuilder.setLanguage(DeviceUtils.getLanguage());
            deviceBuilder.setUserAgent(commonParams.getUserAgent());
            deviceBuilder.setIccid(commonParams.getIccid());
            deviceBuilder.setImsi(commonParams.getImsi());
            deviceBuilder.setIp(AdSettings.getInstance(SdkConfig2.getInstance().getAppContext())
                    .getRemoteIp());

            //添加GPS
            LocationHelper locationHelper = LocationHelper.getInstance();
            if (locationHelper.hasLocation()) {
                deviceBuilder.setGeo(
                        SdkSettingRequestOuterClass.SdkSettingRequest.Device.Geo.newBuilder()
                                .setTypeValue(locationHelper.getProvider())
                                .setLatitude(locationHelper.getLatitude() + "")
                                .setLongitude(locationHelper.getLongitude() + "")
                                .build()
                );
            }

            SdkSettingRequestOuterClass.SdkSettingRequest.Device.Carrier.Builder carrierBuilder = SdkSettingRequestOuterClass.SdkSettingRequest.Device.Carrier.newBuilder();
            carrierBuilder.setTypeValue(commonParams.getCarrierType());
            carrierBuilder.setName(commonParams.getCarrierName());
            deviceBuilder.setCarrier(carrierBuilder);

            deviceBuilder.setConnectTypeValue(NetworkUtils.getNetworkTypeCode(SdkConfig2.getInstance().getAppContext()));
            deviceBuilder.setSsid(NetworkUtils.getWifiSsid(SdkConfig2.getInstance().getAppContext()));

            deviceBuilder.setTimezone(commonParams.getTimezone());
            deviceBuilder.setJailbreak(commonParams.isJailbroken());
            deviceBuilder.setPowerOnTime(deviceRunTime);
            deviceBuilder.setSysCompilingTime((int) commonParams.getSysCompilingTime());

            // The app list is added only when requested. prepareAppList has an empty body, so the
            // list sent is whatever the model's list already holds. It is serialized as a JSON
            // array, e.g. entries a and b become the text ["a","b"], then encrypted with the
            // region.
            if (withAppList) {
                commonParams.prepareAppList();
                List<String> list = commonParams.getAppList();
                deviceBuilder.setAppList(encryptAppList(new JSONArray(list).toString(),
                        SdkConfig2.getInstance().getRegion()));
            }
            sdkSettingBuilder.setDevice(deviceBuilder);
            //Basic end
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkSettingBuilder.build();
    }


    /**
     * Encrypt the App List
     *
     * @param str Initial data
     * @param region area
     * @return Encrypted data, or the initial data if encryption fails
     */
    public final String encryptAppList(String str, String region) {
        // Starts as the plain input, so the catch path can return it unchanged.
        String encryptedStr = str;
        try {
            // The string is turned into bytes with the platform default charset, which is UTF-8 on
            // Android. The bytes are then encrypted with the region and AesUtils' default key.
            byte[] encryptData = AesUtils.encryptBytes(str.getBytes(), region, AesUtils.defaultKey());
            // NO_WRAP keeps the output on one line, and URL_SAFE uses - and _ in place of + and /.
            // The text can therefore travel in a URL or form field without escaping.
            encryptedStr = Base64.encodeToString(encryptData, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedStr;
    }

    public void refreshDeviceInfo() {
        // Nothing is warmed before SdkConfig2 has an app context, since most getters read through
        // it.
        if (SdkConfig2.getInstance().getAppContext() == null || commonParams == null) {
            return;
        }

        // The user agent is fetched through the main-thread helper, so its first lookup and the
        // caching in the model happen on the UI thread. Later calls return the cached string from
        // any thread.
        ThreadUtils.runOnMainUIImmediate(new Runnable() {
            @Override
            public void run() {
                //在主线程中获取一次
                commonParams.getUserAgent();
            }
        });

        //异步获取
        ThreadPools.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The check is repeated because the task runs later on the serial executor, after
                // this method has returned.
                if (SdkConfig2.getInstance().getAppContext() == null || commonParams == null) {
                    return;
                }
                // Each call is made for its side effect: the getter stores the queried value in
                // the model, so later builds read cached fields instead of querying the system.
                // refreshMac always re-reads, whereas getMac would keep an existing value.
                commonParams.getDeviceType();//Get the device type
                commonParams.getBrand();
                commonParams.getModel();
                commonParams.refreshMac();
                commonParams.getImei();
                commonParams.getAndroidId();
                commonParams.getScreenWidth();
                commonParams.getScreenHeight();
                commonParams.getOrientation();
                commonParams.getOsVersion();
                commonParams.getDeviceName();

                commonParams.getIccid();
                commonParams.getImsi();

                commonParams.getTimezone();
                commonParams.getSysCompilingTime();

                commonParams.getAppName();
                commonParams.getPackageName();
                commonParams.getAppVersion();

                commonParams.getCarrierType();
                commonParams.getCarrierName();

                // The toString text is only built when logging is enabled, which avoids the string
                // work otherwise.
                if (LogUtils.isEnabled) {
                    LogUtils.d(TAG, commonParams.toString());
                }
            }
        });
    }

    /**
     * Refresh the MAC address and SIM related information.
     */
    public void refreshDeviceInfoSync() {
        // refreshMac overwrites the MAC every time. The SIM and carrier getters only query when
        // their cached value is empty or zero, so here they fill missing values and leave existing
        // ones in place.
        commonParams.refreshMac();
        commonParams.getIccid();
        commonParams.getImsi();
        commonParams.getCarrierName();
        commonParams.getCarrierType();
    }

    /**
     * Holder whose static initializer creates the instance when the class is first used. The JVM
     * runs class initialization once, so every getInstance call sees the same object unless the
     * public field is reassigned.
     */
    public static final class InstanceHolder {
        public static BidRequestBuilder instance;

        static {
            instance = new BidRequestBuilder();
        }

        public static BidRequestBuilder getInstance() {
            return instance;
        }
    }

}
