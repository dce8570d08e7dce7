/*
 * Holds typed references to the reward video screen's views: the banner, hot block, player,
 * countdown close and voice control views, plus the root frame. Callers either inflate the
 * mtb_fragment_reward_video layout through inflate, which hands the new root to bind, or call bind
 * on a root inflated elsewhere. bind resolves each child by id in a fixed order and stops at the
 * first one that is absent. A binding object therefore exists only when all five children were
 * found; otherwise bind throws with the missing id's resource name. Every field is final and set
 * once in the private constructor.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.module.player.widget.MTRewardPlayerView;
import com.talvatra.commonlib.advertise.ads.reward.view.CountDownCloseView;
import com.talvatra.commonlib.advertise.ads.reward.view.RewardVideoBannerView;
import com.talvatra.commonlib.advertise.ads.reward.view.VoiceControlView;

public final class MtbFragmentRewardVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root view for this field and for rootLayout, so both
   * refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RewardVideoBannerView layoutBannerAdvertise;

  @NonNull
  public final RelativeLayout relativeRewardVideoHotBlock;

  @NonNull
  public final MTRewardPlayerView rewardVideo;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CountDownCloseView viewCountDownClose;

  @NonNull
  public final VoiceControlView viewVoiceControl;

  private MtbFragmentRewardVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RewardVideoBannerView layoutBannerAdvertise,
      @NonNull RelativeLayout relativeRewardVideoHotBlock,
      @NonNull MTRewardPlayerView rewardVideo, @NonNull FrameLayout rootLayout,
      @NonNull CountDownCloseView viewCountDownClose, @NonNull VoiceControlView viewVoiceControl) {
    this.rootView = rootView;
    this.layoutBannerAdvertise = layoutBannerAdvertise;
    this.relativeRewardVideoHotBlock = relativeRewardVideoHotBlock;
    this.rewardVideo = rewardVideo;
    this.rootLayout = rootLayout;
    this.viewCountDownClose = viewCountDownClose;
    this.viewVoiceControl = viewVoiceControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbFragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbFragmentRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params for the root. Attaching is then done explicitly below, which keeps the new
    // root, not the parent, as the view that bind receives. Passing true for attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.mtb_fragment_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbFragmentRewardVideoBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.layout_banner_advertise;
      RewardVideoBannerView layoutBannerAdvertise = (RewardVideoBannerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerAdvertise == null) {
        break missingId;
      }

      id = R.id.relative_reward_video_hot_block;
      RelativeLayout relativeRewardVideoHotBlock = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeRewardVideoHotBlock == null) {
        break missingId;
      }

      id = R.id.reward_video;
      MTRewardPlayerView rewardVideo = (MTRewardPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardVideo == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup is made; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.view_count_down_close;
      CountDownCloseView viewCountDownClose = (CountDownCloseView) ViewBindings.findChildViewById(rootView, id);
      if (viewCountDownClose == null) {
        break missingId;
      }

      id = R.id.view_voice_control;
      VoiceControlView viewVoiceControl = (VoiceControlView) ViewBindings.findChildViewById(rootView, id);
      if (viewVoiceControl == null) {
        break missingId;
      }

      return new MtbFragmentRewardVideoBinding((FrameLayout) rootView, layoutBannerAdvertise,
          relativeRewardVideoHotBlock, rewardVideo, rootLayout, viewCountDownClose,
          viewVoiceControl);
    }
    // Reached only through a break. For example, if layout_banner_advertise and
    // relative_reward_video_hot_block resolve but reward_video does not, id still holds
    // R.id.reward_video, and the message ends with its name in package:id/reward_video form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
