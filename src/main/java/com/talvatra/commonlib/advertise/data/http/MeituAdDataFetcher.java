/*
 * Fetches ad material for a slot and hands the parsed bid response to a BidCallback. When the
 * static mock flag is set, the response comes from a bundled file. Otherwise the request is built
 * from the slot, encrypted, and posted to the getad endpoint, and the reply is parsed as a
 * protobuf. In both paths the status code decides success or failure. After every parsed response,
 * the shared AdSettings records its version and remote IP.
 */
package com.talvatra.commonlib.advertise.data.http;

import android.content.Context;

import com.google.protobuf.InvalidProtocolBufferException;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidRequestOuterClass;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateDataUtil;

import app.lorveno.AdSettings;
import app.common.AesUtils;
import app.report.BidCallback;
import app.report.BidRequestBuilder;
import admob.BoolLogger;
import net.jalvovia.RequestBuilder;
import net.jalvovia.ResponseCallback;
import net.jalvovia.body.ProtobufBody;
import sdk.startup.SdkConfig2;

/**
 * 素材请求
 */
public class MeituAdDataFetcher {

    private static final boolean DEBUG = false;
    public static final String TAG = MeituAdDataFetcher.class.getSimpleName();
    /**
     * Starts as true, so loadAdData serves the file-based response until setSettingMock(false) is
     * called. This flag is separate from the one in SdkSettingFetcher.
     */
    private static boolean mShouldMock = true;

    /**
     * The callback may be null. Every failure goes through deliverLoadFailed, which skips a null
     * callback.
     */
    public static void loadAdData(final Context context, final MtAdSlot mtAdSlot, final BidCallback callback) {
        // 使用本地数据代替网络数据
        if (mShouldMock) {
            // A null result from the file is reported as NO_AD.
            SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse = TemplateDataUtil.getResponseFromFile();
            if (sdkBidResponse != null) {
                // Only SUCCEED (2000) reaches onSuccess. Any other code, including NO_AD, becomes
                // a MeituAdException carrying that code.
                if (sdkBidResponse.getStatusCode() == StatusCode.SUCCEED) {
                    if (callback != null) {
                        callback.onSuccess(sdkBidResponse);
                    }
                } else {
                    deliverLoadFailed(callback, new MeituAdException(sdkBidResponse.getStatusCode()));
                }
                // Runs after the callback for both success and failure codes. It uses the
                // application context from SdkConfig2, not the context argument.
                AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).checkVersionChanged(sdkBidResponse.getSVersion());
                AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).setRemoteIp(sdkBidResponse.getRemoteIp());
            } else {
                deliverLoadFailed(callback, new MeituAdException(StatusCode.NO_AD, "Ad data is null."));
            }

        } else {
            // Returns without invoking the callback, so a caller waiting on it gets no result.
            if (context == null || mtAdSlot == null) {
                LogUtils.flow("Context and MtAdSlot not be null.");
                return;
            }

            SdkBidRequestOuterClass.SdkBidRequest sdkBidRequest = BidRequestBuilder.getInstance().buildBidRequest(mtAdSlot);
            if (LogUtils.isEnabled) {
                LogUtils.d("getad request: " + sdkBidRequest.toString());
            }
            // Enforces a 1000 ms floor on the configured connect timeout, then narrows it to int.
            // A setting of 300 gives 1000, and 5000 stays 5000.
            int timeOut = (int) Math.max(AdSettings.getInstance(context).getConnectTimeout(), 1000L);
            // The serialized request is encrypted with AesUtils' default key. The
            // X-Content-Encrypt header below tells the server the body is encrypted.
            byte[] datas = AesUtils.encryptBytes(sdkBidRequest.toByteArray(), "", AesUtils.defaultKey());
            RequestBuilder.url(ApiUrls.getBaseUrl() + ApiUrls.ApiPath.GETAD_PATH)
                    .body(new ProtobufBody(datas))
                    .header("X-Protocol-Ver", "1.0")
                    .header("X-Content-Encrypt", "1")
                    .timeout(timeOut)
                    .send(mtAdSlot.getAppId(), new ResponseCallback.Listener() {

                        // The transport's status code and message go straight into the exception
                        // passed to onFailure.
                        @Override
                        public void onFailed(int statusCode, String msg) {
                            if (LogUtils.isEnabled) {
                                LogUtils.d(TAG, statusCode + ":" + msg);
                            }
                            deliverLoadFailed(callback, new MeituAdException(statusCode, msg));
                        }

                        @Override
                        public void onSucceed(byte[] data) {
                            // A null body is treated like an empty fill and reported as NO_AD.
                            if (data != null) {
                                try {
                                    // The reply bytes are parsed directly as an SdkBidResponse,
                                    // with the same status and settings handling as the mock path.
                                    SdkBidResponseOuterClass.SdkBidResponse sdkBidResponse = SdkBidResponseOuterClass.SdkBidResponse.parseFrom(data);
                                    if (sdkBidResponse.getStatusCode() == StatusCode.SUCCEED) {
                                        if (callback != null) {
                                            callback.onSuccess(sdkBidResponse);
                                        }
                                    } else {
                                        deliverLoadFailed(callback, new MeituAdException(sdkBidResponse.getStatusCode()));
                                    }
                                    AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).checkVersionChanged(sdkBidResponse.getSVersion());
                                    AdSettings.getInstance(SdkConfig2.getInstance().getAppContext()).setRemoteIp(sdkBidResponse.getRemoteIp());
                                } catch (InvalidProtocolBufferException e) {
                                    e.printStackTrace();
                                    deliverLoadFailed(callback, new MeituAdException(StatusCode.EXCEPTION_RESPONSE_PARSE, e.getMessage()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    deliverLoadFailed(callback, e);
                                }
                            } else {
                                deliverLoadFailed(callback, new MeituAdException(StatusCode.NO_AD, "Ad data is null."));
                            }
                        }
                    });
        }
    }


    /**
     * 决定是否使用Mock数据
     */
    public static void setSettingMock(boolean shouldMock) {
        // Affects only later calls to loadAdData. A request already in flight is unaffected.
        mShouldMock = shouldMock;
        if (LogUtils.isEnabled) {
            BoolLogger.appendBoolLog(new StringBuilder("[AdNetwork] [setting] setting mock flag changed:mShouldMock:"), mShouldMock);
        }
    }

    /**
     * A single null-checked route for all failure reports.
     */
    private static void deliverLoadFailed(final BidCallback callback, final Exception err) {
        if (callback != null) {
            callback.onFailure(err);
        }
    }
}
