/*
 * Preloads one reward video at a time and keeps it in current until a player is taken for
 * playback. startPreDownload either plays through the video cache proxy, when both storage
 * permissions are granted, or plays the raw URL, and builds and initialises a RewardPlayer in both
 * cases. cacheListener marks that player fully cached once the cache reports completion, and
 * notifyPlaybackState passes the prepared and cached events to ad data. takePlayer hands the
 * player out and clears current, so releaseCurrent cannot free a player that is in use.
 */
package app.reward.player;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cacheevent.CacheListener;
import cacheevent.CacheStatus;
import com.talvatra.commonlib.advertise.ads.reward.RewardVideoAdDataImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.util.PermissionUtils;
import admob.LogAppender;
import sdk.startup.SdkConfig2;
import text.TextBuilder;
import videocache.Cache;
import app.reward.RewardPlayer;

public class RewardVideoPreloader {
    public static RewardVideoPreloader instance;
    public RewardVideoPreloader() {};

    /**
     * Null when nothing is preloaded, or once takePlayer has handed the player out.
     */
    public VideoPlayState current = null;

    /**
     * Read once when the instance is built, so later changes to LogUtils.isEnabled do not affect
     * this object.
     */
    public final boolean debugEnabled = LogUtils.isEnabled;
    public CacheListener cacheListener = new CacheListener() {
        @Override
        public void onCache(CacheStatus cacheStatus) {
            if (debugEnabled){
                LogAppender.appendAndLog(TextBuilder.create("[RewardPlayer]  startPreDownload ,onCache(), cachePercentage:"),
                        (cacheStatus == null ? "null " : cacheStatus.getPercentage() + ",isComplete:" + cacheStatus.isComplete() + ",url:" + cacheStatus.getUrl()));
            }
            // The cache was started with the original URL, which is also what current stores, so
            // statuses for other URLs are ignored. Calling getPlayer here also marks current as
            // fetched.
            if (cacheStatus != null && cacheStatus.isComplete() && (current != null && cacheStatus.getUrl().equals(current.getUrl())) ) {
                if (current.getPlayer() == null)
                    return;
                current.getPlayer().setAllCached(true);
                if (debugEnabled)
                    LogUtils.d("[RewardPlayer]  startPreDownload .onCache(), update to player.");
                // A complete cache needs no further events.
                unregisterListener(current.getUrl());
            }
        }

        @Override
        public void onCacheError() {

        }
    };

    public Handler mainHandler = new Handler(Looper.getMainLooper());


    public static RewardVideoPreloader getInstance() {
        if (instance == null)
            instance = InstanceHolder.INSTANCE;
        return instance;
    }

    /**
     * A repeat request for current's URL only reports readiness to the new ad data. Any other URL
     * first releases the previous preload, so the single current field holds the new one.
     */
    public void startPreDownload(String url, final RewardVideoAdDataImpl rewardVideoAdData) {
        if (TextUtils.isEmpty(url)){
            return;
        }

        if (current != null && current.getUrl().equals(url)) {
            if (debugEnabled) {
                LogUtils.d("[rewardplayer] startPreDownload() video is cacheing ,return.");
            }
            notifyIfReady(rewardVideoAdData);
            return;
        } else {
            releaseCurrent();
        }

        // Both permissions are needed for the file cache path; without either, the player is built
        // on the raw URL with no cache listener.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        boolean storagePermitted = PermissionUtils.checkPermission(SdkConfig2.getInstance().getAppContext().getApplicationContext(), permissions);

        if (storagePermitted) {
            startFileCache(url, rewardVideoAdData);
        } else {
            if (debugEnabled)
                LogUtils.d("[RewardPlayer]  startPreDownload , media player cache .");
            RewardPlayer player = new RewardPlayer(url, false);
            if (rewardVideoAdData != null){
                player.rewardAdData = rewardVideoAdData;
            }
            player.initPlayer();
            current = new VideoPlayState(url, player);
        }

        if (debugEnabled) {
            LogUtils.d("[RewardPlayer]  url :" + url + ", start to predownload.");
        }
    }

    /**
     * Caching starts only when the URL is not already fully cached, and playback goes through the
     * proxy URL in both cases. The state keeps the original URL and sets completed to true, which
     * is how isCompleted and releaseCurrent recognise this path.
     */
    public final void startFileCache(String url, RewardVideoAdDataImpl adData) {
        if (debugEnabled)
            LogUtils.d("[RewardPlayer]  invokeFilePreDownload , videocache file  cache .");

        boolean isCached = Cache.getInstance().isCached(url);
        if (!isCached){
            Cache.getInstance().startCache(url, cacheListener);
        }
        RewardPlayer player = new RewardPlayer(Cache.getInstance().getProxyUrl(url), false);
        if (adData != null){
            player.rewardAdData = adData;
        }
        player.setAllCached(isCached);
        player.initPlayer();
        current = new VideoPlayState(url, player, true, adData);
    }

    /**
     * Example: if the player is prepared but not fully cached, only onVideoPrepared fires,
     * isInvoked stays false, and the ad data is attached to the player. If it is both prepared and
     * cached, both callbacks fire and nothing is attached.
     */
    public final void notifyPlaybackState(RewardVideoAdDataImpl rewardAdData) {
        if (current == null){
            return;
        }
        if (rewardAdData == null) {
            return;
        }

        RewardPlayer player = current.getPlayer();
        boolean isPrepared = false;
        boolean isInvoked = false;
        if (player != null && player.isPrepared() ) {
             rewardAdData.onVideoPrepared();
             isPrepared = true;
        }
        if (player.isAllCached()) {
            rewardAdData.onVideoCached();
            isInvoked = isPrepared;
        }
        // keep listening unless both events were already delivered
        if (!isInvoked){
            player.setRewardAdData(rewardAdData);
        }
    }

    public final void notifyIfReady(RewardVideoAdDataImpl rewardAdData) {
        if (current == null || rewardAdData == null)
            return;
        notifyPlaybackState(rewardAdData);
    }

    /**
     * With nothing preloaded, this first starts a preload with no ad data and then takes that
     * player. On a URL match the preloaded player is returned. Otherwise the old preload is
     * discarded and a new player on the raw URL is returned, and initPlayer is not called on it
     * here. Clearing current leaves the caller as the player's owner.
     */
    public RewardPlayer takePlayer(String url){
        if (TextUtils.isEmpty(url)){
            return null;
        }
        if (current == null) {
            startPreDownload(url, null);
        }
        RewardPlayer player;
        if (current != null && url.equals(current.getUrl())) {
            player = current.getPlayer();
        } else {
            // current was never handed out (this method clears it when it does), so it is released
            // even if inspecting its player marked it fetched.
            if (current != null) {
                current.reset();
            }
            releaseCurrent();
            player = new RewardPlayer(url, false);
        }
        current = null;
        return player;
    }

    public RewardVideoAdDataImpl getAdData() {
        return current == null ? null : current.getAdData();
    }

    /**
     * True only while current came from startFileCache, because that is the only place that passes
     * completed as true.
     */
    public boolean isCompleted() {
        return current != null && current.isComplete();
    }

    /**
     * Any getPlayer call, from onCache, notifyPlaybackState or takePlayer, marks the state
     * fetched, and a fetched state is left alone. States from the file cache path also stop their
     * cache and drop the listener before their player is released.
     */
    public void releaseCurrent() {
        if (current == null){
            return;
        }
        if (current.isStateReady()){
            return;//the current was fetched.
        }
        if (current.isComplete()){
            Cache.getInstance().stopCache(current.getUrl());
            Cache.getInstance().removeListener(current.getUrl(), cacheListener);
        }
        RewardPlayer player = current.getPlayer();
        if (player != null){
            player.release();
        }
        current = null;
    }

    public final void unregisterListener(String url){
        if (cacheListener != null) {
            Cache.getInstance().removeListener(url, cacheListener);
        }
    }

    public static class InstanceHolder{
        public static RewardVideoPreloader INSTANCE = new RewardVideoPreloader();
    }
}
