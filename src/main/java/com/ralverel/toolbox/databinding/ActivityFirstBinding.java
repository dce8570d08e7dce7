/*
 * Binds the activity_first layout, a LinearLayoutCompat root holding a Lottie animation view. The
 * inflate overloads inflate the resource and pass the root to bind. bind casts the root, looks up
 * the one required child and either returns the binding or throws a NullPointerException naming
 * the missing id.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralverel.toolbox.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat coordinator;

  @NonNull
  public final LottieAnimationView lottie;

  private ActivityFirstBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat coordinator, @NonNull LottieAnimationView lottie) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.lottie = lottie;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the return value is the layout root. Attachment, when
    // asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup. A root of another type throws a ClassCastException before
      // id is used.
      LinearLayoutCompat coordinator = (LinearLayoutCompat) rootView;

      // id is set before the only possible break, so the failure path always has a valid id to
      // report.
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      return new ActivityFirstBinding((LinearLayoutCompat) rootView, coordinator, lottie);
    }
    // Reached only when lottie is absent, so the message always names the lottie id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
