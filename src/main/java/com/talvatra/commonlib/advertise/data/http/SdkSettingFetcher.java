/*
 * Fetches SDK configuration for an app id and reports it through SettingCallback. With the static
 * mock flag set, the response is read from a bundled file. Otherwise an encrypted settings request
 * is posted to the setting endpoint and the reply is parsed. Status 2000 and 2004, the values of
 * StatusCode.SUCCEED and NO_AD, both count as success. Failures carry no detail.
 */
package com.talvatra.commonlib.advertise.data.http;

import android.content.Context;

import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkSettingRequestOuterClass;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkSettingResponseOuterClass;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateDataUtil;

import admob.BoolLogger;
import app.report.BidRequestBuilder;
import net.jalvovia.RequestBuilder;
import net.jalvovia.ResponseCallback;
import net.jalvovia.body.ProtobufBody;
import app.common.AesUtils;

/**
 * 请求服务端配参
 */
public class SdkSettingFetcher {

    private static final String TAG = SdkSettingFetcher.class.getSimpleName();
    /**
     * Starts as true and is independent of MeituAdDataFetcher's flag, so each one is switched on
     * its own.
     */
    private static boolean mShouldMock = true;

    /**
     * ignoreCache is only forwarded to the request builder. The context is only null-checked.
     */
    public static void load(final Context context, String sdkAppId,boolean ignoreCache, final SettingCallback callback) {
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(new StringBuilder("[AdNetwork] [setting]  load mShouldMock:"), mShouldMock);
        }
        if (mShouldMock) {
            SdkSettingResponseOuterClass.SdkSettingResponse sdkSettingResponse = TemplateDataUtil.getSettingResponseFromFile();
            // Unlike the ad path, an empty-fill code 2004 is still delivered to onSucceed.
            if (sdkSettingResponse.getStatusCode() == 2000 || sdkSettingResponse.getStatusCode() == 2004) {
                if (callback != null) {
                    callback.onSucceed(sdkSettingResponse);
                }
            } else {
                deliverFail(callback);
            }
        } else {
            // A null context returns before any callback fires.
            if (context == null) {
                return;
            }
            SdkSettingRequestOuterClass.SdkSettingRequest sdkSettingRequest = BidRequestBuilder.getInstance().buildSettingRequest(sdkAppId,ignoreCache);
            if (LogUtils.isEnabled) {
                LogUtils.d("setting request: " + sdkSettingRequest.toString());
            }
            byte[] datas = AesUtils.encryptBytes(sdkSettingRequest.toByteArray(), "", AesUtils.defaultKey());
            // No timeout is set here, unlike the getad request, and null is passed as the first
            // send argument.
            RequestBuilder.url(ApiUrls.getBaseUrl() + ApiUrls.ApiPath.SETTING_PATH)
                    .body(new ProtobufBody(datas))
                    .header("X-Protocol-Ver", "1.0")
                    .header("X-Content-Encrypt", "1")
                    .send(null, new ResponseCallback.Listener() {
                        @Override
                        public void onFailed(int statusCode, String msg) {
                            // The transport status and message are discarded, and the callback
                            // only learns that the request failed.
                            deliverFail(callback);
                        }

                        @Override
                        public void onSucceed(byte[] data) {
                            if (data != null) {
                                try {
                                    SdkSettingResponseOuterClass.SdkSettingResponse response = SdkSettingResponseOuterClass.SdkSettingResponse.parseFrom(data);
                                    if (response.getStatusCode() == 2000 || response.getStatusCode() == 2004) {
                                        if (callback != null) {
                                            callback.onSucceed(response);
                                        }
                                    } else {
                                        deliverFail(callback);
                                    }
                                    // Returning here keeps the trailing deliverFail for null data
                                    // and caught exceptions only.
                                    return;
                                } catch (Exception e) {
                                    // An exception thrown inside callback.onSucceed also lands
                                    // here, so onFailed can follow onSucceed.
                                    LogUtils.printStackTrace(e);
                                }
                            }
                            deliverFail(callback);
                        }
                    });
        }
    }

    public static void setSettingMock(boolean shouldMock) {
        mShouldMock = shouldMock;
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(new StringBuilder("[AdNetwork] [setting] setting mock flag changed:mShouldMock:"), mShouldMock);
        }
    }


    /**
     * Success receives the whole parsed response. Failure carries no reason.
     */
    public interface SettingCallback {

        void onSucceed(SdkSettingResponseOuterClass.SdkSettingResponse resp);

        void onFailed();
    }

    private static void deliverFail(SettingCallback callback) {
        if (callback != null) {
            callback.onFailed();
        }
    }
}
