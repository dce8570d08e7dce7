/*
 * Binds the reward video banner layout, whose root is an InterceptClickRelativeLayout, to typed
 * fields for the jump button, logo image, button container, download widget, and description and
 * title texts. inflate builds the view tree from mtb_layout_reward_video_banner_advertise and
 * passes its root to bind; bind can also be used alone on a tree built elsewhere. bind checks six
 * children by id in a fixed order and throws on the first one that is absent, naming it. Every
 * field of a returned binding is therefore non-null.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.ads.reward.view.InterceptClickRelativeLayout;
import com.talvatra.commonlib.advertise.common.download.widget.SystemDownloadWidget;

public final class MtbLayoutRewardVideoBannerAdvertiseBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same object as the public rootView field, since bind passes the
   * root twice; the trailing underscore keeps the two names apart.
   */
  @NonNull
  private final InterceptClickRelativeLayout rootView_;

  @NonNull
  public final Button buttonJump;

  @NonNull
  public final ImageView imageAdvertiseLogo;

  @NonNull
  public final RelativeLayout relativeButton;

  /**
   * The root layout itself, taken from bind's argument rather than found by id.
   */
  @NonNull
  public final InterceptClickRelativeLayout rootView;

  @NonNull
  public final SystemDownloadWidget systemDownloadText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private MtbLayoutRewardVideoBannerAdvertiseBinding(
      @NonNull InterceptClickRelativeLayout rootView_, @NonNull Button buttonJump,
      @NonNull ImageView imageAdvertiseLogo, @NonNull RelativeLayout relativeButton,
      @NonNull InterceptClickRelativeLayout rootView,
      @NonNull SystemDownloadWidget systemDownloadText, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView_ = rootView_;
    this.buttonJump = buttonJump;
    this.imageAdvertiseLogo = imageAdvertiseLogo;
    this.relativeButton = relativeButton;
    this.rootView = rootView;
    this.systemDownloadText = systemDownloadText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public InterceptClickRelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MtbLayoutRewardVideoBannerAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbLayoutRewardVideoBannerAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; when attachToParent is true the root
    // is added by addView, so bind still receives the root. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.mtb_layout_reward_video_banner_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbLayoutRewardVideoBannerAdvertiseBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the code after the block can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.button_jump;
      Button buttonJump = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonJump == null) {
        break missingId;
      }

      id = R.id.image_advertise_logo;
      ImageView imageAdvertiseLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAdvertiseLogo == null) {
        break missingId;
      }

      id = R.id.relative_button;
      RelativeLayout relativeButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeButton == null) {
        break missingId;
      }

      // Cast rather than looked up, because the root is reused as the rootView field. A root of
      // another type fails here with ClassCastException before the remaining lookups run.
      InterceptClickRelativeLayout rootLayout = (InterceptClickRelativeLayout) rootView;

      // This id is camel case, unlike the others, so the layout must declare it under exactly that
      // name for the lookup to succeed.
      id = R.id.systemDownloadText;
      SystemDownloadWidget systemDownloadText = (SystemDownloadWidget) ViewBindings.findChildViewById(rootView, id);
      if (systemDownloadText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new MtbLayoutRewardVideoBannerAdvertiseBinding((InterceptClickRelativeLayout) rootView,
          buttonJump, imageAdvertiseLogo, relativeButton, rootLayout, systemDownloadText,
          textDescription, textTitle);
    }
    // For example, if button_jump, image_advertise_logo and relative_button are found but
    // systemDownloadText is not, the message names systemDownloadText, the id set just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
