/*
 * Loads a full-screen video ad through the ADSuyi SDK from a lazily created singleton and shows
 * the ad as soon as it arrives. A static adShowing flag gates loading, so loadFullScreenVodAd
 * returns at once while the flag is true. The listener sets the flag on exposure, clears it on
 * failure, close or click, and otherwise only logs.
 */
package admob;

import android.app.Activity;
import android.util.Log;

import cn.zalretro.adsuyi.ad.ADSuyiFullScreenVodAd;
import cn.zalretro.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiFullScreenVodAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

public class FullScreenVodManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile FullScreenVodManager instance;

    public final String simpleName = getClass().getSimpleName();
    /**
     * Static, so every instance shares it; it holds true from exposure until a failure, close or
     * click.
     */
    public static boolean adShowing;

    /**
     * Returns the given instance's runtime class simple name, which the listener uses as a log
     * tag.
     */
    public static String getTag(FullScreenVodManager fullScreenVodManager) {
        return fullScreenVodManager.simpleName;
    }

    /**
     * Returns its argument so the call can be used inside an expression.
     */
    public static boolean setAdShowing(boolean b) {
        adShowing = b;
        return b;
    }

    public static FullScreenVodManager getInstance(){
        if (instance == null){
            synchronized (FullScreenVodManager.class){
                if (instance == null){
                    instance = new FullScreenVodManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first parameter is the ad position id handed to loadAd, not a params object. Because the
     * flag is set only on exposure, a call made while an earlier load is still pending is not
     * blocked.
     */
    public void loadFullScreenVodAd(String requestParams,Activity activity) {
        if (!adShowing) {
            Log.d(simpleName, "Will show ad.");
        } else {
            Log.d(simpleName, "Can not show ad.");
            return;
        }
        //拿到活动实例创建ADSuyiFullScreenVodAd广告对象
        final ADSuyiFullScreenVodAd fullScreenVodAd = new ADSuyiFullScreenVodAd(activity);
        fullScreenVodAd.setListener(new ADSuyiFullScreenVodAdListener() {

            @Override
            public void onAdReceive(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "广告获取成功回调... ");
                // Shows the ad right away, in the activity passed to loadFullScreenVodAd.
                ADSuyiAdUtil.showFullScreenAdConvenient(activity, adInfo);
                Log.d(simpleName, "onAdReceive----->");
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                setAdShowing(false);
                if (adSuyiError != null) {
                    String info = adSuyiError.toString();
                    Log.d(simpleName, "onAdFailed----->" + info);
                }
            }

            @Override
            public void onAdExpose(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "onAdExpose----->");
                Log.d(simpleName, "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
                setAdShowing(true);
            }

            @Override
            public void onVideoCache(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "onVideoCache----->");
                Log.d(simpleName, "广告视频缓存成功回调... ");
            }

            @Override
            public void onVideoComplete(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "onVideoComplete----->");
                Log.d(simpleName, "广告观看完成回调... ");

            }

            // Leaves adShowing unchanged, so after a playback error the flag stays as onAdExpose
            // set it until a close or click.
            @Override
            public void onVideoError(ADSuyiFullScreenVodAdInfo adInfo, ADSuyiError error) {
                Log.d(getTag(FullScreenVodManager.this), "onVideoError----->" + error.toString());
                Log.d(simpleName, "广告播放错误回调... ");
            }


            @Override
            public void onAdClose(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "onAdClose----->");
                Log.d(simpleName, "广告点击关闭回调");
                setAdShowing(false);
            }

            @Override
            public void onAdClick(ADSuyiFullScreenVodAdInfo adInfo) {
                Log.d(getTag(FullScreenVodManager.this), "onAdClick----->");
                Log.d(simpleName, "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
                setAdShowing(false);

            }
        });
        fullScreenVodAd.loadAd(requestParams);
    }
}
