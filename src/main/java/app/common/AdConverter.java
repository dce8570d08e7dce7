/*
 * Maps ad data between the protobuf bid response, the shared ad data model and the reward-ad
 * models. toBidResponseBean reads the response's impression and creative and uses toReportModel
 * for the native and third-party tracking URL sets, toImageList for the image list and toSdkBean
 * for the SDK priority list. toRewardModel builds a reward model from already-parsed ad data. A
 * null input, or a response lacking an impression or creative, yields null.
 */
package app.common;

import com.talvatra.commonlib.advertise.ads.reward.model.AdReportModel;
import com.talvatra.commonlib.advertise.ads.reward.model.AdRewardModel;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.data.bean.material.MTApp;
import com.talvatra.commonlib.advertise.data.bean.material.MTImage;
import com.talvatra.commonlib.advertise.data.bean.material.MTSdkBean;
import com.talvatra.commonlib.advertise.data.bean.material.MTVideo;
import com.talvatra.commonlib.advertise.data.bean.material.Priority;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass.SdkBidResponse;
import com.talvatra.commonlib.advertise.data.core.BaseAdData;

import java.util.ArrayList;
import java.util.List;

public class AdConverter {
    /**
     * The icon is dereferenced directly for its URL, so adData must carry a non-null icon; a null
     * tracking URL set becomes a null report model.
     */
    public static AdRewardModel toRewardModel(BaseAdData adData) {
        if (adData == null) {
            return null;
        }
        AdReportModel nativeTrack = toReportModel(adData.getNativeTrackingUrl());
        AdReportModel thirdTrack = toReportModel(adData.getThirdTrackingUrl());
        AdRewardModel target = new AdRewardModel(adData.getMtApp(), adData.getTargetMode(), adData.getVideoUrl(),
                adData.getIcon().getUrl(), adData.getTitle(), adData.getDescription(), adData.getButtonText(),
                adData.getLandingUrl(), adData.getDeepLinkUrl(), nativeTrack, thirdTrack, adData.getAdJoinId(),
                adData.getAdId(), adData.getTemplateType(), adData.getAdSlotOrientation());
        return target;
    }

    public static BaseAdResponseBean toBidResponseBean(SdkBidResponse sdkBidResponse) {
        // Both the impression and its creative must be present; otherwise the method falls through
        // to null, which callers must treat as "no ad".
        if (sdkBidResponse != null && sdkBidResponse.hasImpression()) {
            SdkBidResponse.Impression impression = sdkBidResponse.getImpression();

            if (impression.hasCreative()) {
                if (impression == null) {
                    return null;
                }
                // Protobuf getters return default instances for unset sub-messages, so these
                // chains yield empty values rather than null.
                AdReportModel nativeTrack = toReportModel(impression.getCreative().getMonitor().getNative());
                AdReportModel thirdTrack = toReportModel(impression.getCreative().getMonitor().getThird());
                String requestId = sdkBidResponse.getRequestId();
                int statusCode = sdkBidResponse.getStatusCode();
                long expirationTime = sdkBidResponse.getExpirationTime();
                String adId = impression.getAdId();
                String renderType = impression.getAdType();
                // Enum-typed fields such as render type, ad kind, target and slot orientation are
                // passed on as their numeric values, not as enum constants.
                int adSource = impression.getRenderTypeValue();
                int adProduce = impression.getAdKindValue();
                MTApp mtApp = MTApp.convert2MtApp(impression.getCreative().getApp());
                int openMode = impression.getAdTargetValue();
                String videoUrl = impression.getCreative().getVideo().getUrl();
                String iconUrl = impression.getCreative().getIcon().getUrl();
                String adName = impression.getCreative().getTitle();
                String adDescription = impression.getCreative().getDescription();
                String adInfoChannel = impression.getCreative().getSource();
                String actionText = impression.getCreative().getButtonText();
                String adPhone = impression.getCreative().getPhoneNum();

                MTImage iconImg = MTImage.convert2MTImg(impression.getCreative().getIcon());
                MTImage imageImg = MTImage.convert2MTImg(impression.getCreative().getImage());
                ArrayList<MTImage> imageLists = toImageList(impression.getCreative().getImageListList());
                MTVideo video = MTVideo.convert2MTVideo(impression.getCreative().getVideo());

                String clickUrl = impression.getCreative().getLandingUrl();
                String deeplink = impression.getCreative().getDeeplinkUrl();

                // sdkBean is null when the creative lists no SDK priorities.
                MTSdkBean sdkBean = toSdkBean(impression.getCreative().getSdk());

                return new BaseAdResponseBean(requestId, statusCode, expirationTime, adId, renderType,
                        adSource, adProduce, mtApp, openMode, videoUrl, iconUrl, adName,
                        adDescription, adInfoChannel, actionText, adPhone, iconImg, imageImg, imageLists,
                        video, clickUrl, deeplink, nativeTrack, thirdTrack, impression.getTemplateType(), impression.getAdSlotOrientationValue(), sdkBean);
            }
        }
        return null;
    }

    /**
     * Copies the seventeen repeated URL lists of the tracking message into the constructor by
     * position, so the argument order here must match the constructor's parameter order.
     */
    public static AdReportModel toReportModel(SdkBidResponse.Impression.MaterialMeta.TrackUrl trackUrl) {
        if (trackUrl == null) {
            return null;
        }
        return new AdReportModel(trackUrl.getShowUrlList(), trackUrl.getViewUrlList(),
                trackUrl.getClickUrlList(), trackUrl.getDownloadBeginUrlList(),
                trackUrl.getDownloadPauseUrlList(), trackUrl.getDownloadContinueUrlList(),
                trackUrl.getDownloadSuccUrlList(), trackUrl.getDownloadFailedUrlList(),
                trackUrl.getInstallBeginUrlList(), trackUrl.getInstallSuccUrlList(),
                trackUrl.getVideoBeginUrlList(), trackUrl.getVideoPauseUrlList(),
                trackUrl.getVideoContinueUrlList(), trackUrl.getVideoOverUrlList(),
                trackUrl.getDeeplinkOpenUrlList(), trackUrl.getLoad3RdsdkUrlList(),
                trackUrl.getFillUrlList());
    }

    /**
     * Returns a new ArrayList holding the same string elements, so adding to or removing from the
     * copy leaves the source list unchanged; null input gives null.
     */
    public static ArrayList<String> copyList(List<String> trackUrls) {
        if (null == trackUrls) {
            return null;
        }
        ArrayList<String> mList = new ArrayList<>(trackUrls.size());
        mList.addAll(trackUrls);
        return mList;
    }

    /**
     * Null is returned when the SDK message is null or has zero priorities. Each priority keeps
     * its list position and becomes a Priority built from its name, associated position id and ad
     * type. Timeout and bandwidth are read in one order but passed as (bandwidth, timeout).
     */
    public static MTSdkBean toSdkBean(SdkBidResponse.Impression.MaterialMeta.Sdk sdk) {
        if (sdk == null || sdk.getPrioritiesCount() <= 0 || sdk.getPrioritiesList() == null) {
            return null;
        }
        ArrayList<Priority> mPriorities = new ArrayList<>(sdk.getPrioritiesCount());
        for (SdkBidResponse.Impression.MaterialMeta.Sdk.Priority priority : sdk.getPrioritiesList()) {
            mPriorities.add(new Priority(priority.getName(), priority.getAssocPositionId(), priority.getAdType()));
        }
        int mTimeOut = sdk.getTimeout();
        int mMaxBandwidth = sdk.getMaxBandwith();
        return new MTSdkBean(mPriorities, mMaxBandwidth, mTimeOut);
    }


    /**
     * Never returns null, since null or empty input gives an empty list. Images whose conversion
     * returns null are dropped; for example, three images with one unconvertible yield a list of
     * two.
     */
    public static ArrayList<MTImage> toImageList(List<SdkBidResponse.Impression.MaterialMeta.Image> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            return new ArrayList<>(0);
        }
        ArrayList<MTImage> mTImages = new ArrayList<>(imageList.size());
        for (SdkBidResponse.Impression.MaterialMeta.Image image : imageList) {
            MTImage convert2MTImg = MTImage.convert2MTImg(image);
            if (null != convert2MTImg) {
                mTImages.add(convert2MTImg);
            }
        }
        return mTImages;
    }
}
