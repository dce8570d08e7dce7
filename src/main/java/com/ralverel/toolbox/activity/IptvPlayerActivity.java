/*
 * Plays the stream URL passed in the "url" extra full-screen on a TextureView through VlcPlayer.
 * Playback starts once the surface is available, and the first frame hides the progress bar. End
 * of stream or an error shows a retry button; retry resumes the existing player after an end, or
 * rebuilds it after an error. The player is released on a background thread when the activity is
 * destroyed.
 */
package com.ralverel.toolbox.activity;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.lib.common.util.ThreadUtils2;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityPlayerIptvBinding;

public class IptvPlayerActivity extends BaseActivity<ActivityPlayerIptvBinding> {
    private static final String TAG = "IptvPlayerActivity";
    private VlcPlayer vlcPlayer;
    /**
     * Set on end reached and never cleared, so after one end every later retry calls play()
     * instead of rebuilding.
     */
    private boolean isStopByEnd = false;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        String url = getIntent().getStringExtra("url");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btRetry.setOnClickListener(v -> {
            binding.pb.setVisibility(View.VISIBLE);
            binding.btRetry.setVisibility(View.GONE);
            if (isStopByEnd) {
                vlcPlayer.play();
            } else {
                initPlayView(url);
            }
        });
        binding.playerView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Each time a surface becomes available the player is reconfigured and started on
                // it.
                initPlayView(url);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {

                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                // Called for every new frame, so these run repeatedly during playback, not just
                // once.
                binding.pb.setVisibility(View.GONE);
                binding.ivBack.setImageDrawable(getDrawable(R.drawable.ic_twotone_arrow_back_24_white));
            }
        });

    }


    /**
     * Reuses an existing player but resets its view, source and listener each time before starting
     * playback.
     */
    private void initPlayView(String url) {
        binding.playerView.setVisibility(View.VISIBLE);
        if (vlcPlayer == null) {
            vlcPlayer = new VlcPlayer(this);
        }
        vlcPlayer.setVideoView(binding.playerView);
        vlcPlayer.setDataSource(url);
        vlcPlayer.setListener(new VlcPlayer.VlcPlayerListener() {
            @Override
            public void onEndReached() {
                binding.pb.setVisibility(View.GONE);
                isStopByEnd = true;
                binding.btRetry.setVisibility(View.VISIBLE);
                Log.d(TAG, "onEndReached: ");
            }

            @Override
            public void onBuffering(float bufferPercentage) {
                Log.d(TAG, "onBuffering: " + bufferPercentage);

            }

            @Override
            public void onPositionChanged(float positionPercentage) {
                Log.d(TAG, "onPositionChanged: ");
            }

            @Override
            public void onTimeChanged(long timeChangedMillis) {
                Log.d(TAG, "onTimeChanged: ");
            }

            @Override
            public void onError() {
                Log.d(TAG, "onError: ");
                binding.pb.setVisibility(View.GONE);
                binding.btRetry.setVisibility(View.VISIBLE);

            }
        });
        vlcPlayer.play();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs off the main thread, and the field is cleared there after release.
        ThreadUtils2.runOnBackground(() -> {
            if (vlcPlayer != null) {
                vlcPlayer.release();
                vlcPlayer = null;
            }
        });
    }
}
