/*
 * Binds the open_screen layout, whose root is itself the ad splash container, so getRoot and
 * adSplashContainer return the same ConstraintLayout. Both inflate methods end in bind, and bind
 * can also take a view that was inflated elsewhere.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvatra.mesure.R;

public final class OpenScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adSplashContainer;

  private OpenScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adSplashContainer) {
    this.rootView = rootView;
    this.adSplashContainer = adSplashContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and is added by hand only when attachToParent is
    // true, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.open_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root itself is reused as the container; a root of any
    // other type fails this cast with a ClassCastException.
    ConstraintLayout adSplashContainer = (ConstraintLayout) rootView;

    return new OpenScreenBinding((ConstraintLayout) rootView, adSplashContainer);
  }
}
