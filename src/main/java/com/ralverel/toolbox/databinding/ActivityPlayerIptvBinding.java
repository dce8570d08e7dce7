/*
 * Binds the activity_player_iptv layout, whose FrameLayout root holds a TextureView, a
 * ProgressBar, an AppCompatButton and an AppCompatImageView. inflate creates the tree unattached
 * and passes its root to bind. bind finds playerView, pb, btRetry and ivBack in that order and
 * returns a binding only when all four exist. A missing one raises a NullPointerException naming
 * it.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import com.ralverel.toolbox.R;

/**
 * Binds the IPTV player screen: video surface, spinner, retry button and back icon.
 */
public final class ActivityPlayerIptvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final AppCompatButton btRetry;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Private and called only from bind, after every argument has been checked to be non-null.
   */
  private ActivityPlayerIptvBinding(@NonNull FrameLayout rootView, @NonNull TextureView playerView, @NonNull ProgressBar pb, @NonNull AppCompatButton btRetry, @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pb = pb;
    this.btRetry = btRetry;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerIptvBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root returned is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always receives the FrameLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_player_iptv, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerIptvBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID it tried. For example, if btRetry is
    // missing, playerView and pb pass and the error names btRetry.
    missingId: {
      id = R.id.playerView;
      // The view under playerView must be a TextureView; a SurfaceView or other type there throws
      // ClassCastException rather than reporting a missing ID.
      TextureView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.btRetry;
      AppCompatButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityPlayerIptvBinding((FrameLayout) rootView, playerView, pb, btRetry, ivBack);
    }
    // Converts the failing integer ID to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
