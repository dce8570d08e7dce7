/*
 * View binding for the p_home_activity_main layout, exposing only its ConstraintLayout root and
 * binding no child views. inflate inflates without attaching, adds the root to parent when asked,
 * then wraps it through bind.
 */
package com.talvatra.biz.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvatra.biz.home.R;

public final class PHomeActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PHomeActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PHomeActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PHomeActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p_home_activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PHomeActivityMainBinding bind(@NonNull View rootView) {
    // The explicit check fails with the name "rootView" instead of failing later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new PHomeActivityMainBinding((ConstraintLayout) rootView);
  }
}
