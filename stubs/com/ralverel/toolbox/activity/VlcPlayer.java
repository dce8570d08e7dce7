/*
 * Stand-in for the VLC-based player the IPTV screen uses (libvlc is not served by Maven Central).
 * Plays through ExoPlayer (in the pom, with its HLS module for the channels' m3u8 streams). Only the
 * members IptvPlayerActivity calls.
 */
package com.ralverel.toolbox.activity;

import android.content.Context;
import android.os.Handler;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public class VlcPlayer {

    public interface VlcPlayerListener {
        void onEndReached();

        void onBuffering(float bufferPercentage);

        void onPositionChanged(float positionPercentage);

        void onTimeChanged(long timeChangedMillis);

        void onError();
    }

    private final ExoPlayer player;
    private VlcPlayerListener listener;

    public VlcPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (listener == null) return;
                if (playbackState == Player.STATE_ENDED) {
                    listener.onEndReached();
                } else if (playbackState == Player.STATE_BUFFERING) {
                    listener.onBuffering(player.getBufferedPercentage());
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (listener != null) listener.onError();
            }
        });
    }

    public void setVideoView(TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    public void setDataSource(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
    }

    public void setListener(VlcPlayerListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            player.seekToDefaultPosition();
        }
        player.prepare();
        player.play();
    }

    /** May be called off the main thread; the player is released on its own thread. */
    public void release() {
        new Handler(player.getApplicationLooper()).post(player::release);
    }
}
