/*
 * Fetches an ad bid for a slot and, when the bid describes an SDK-backed ad of the expected kind,
 * passes loading to AdNetworkManager; every other outcome reaches the caller's listener as a
 * failure. Each method except loadReward builds a BidRequest with the SdkConfig2 application
 * context, and its callback applies the same checks in the same order. The bid must carry an
 * impression with a creative, AdConverter must turn it into a non-null bean, the render type must
 * be 2, the ad kind must equal the method's own value, and the bean must report isSdk. loadReward
 * skips bidding and delegates to the reward video class.
 */
package app.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvatra.commonlib.advertise.ads.reward.MeituRewardVideoAD;
import com.talvatra.commonlib.advertise.ads.thirdsdk.bean.BaseAdResponseBean;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.bean.pb.SdkBidResponseOuterClass;
import com.talvatra.commonlib.advertise.data.callback.BannerAdListener;
import com.talvatra.commonlib.advertise.data.callback.ContentAllianceVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.FullScreenVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.InfoFlowAdListener;
import com.talvatra.commonlib.advertise.data.callback.InteractionAdListener;
import com.talvatra.commonlib.advertise.data.callback.RewardVideoAdListener;
import com.talvatra.commonlib.advertise.data.callback.SplashAdListener;
import com.talvatra.commonlib.advertise.data.core.MeituAdTemplate;

import admob.BoolLogger;
import admob.LogAppender;

import adnetwork.AdNetworkManager;

import app.common.AdConverter;

import text.TextBuilder;

import sdk.startup.SdkConfig2;

/**
 * 主要完成请求，判断，回调三部分
 */
public class AdTemplateImpl implements MeituAdTemplate {

    /**
     * Full-screen video path. It requires ad kind 5 and passes no container and a timeout of 0 to
     * loadAds. Nothing is returned, so results arrive only through the listener or through what
     * AdNetworkManager is given.
     */
    @Override
    public void loadAndShowFullScreenVideoAd(final MtAdSlot slot, final Activity activity, final FullScreenVideoAdListener listener) {
        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {

                // Every log call is guarded by LogUtils.isEnabled, so the log text is built only
                // when logging is on.
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // Short-circuit order matters here: bid is tested for null before hasImpression,
                // and hasImpression before getImpression, so no call is made on a missing part. A
                // missing bid, impression or creative all give code 2004.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    // Calls this callback's own onFailed, so the listener gets the error through
                    // the same route as a failed request.
                    onFailed(e);
                    return;
                }

                // A null result from AdConverter ends in code -2003, the same code a non-SDK bean
                // gets.
                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // Render type is tested before ad kind, so a bean wrong in both reports -2007,
                    // not -2008. For example, render type 1 with kind 3 gives -2007, while render
                    // type 2 with kind 3 gives -2008 here, because this method wants kind 5.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 5) {
                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Success path. The kind value required above is passed on together with
                        // the SDK bean, the slot and the link monitor, and the listener is handed
                        // over. Returning here skips the shared onFailed call at the end.
                        new AdNetworkManager().loadAds(activity, null, listener, 5, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {

                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        // The bean passed the render and kind checks but is not SDK-backed. No
                        // branch in this class loads such a bean, so it fails with -2003.
                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {

                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // Reached only from the rejection branches, so e always holds one of -2003, -2007
                // or -2008 at this point.
                onFailed(e);
                return;
            }

            // Reached both from onCompleted and directly from BidRequest. A null e is logged as
            // "null" and is still passed to the listener unchanged.
            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }

                // A null listener is allowed; the failure is then only logged.
                if (listener != null) {
                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();


    }

    /**
     * Banner path. It applies the same checks as the full-screen one but requires ad kind 3, and
     * it gives loadAds the slot's own ViewGroup as the container instead of null.
     */
    @Override
    public void loadBanner(final MtAdSlot slot, final Activity activity, final BannerAdListener listener) {

        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadBanner onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // A bid that has an impression but no creative counts as empty, just like a null
                // bid.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                // Conversion happens only after the emptiness check, so AdConverter never sees a
                // bid without a creative.
                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // The checks run in a fixed order: render type 2 first, then kind 3, then
                    // isSdk. The first one that fails decides the error code.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadBanner onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 3) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadBanner onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Here the container comes from slot.getViewGroup(), and the timeout stays
                        // 0 as in every path except splash.
                        new AdNetworkManager().loadAds(activity, slot.getViewGroup(), listener, 3, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {
                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] onCompleted(). responseBean is null.");
                        }

                        // A non-SDK banner bean is rejected with the same -2003 as a null bean, so
                        // the code alone cannot tell the two apart.
                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {
                    if (LogUtils.isEnabled) {
                        LogUtils.d("onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // The single exit for the rejection codes, so the listener is told through exactly
                // one place.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadBanner onFailed().  :"), e == null ? "null" : e.toString());
                }
                // Without a listener, the error is only logged.
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();
    }

    /**
     * Info-flow path. It requires ad kind 6 and, like the banner path, gives loadAds the slot's
     * ViewGroup as the container.
     */
    @Override
    public void loadInfoFlow(final MtAdSlot slot, final Activity activity, final InfoFlowAdListener listener) {

        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {

                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // The same three-level emptiness test as in the other paths, with code 2004 on any
                // gap.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                // The bean is checked for null before any of its getters are called.
                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // Render type must be 2 before the kind is even looked at.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 6) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Kind 6 is forwarded as the ad type, so the value checked and the value
                        // passed stay the same.
                        new AdNetworkManager().loadAds(activity, slot.getViewGroup(), listener, 6, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {

                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        // A valid kind that is not SDK-backed still fails with -2003.
                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {

                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // The only place a rejected info-flow bid reaches the listener.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }
                // The listener may be null; the failure is then dropped after logging.
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();

    }

    /**
     * Interstitial path. It requires ad kind 4 and passes loadAds no container and a timeout of 0.
     */
    @Override
    public void loadInterstitial(final MtAdSlot slot, final Activity activity, final InteractionAdListener listener) {
        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // Code 2004 covers a missing bid, impression or creative alike.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    //没有广告返回
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                // AdConverter output decides every later branch; a null output goes straight to
                // -2003.
                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // For example, a bean with render type 2 and kind 6 fails here with -2008,
                    // because this method wants kind 4.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 4) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {
                        //请求successful

                        new AdNetworkManager().loadAds(activity, null, listener, 4, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        // Returns without calling onFailed; from this point, reporting depends on
                        // what loadAds does with the listener.
                        return;
                    } else {
                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        // Reached when render type and kind match but isSdk is false.
                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {
                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // e is non-null on this path, because every branch that reaches it has just
                // assigned one.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {
                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }
                // The same null-listener guard used by every bid-based method.
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();
    }

    /**
     * Does not use BidRequest or any of the checks above. A new reward video object is created on
     * each call and loads with the given activity, slot and listener; nothing here guards against
     * null arguments.
     */
    @Override public void loadReward(MtAdSlot slot, Activity activity, RewardVideoAdListener listener) {
        MeituRewardVideoAD meituRewardVideoAD = new MeituRewardVideoAD();
        meituRewardVideoAD.loadRewardVideoAD(activity, slot, listener);
    }

    /**
     * Splash path. It requires ad kind 1 and is the only method that forwards the caller's timeout
     * and container to loadAds; all the others pass 0 and either null or the slot's ViewGroup.
     */
    @Override
    public void loadSplash(final MtAdSlot slot, final SplashAdListener listener, final int timeout, final Activity activity, final ViewGroup container) {
        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("[AdNetwork] onCompleted(). bid == null :" ), bid == null);
                }

                // This flow log is written without the isEnabled guard, and it is written even
                // when the bid turns out empty a few lines later.
                LogUtils.flow("adresponsed succ.");
                MeituAdException e = null;
                // An empty response is reported as 2004 rather than sent on to AdNetworkManager.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    //没有广告返回
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                // Conversion runs only on a bid known to have a creative.
                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // A render type other than 2 gives -2007, before the kind is checked.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog("[AdNetwork] onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 1) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog("[AdNetwork] onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {
                        //请求successful

                        LogUtils.flow("[AdNetwork] config is rigth,will get ad by sdk.");
                        // The timeout and container pass through unchanged, so a timeout of 0 from
                        // the caller reaches loadAds as 0.
                        new AdNetworkManager().loadAds(activity, container, listener, 1, responseBean.getMtSdkBean(), slot, timeout, responseBean.getNormalLinkMonitor());
                        return;
                    } else {
                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] onCompleted(). not sdk.");
                        }

                        // A splash bean that matches render type and kind but is not SDK-backed
                        // ends with -2003.
                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {
                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // All three rejection codes reach the listener through this single call.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {
                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("[AdNetwork] onFailed(). e:"), e == null ? "null" : e.toString());
                }
                // Guarded because the caller may pass no listener.
                if (listener != null) {
                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();
    }

    /**
     * Content-alliance path. It requires ad kind 2 and passes no container and a timeout of 0;
     * otherwise the checks match the full-screen path.
     */
    @Override
    public void startToContentAlliancePage(final MtAdSlot slot, final Activity activity, final ContentAllianceVideoAdListener listener) {
        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {

                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // A bid without an impression or creative fails with 2004, before any conversion.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // Render type first: with render type 3 and kind 2, the result is -2007, not
                    // success.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 2) {
                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Kind 2 is forwarded as the ad type with a null container.
                        new AdNetworkManager().loadAds(activity, null, listener, 2, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {

                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {

                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // The shared failure exit for rejected content-alliance bids.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }
                // With no listener, the failure is only logged.
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();
    }

    /**
     * Requires ad kind 7 and passes no container and a timeout of 0. It takes the same listener
     * type as startToContentAlliancePage and startToKSVideoInfoFlowActivity.
     */
    @Override
    public void startToKSTextVideoInfoFlowActivity(final MtAdSlot slot, final Activity activity, final ContentAllianceVideoAdListener listener) {

        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // Code 2004 for a null bid or one lacking an impression or creative.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // For example, render type 2 with kind 8 fails here with -2008, because this
                    // method wants 7.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 7) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Kind 7 is forwarded unchanged, so the value required above and the ad
                        // type passed stay the same.
                        new AdNetworkManager().loadAds(activity, null, listener, 7, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {

                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {

                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // The single exit that reports -2003, -2007 or -2008.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();

    }

    /**
     * Requires ad kind 8 and passes no container and a timeout of 0. It is the same flow as the
     * two methods above, and differs only in the kind value.
     */
    @Override
    public void startToKSVideoInfoFlowActivity(final MtAdSlot slot, final Activity activity, final ContentAllianceVideoAdListener listener) {

        BidRequest bidRequest = new BidRequest(SdkConfig2.getInstance().getAppContext(), slot, new BidRequest.BidCallback() {
            @Override
            public void onCompleted(SdkBidResponseOuterClass.SdkBidResponse bid) {
                if (LogUtils.isEnabled) {
                    BoolLogger.appendBoolLog(TextBuilder.startLog("  loadFeed onCompleted(). bid == null :" ), bid == null);
                }

                MeituAdException e = null;
                // A missing bid, impression or creative gives 2004.
                boolean bidIsNull = bid == null || !bid.hasImpression() || !bid.getImpression().hasCreative();
                if (bidIsNull) {
                    e = new MeituAdException(2004, "Ad data is null.");
                    onFailed(e);
                    return;
                }

                BaseAdResponseBean responseBean = AdConverter.toBidResponseBean(bid);
                if (responseBean != null) {
                    // Render type is checked before kind 8, so a bean wrong in both reports -2007.
                    if (responseBean.getRenderType() != 2) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). renderType not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2007, "ad data not valide.");
                    } else if (responseBean.getAdKind() != 8) {

                        if (LogUtils.isEnabled) {
                            LogUtils.d(TextBuilder.startLog(" loadFeed onCompleted(). adkinkd not match.responseBean:").append(responseBean.toString()).toString());
                        }

                        e = new MeituAdException(-2008, "ad data not valide.");
                    } else if (responseBean.isSdk()) {

                        // Kind 8 is forwarded to loadAds alongside the SDK bean and the link
                        // monitor.
                        new AdNetworkManager().loadAds(activity, null, listener, 8, responseBean.getMtSdkBean(), slot, 0, responseBean.getNormalLinkMonitor());
                        return;
                    } else {

                        if (LogUtils.isEnabled) {
                            LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                        }

                        e = new MeituAdException(-2003, "ad data not valide.");
                    }
                } else {

                    if (LogUtils.isEnabled) {
                        LogUtils.d("[AdNetwork] loadFeed onCompleted(). responseBean is null.");
                    }

                    e = new MeituAdException(-2003, "ad data not valide.");
                }

                // Reached only after a rejection, with e already set.
                onFailed(e);
                return;
            }

            @Override public void onFailed(MeituAdException e) {

                if (LogUtils.isEnabled) {
                    LogAppender.appendAndLog(TextBuilder.startLog("  loadFeed onFailed().  :"), e == null ? "null" : e.toString());
                }
                // A null listener means the failure is only logged.
                if (listener != null) {

                    listener.onAdLoadFailed(e);
                }
            }
        });
        bidRequest.execute();

    }
}
