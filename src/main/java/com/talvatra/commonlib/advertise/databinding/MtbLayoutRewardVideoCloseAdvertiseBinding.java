/*
 * Gives typed access to the close advertise banner: a RelativeLayout root with a jump button, logo
 * and close images, a download widget, and description and title texts. Call inflate to build the
 * mtb_layout_reward_video_close_advertise tree and bind it in one step, or call bind on an
 * existing tree. bind treats the root as bannerRoot, then looks up six children in order. It
 * returns a binding only when all six are present; the first absent one ends the search with an
 * exception naming that id.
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
import com.talvatra.commonlib.advertise.common.download.widget.SystemDownloadWidget;

public final class MtbLayoutRewardVideoCloseAdvertiseBinding implements ViewBinding {
  /**
   * The same object as bannerRoot; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerRoot;

  @NonNull
  public final Button buttonJump;

  @NonNull
  public final ImageView imageAdvertiseLogo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final SystemDownloadWidget systemDownloadText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  private MtbLayoutRewardVideoCloseAdvertiseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerRoot, @NonNull Button buttonJump,
      @NonNull ImageView imageAdvertiseLogo, @NonNull ImageView imageClose,
      @NonNull SystemDownloadWidget systemDownloadText, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bannerRoot = bannerRoot;
    this.buttonJump = buttonJump;
    this.imageAdvertiseLogo = imageAdvertiseLogo;
    this.imageClose = imageClose;
    this.systemDownloadText = systemDownloadText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbLayoutRewardVideoCloseAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbLayoutRewardVideoCloseAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; the optional addView
    // below does the attaching, and bind always gets the new root.
    View root = inflater.inflate(R.layout.mtb_layout_reward_video_close_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbLayoutRewardVideoCloseAdvertiseBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early break it identifies the child that was
    // missing.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException rather than with the missing-view exception.
      RelativeLayout bannerRoot = (RelativeLayout) rootView;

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

      // Each found view is cast to its field's type; a view that has this id but a different class
      // throws ClassCastException instead of being reported as missing.
      id = R.id.image_close;
      ImageView imageClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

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

      return new MtbLayoutRewardVideoCloseAdvertiseBinding((RelativeLayout) rootView, bannerRoot,
          buttonJump, imageAdvertiseLogo, imageClose, systemDownloadText, textDescription,
          textTitle);
    }
    // For example, a layout with every child except text_title passes five lookups, then breaks
    // with id equal to R.id.text_title, so the message ends with text_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
