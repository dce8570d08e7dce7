/*
 * Wraps one protobuf bid response and exposes its impression and creative fields through IAdData
 * plus extra getters for links, app info, video and tracking URLs. The constructor swaps a null
 * response for the default instance, so every getter walks a non-null message chain and returns
 * protobuf defaults, such as empty strings and zeros, for missing data. Images and app info are
 * turned into MTImage and MTApp on first request and cached; several string getters cache too, but
 * only once they hold a non-empty value. The request id, ad id and a CompositeMonitorListener are
 * fixed at construction.
 */
package com.talvatra.commonlib.advertise.data.core;

import android.text.TextUtils;

import com.talvatra.commonlib.advertise.data.bean.material.MTApp;
import com.talvatra.commonlib.advertise.data.bean.material.MTImage;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;
import com.talvatra.commonlib.advertise.data.callback.IAdData;

import java.util.ArrayList;
import java.util.List;

import ad.tracking.CompositeMonitorListener;

import app.common.ValueConverter;

public class BaseAdData implements IAdData {

    /**
     * Public and mutable; replacing it after construction does not update mAdJoinId, mAdId or
     * mLinkMonitor, and cached values stay as they were.
     */
    public SdkBidResponse mBidResponse;
    private MTImage mIcon;
    private MTImage mBigImg;
    private List<MTImage> mMultiImg;
    private MTApp mMtApp;
    public String mAdJoinId;
    public String mAdId;
    /**
     * 0 means not yet read; see getAdSlotOrientation.
     */
    private int adSlotOrientation;
    private String mLandingUrl;
    private String mVideoUrl;
    private String mTemplateType;
    private String mDeepLinkUrl;
    /**
     * Built once from the creative's monitor block together with the two ids above.
     */
    public CompositeMonitorListener mLinkMonitor;

    public BaseAdData(SdkBidResponse response) {

        // With the default instance, nested getters return empty messages instead of null, so the
        // lines below cannot hit a null reference.
        if (response == null) {
            response = SdkBidResponse.getDefaultInstance();
        }

        mBidResponse = response;
        mAdJoinId = response.getRequestId();
        mAdId = mBidResponse.getImpression().getAdId();
        mLinkMonitor = new CompositeMonitorListener(mBidResponse.getImpression().getCreative().getMonitor(), mAdJoinId, mAdId);
    }

    public String getAdId() {
        return mAdId;
    }

    public String getAdJoinId() {
        return mAdJoinId;
    }

    /**
     * 广告模板类型
     *
     * @return 模板类型
     */
    @Override
    public String getAdPatternType() {
        return mBidResponse.getImpression().getAdType();
    }

    /**
     * 视频竖屏横屏
     */
    public int getAdSlotOrientation() {
        // A value is kept only when positive; if the response holds 0, the field is read again on
        // every call.
        if (adSlotOrientation <= 0) {
            adSlotOrientation = mBidResponse.getImpression().getAdSlotOrientationValue();
        }
        return adSlotOrientation;
    }

    /**
     * 广告创意行为，比如“立即下载”“查看详情”
     *
     * @return 按行为触发的文案，eg：“立即下载”“查看详情”
     */
    @Override
    public String getButtonText() {
        return mBidResponse.getImpression().getCreative().getButtonText();
    }

    /**
     * 广告deeplink链接
     */
    public String getDeepLinkUrl() {
        // Empty-string caching: an empty link is looked up again on each call, which costs only a
        // protobuf field read.
        if(TextUtils.isEmpty(mDeepLinkUrl)){
            mDeepLinkUrl = mBidResponse.getImpression().getCreative().getDeeplinkUrl();
        }
        return mDeepLinkUrl;
    }

    /**
     * 广告物料描述
     */
    @Override
    public String getDescription() {
        return mBidResponse.getImpression().getCreative().getDescription();
    }

    /**
     * 广告物料icon
     */
    @Override
    public MTImage getIcon() {
        // Built even when the creative has no icon, because protobuf returns an empty Image
        // message; the result then has an empty URL and zero dimensions.
        if (mIcon == null) {
            SdkBidResponse.Impression.MaterialMeta.Image icon = mBidResponse.getImpression().getCreative().getIcon();
            mIcon = MTImage.newBuilder().url(icon.getUrl())
                    .size(icon.getSize())
                    .width(icon.getWidth())
                    .height(icon.getHeight())
                    .build();
        }
        return mIcon;
    }

    /**
     * 落地页
     */
    public String getLandingUrl() {
        if(TextUtils.isEmpty(mLandingUrl)){
            mLandingUrl = mBidResponse.getImpression().getCreative().getLandingUrl();
        }
        return mLandingUrl;
    }

    /**
     * 广告物料MTApp
     */
    public MTApp getMtApp() {
        // Same mapping as MTApp.convert2MtApp, but since the protobuf getter returns a default App
        // when none is set, this never yields null.
        if (mMtApp == null) {
            SdkBidResponse.Impression.MaterialMeta.App app = mBidResponse.getImpression().getCreative().getApp();
            mMtApp = MTApp.newBuilder().osType(app.getOsTypeValue())
                    .downloadUrl(app.getDownloadUrl())
                    .appName(app.getName())
                    .appVersion(TextUtils.isEmpty(app.getVersion()) ? 0 : ValueConverter.toInteger(app.getVersion()).intValue())
                    .appPackage(app.getPackage()).build();
        }
        return mMtApp;
    }

    /**
     * 图片列表
     */
    @Override
    public List<MTImage> getMultiImg() {

        // With no images the field stays null, the lookup repeats on the next call and callers
        // receive null rather than an empty list.
        if (mMultiImg == null) {
            List<SdkBidResponse.Impression.MaterialMeta.Image> imageListList = mBidResponse.getImpression().getCreative().getImageListList();
            if (imageListList != null && imageListList.size() > 0) {
                // Example: three images in the response give a list of three MTImage objects in
                // the same order, each with url, size, width and height copied.
                mMultiImg = new ArrayList<>(imageListList.size());
                for (SdkBidResponse.Impression.MaterialMeta.Image image : imageListList) {
                    MTImage.Builder builder = MTImage.newBuilder();
                    builder.url(image.getUrl());
                    builder.size(image.getSize());
                    builder.width(image.getWidth());
                    builder.height(image.getHeight());
                    mMultiImg.add(builder.build());
                }
            }
        }

        return mMultiImg;
    }

    /***
     * 获取监测链接列表
     */
    public SdkBidResponse.Impression.MaterialMeta.TrackUrl getNativeTrackingUrl() {
        // Returns the native tracking URLs; getThirdTrackingUrl returns the third-party set from
        // the same monitor block.
        return mBidResponse.getImpression().getCreative().getMonitor().getNative();
    }

    /**
     * 图片广告的图片
     */
    @Override
    public MTImage getSingleImg() {
        if (mBigImg == null) {

            // Despite the variable name, this is the creative's main image, not its icon.
            SdkBidResponse.Impression.MaterialMeta.Image icon = mBidResponse.getImpression().getCreative().getImage();

            mBigImg = MTImage.newBuilder().url(icon.getUrl())
                    .size(icon.getSize())
                    .width(icon.getWidth())
                    .height(icon.getHeight())
                    .build();
        }

        return mBigImg;
    }

    /**
     * 广告来源
     *
     * @return 广告来源
     */
    @Override
    public String getSource() {
        return mBidResponse.getImpression().getCreative().getSource();
    }

    /**
     * 广告定向模式
     */
    @Override
    public int getTargetMode() {
        return mBidResponse.getImpression().getAdTargetValue();
    }

    /**
     * 版式
     */
    public String getTemplateType() {
        if(TextUtils.isEmpty(mTemplateType)){
            mTemplateType = mBidResponse.getImpression().getTemplateType();
        }
        return mTemplateType;
    }

    /***
     * 获取第三方监测链接列表
     */
    public SdkBidResponse.Impression.MaterialMeta.TrackUrl getThirdTrackingUrl() {
        return mBidResponse.getImpression().getCreative().getMonitor().getThird();
    }

    /**
     * 广告物料title
     */
    @Override
    public String getTitle() {
        return mBidResponse.getImpression().getCreative().getTitle();
    }

    /**
     * 广告物料video
     */
    public String getVideoUrl() {
        // Reads the URL through the video message, which is an empty default when the creative has
        // no video, giving an empty string.
        if(TextUtils.isEmpty(mVideoUrl)){
            mVideoUrl = mBidResponse.getImpression().getCreative().getVideo().getUrl();
        }
        return mVideoUrl;
    }

}
