/*
 * Wraps the openad_activity_web_view layout, a FrameLayout with no children bound by id, so the
 * binding exposes only the root, through both getRoot and frameRoot. inflate builds the tree and
 * passes its root to bind.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvatra.commonlib.advertise.R;

public final class OpenadActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameRoot;

  private OpenadActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenadActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenadActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.openad_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenadActivityWebViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes: a null root is rejected with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameRoot is the root view itself; a root of another type throws ClassCastException.
    FrameLayout frameRoot = (FrameLayout) rootView;

    return new OpenadActivityWebViewBinding((FrameLayout) rootView, frameRoot);
  }
}
