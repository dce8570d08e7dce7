/*
 * Wraps an MTAdPlayerImpl inside a FrameLayout and exposes it through the VideoPlayer interface,
 * passing almost every call on to the inner player when it exists. Construction builds the player
 * and adds its view at full size. It also attaches a headless AdViewLifeCircleFragment to the
 * hosting FragmentActivity, so the activity's lifecycle drives start, resume, pause and release
 * through lifecycleListener. The started and paused flags gate those lifecycle-driven calls: start
 * reaches the player only before the first resume, and resume reaches it only after that first
 * resume and while handlePause is not in effect. The player's seek position is carried through
 * saved instance state.
 */
package com.talvatra.commonlib.advertise.ads.reward.module.player.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.player.VideoPlayer;

import com.talvatra.commonlib.advertise.ads.reward.module.player.MTAdPlayerImpl;
import com.talvatra.commonlib.advertise.common.util.LogUtils;
import com.talvatra.commonlib.advertise.common.widget.lifecircle.AdViewLifeCircleFragment;
import com.talvatra.commonlib.advertise.common.widget.lifecircle.ViewContainerLifecycleListener;

public class MTRewardPlayerView extends FrameLayout implements VideoPlayer {

    public static String TAG = MTRewardPlayerView.class.getSimpleName();
    public static final boolean DEBUG = LogUtils.isEnabled;

    /**
     * Assigned in initView from the constructor; the forwarding methods still check it for null
     * and do nothing when it is missing.
     */
    public com.talvatra.commonlib.advertise.ads.reward.module.player.MTAdPlayerImpl player;
    /**
     * Set only by resume(); once true, start() no longer reaches the player and resume() does.
     */
    public boolean started = false;
    /**
     * Set by handlePause and cleared by handleResume or initView; while true, the lifecycle-driven
     * resume() leaves the player paused.
     */
    public boolean paused = false;

    public IPlayerCallback callback;

    /**
     * Code of the last lifecycle callback handled by lifecycleListener; each callback writes its
     * own distinct code and skips its action when the code already matches, so a repeated callback
     * does not run its action twice.
     */
    public int state = 0;


    @Override
    public boolean isPlaying() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] isPlaying() call player.");
            }
            return this.player.isPlaying();
        }
        return false;
    }


    @Override
    public long getVideoTotalTime() {
        return player != null ? player.getVideoTotalTime() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] updateVolume() call player.");
            }
            player.setLooping(isLooping);
        }
    }


    @Override
    public void invalidate() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] invalidate() call player.");
            }
            this.player.invalidate();
        }

    }

    @Override
    public void prepare() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] logVideoPlay() call player.");
            }
            this.player.prepare();
        }
    }

    @Override
    public void reset() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] showFirstFrame() call player.");
            }
            this.player.reset();
        }
    }

    @Override
    public void detach() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] showCurrentFrame() call player.");
            }
            this.player.detach();
        }
    }

    @Override
    public void setDataSourcePath(@NonNull String path) {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] setDataSourcePath() call player.");
            }
            this.player.setDataSourcePath(path);
        }
    }

    @Override
    public void setDataSourceUrl(@NonNull String url) {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] setDataSourceUrl() call player.");
            }
            this.player.setDataSourceUrl(url);
        }
    }

    @Override
    public void setPlayerCallback(IPlayerCallback callback) {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] registPlayerCallback() call player.");
            }
            player.setPlayerCallback(callback);
        }
    }

    /**
     * Example: on the first onStart, started is false, so the player starts; the following
     * onResume only sets started, and any later onStart returns here without touching the player.
     */
    @Override
    public void start() {
        if (this.player == null || this.started) {
            return;
        }
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] start() call player.");
        }
        this.player.start();
    }

    @Override
    public void stop() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] restartPlayer() call player.");
            }
            this.player.stop();
        }
    }

    public void handleStop() {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] stop() call player.");
        }
    }

    /**
     * The first call only records that playback has begun, right after start() started the player;
     * later calls resume the player unless handlePause set paused. started is set after the check
     * so that the first call skips the player.
     */
    @Override
    public void resume() {
        if (this.started && !this.paused && this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] resume() call player.");
            }
            player.resume();
        }
        this.started = true;
    }

    @Override
    public void pause() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] pause() call player.");
            }
            this.player.pause();
        }
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void release() {
        if (player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] release() call player.");
            }
            player.release();
        }
    }

    /**
     * Called from the listener's onDestroy; releases the inner player the same way release() does.
     */
    public void destroy() {
        if (player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] destroy() call player.");
            }
            player.release();
        }
    }

    public MTRewardPlayerView(Context context) {
        this(context, null);
    }

    public MTRewardPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor lands here; Java runs the field initializers, including lifecycleListener,
     * right after super(...), so the listener exists before initView binds it.
     */
    public MTRewardPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }


    /**
     * Only when a player exists is the super state wrapped in a Bundle together with the player's
     * seek position; otherwise the plain super state is returned.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        if (this.player != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("save_instance_super_state", parcelable);
            bundle.putLong("video_video_seek", player.getSeekPosition());
            return bundle;
        }
        return super.onSaveInstanceState();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state comes from a save made without a player, so it goes to super
        // unchanged.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("save_instance_super_state"));
        long restorePosition = bundle.getLong("video_video_seek");
        // A position of 0, which is also what getLong returns for a missing key, is not passed on
        // to the player.
        if (restorePosition > 0 && player != null) {
            player.setRestorePosition(restorePosition);
        }
    }

    /**
     * Runs once from the constructor: the player's view fills this layout, and the lifecycle
     * fragment is bound to the given context.
     */
    public final void initView(Context context, AttributeSet attrs) {
        if (DEBUG) {
            LogUtils.d(TAG, "[RewardPlayer] initView() call player.");
        }
        player = new MTAdPlayerImpl(context, attrs);
        addView(player.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bindLifeCircleFragment(context);
        paused = false;
        setVisibility(View.VISIBLE);
    }

    /**
     * Unlike pause(), records paused so that a later lifecycle onResume does not resume the
     * player; only handleResume or a new initView clears it.
     */
    public void handlePause() {
        this.paused = true;
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] handlePause() call player.");
            }
            this.player.pause();
        }
    }

    /**
     * Resumes the player directly, whatever started holds, and clears paused so that lifecycle
     * resumes take effect again.
     */
    public void handleResume() {
        if (this.player != null) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] handleResume() call player.");
            }
            this.player.resume();
        }
        this.paused = false;
    }

    /**
     * Receives the host activity's lifecycle through AdViewLifeCircleFragment, and reads and
     * writes the outer state field.
     */
    public ViewContainerLifecycleListener lifecycleListener = new ViewContainerLifecycleListener() {

        public String TAG = "ViewContainerLifecycleListener";

        @Override
        public void onCreate() {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onCreate()" + " mState:" + state);
            }
            if (state != 2) {
                state = 2;
            }
        }

        @Override
        public void onAttach() {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onAttach()" + " mState:" + state);
            }
            if (state != 1) {
                state = 1;
            }
        }

        @Override
        public void onCreateView() {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onCreateView " + " mState:" + state);
            }
            if (state != 9) {
                state = 9;
            }
        }

        @Override
        public void onDestroyView(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onDestroyView " + " mState:" + state);
            }
            // Removes the shared fragment from the activity the first time this callback arrives.
            if (state != 10) {
                state = 10;
                unbindLifeCircleFragment(activity);
            }
        }

        @Override
        public void onResume(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onResume " + " mState:" + state);
            }
            // Routes to resume(), which is subject to the started and paused flags.
            if (state != 4) {
                resume();
                state = 4;
            }
        }

        @Override
        public void onPause(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onPause " + " mState:" + state);
            }
            // Pauses the player without setting paused, so the next onResume may resume it.
            if (state != 5) {
                pause();
                state = 5;
            }
        }

        @Override
        public void onStop(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onStop " + " mState:" + state);
            }
            if (state != 6) {
                handleStop();
                state = 6;
            }
        }

        @Override
        public void onDestroy(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onDestroy " + " mState:" + state);
            }
            // Releases the player once, even if onDestroy is delivered again.
            if (state != 7) {
                destroy();
                state = 7;
            }
        }

        @Override
        public void onDetach() {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onDettach() " + " mState:" + state);
            }
            if (state != 8) {
                state = 8;
            }
        }

        @Override
        public void onStart(Activity activity) {
            if (DEBUG) {
                LogUtils.d(TAG, "[RewardPlayer] onStart " + " mState:" + state);
            }
            // Routes to start(), which only acts before the first resume.
            if (state != 3) {
                start();
                state = 3;
            }
        }

    };


    /**
     * 开启一个Framgent绑定ContainerLifeCircle
     */
    public final void bindLifeCircleFragment(Context context) {
        // Nothing is bound for a null context or one that is not a FragmentActivity, and then this
        // view receives no lifecycle callbacks.
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager != null) {
                // The fragment is looked up by its class-name tag, so there is one instance per
                // activity, reused by every view that binds to it.
                Fragment target = manager.findFragmentByTag(AdViewLifeCircleFragment.class.getSimpleName());
                AdViewLifeCircleFragment lifeCircleFragments;
                if (target != null) {
                    lifeCircleFragments = (AdViewLifeCircleFragment) target;
                    if (DEBUG) {
                        LogUtils.d(TAG, "[RewardPlayer] bindLifeCircleFragment() lifeCircleFragments is already added.");
                    }
                } else {
                    lifeCircleFragments = new AdViewLifeCircleFragment();
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state.
                    manager.beginTransaction().add(lifeCircleFragments, AdViewLifeCircleFragment.class.getSimpleName()).commitAllowingStateLoss();
                    if (DEBUG) {
                        LogUtils.d(TAG, "[RewardPlayer] bindLifeCircleFragment() add new lifeCircleFragments.");
                    }
                }
                // Runs for both a found and a new fragment, pointing it at this view's listener.
                lifeCircleFragments.setListener(lifecycleListener);
            }
        }
    }

    /**
     * 解绑ContainerLifeCircle
     */
    public final void unbindLifeCircleFragment(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager != null) {
                // Removes whichever fragment holds the shared tag, which may have been bound by
                // another view in the same activity.
                Fragment target = manager.findFragmentByTag(AdViewLifeCircleFragment.class.getSimpleName());
                if (target != null) {
                    manager.beginTransaction().remove(target).commitAllowingStateLoss();
                    if (DEBUG) {
                        LogUtils.d(TAG, "[RewardPlayer] unBindLifeCircleFragment() lifeCircleFragments invoked.");
                    }
                }
            }
        }
    }

    public interface IPlayerCallback {
        void showOrHideLoading(boolean show);

        void notifyVideoRemindTime(long leastSeconds, boolean isMute);

        void playComplete(int reason);
    }

}
