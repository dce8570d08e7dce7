/*
 * Binds the p_secondactivity_main layout, exposing only its ConstraintLayout root because no child
 * views are bound. inflate creates the layout detached, attaches it itself when asked, and
 * delegates to bind.
 */
package com.talvatra.biz.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvatra.biz.second.R;

public final class PSecondactivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PSecondactivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSecondactivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PSecondactivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; addView does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.p_secondactivity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PSecondactivityMainBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with a null root would be
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PSecondactivityMainBinding((ConstraintLayout) rootView);
  }
}
