/*
 * Binds the mtb_dialog_reward_video_close layout, whose root is a RewardVideoBannerView that also
 * serves as the only bound view. bind just checks for null and casts, with no child lookups.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.view.RewardVideoBannerView;

public final class MtbDialogRewardVideoCloseBinding implements ViewBinding {
  @NonNull
  private final RewardVideoBannerView rootView;

  @NonNull
  public final RewardVideoBannerView layoutRewardVideoBanner;

  private MtbDialogRewardVideoCloseBinding(@NonNull RewardVideoBannerView rootView,
      @NonNull RewardVideoBannerView layoutRewardVideoBanner) {
    this.rootView = rootView;
    this.layoutRewardVideoBanner = layoutRewardVideoBanner;
  }

  @Override
  @NonNull
  public RewardVideoBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbDialogRewardVideoCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbDialogRewardVideoCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens after inflation and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mtb_dialog_reward_video_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbDialogRewardVideoCloseBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // bound.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of another type throws ClassCastException.
    RewardVideoBannerView layoutRewardVideoBanner = (RewardVideoBannerView) rootView;

    return new MtbDialogRewardVideoCloseBinding((RewardVideoBannerView) rootView,
        layoutRewardVideoBanner);
  }
}
