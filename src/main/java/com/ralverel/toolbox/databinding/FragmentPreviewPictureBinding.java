/*
 * Binds the fragment_preview_picture layout to a holder with a PhotoView and a ProgressBar,
 * following the same path as the home binding. Inflate builds the tree, bind looks up both views
 * by id and throws a NullPointerException naming the first one missing, and getRoot returns the
 * FrameLayout at the top.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralverel.toolbox.R;

public final class FragmentPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView cropImageView;

  @NonNull
  public final ProgressBar loadingPb;

  private FragmentPreviewPictureBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView cropImageView, @NonNull ProgressBar loadingPb) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.loadingPb = loadingPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the home binding, false is passed so that inflate returns the layout's own root, which
    // bind then casts. Attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    // cropImageView is checked before loading_pb, so if both are missing the message names
    // cropImageView.
    missingId: {
      id = R.id.cropImageView;
      PhotoView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout. Any other root type throws a
      // ClassCastException here.
      return new FragmentPreviewPictureBinding((FrameLayout) rootView, cropImageView, loadingPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
