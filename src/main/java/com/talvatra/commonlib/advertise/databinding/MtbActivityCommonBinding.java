/*
 * Binds the mtb_activity_common layout, whose root FrameLayout is also its only bound view, so
 * bind just casts the root and keeps it under both names.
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

public final class MtbActivityCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameRoot;

  private MtbActivityCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mtb_activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbActivityCommonBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and there are no child lookups, so this check is what
    // stops a null root from being bound.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frameRoot and rootView are the same object; a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout frameRoot = (FrameLayout) rootView;

    return new MtbActivityCommonBinding((FrameLayout) rootView, frameRoot);
  }
}
