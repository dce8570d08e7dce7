/*
 * Binds layout_username_item_hhb, a RelativeLayout root holding a LinearLayout mLlClear and a
 * PhoneTextView xtvUsername. Both inflate overloads pass through bind, which checks m_ll_clear and
 * then xtv_username. It throws a NullPointerException naming the first id it cannot find, and it
 * builds the binding only when both are present.
 */
package com.talvatra.commonlib.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.account.R;
import com.talvatra.lib.common.view.PhoneTextView;

public final class LayoutUsernameItemHhbBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mLlClear;

  @NonNull
  public final PhoneTextView xtvUsername;

  private LayoutUsernameItemHhbBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mLlClear, @NonNull PhoneTextView xtvUsername) {
    this.rootView = rootView;
    this.mLlClear = mLlClear;
    this.xtvUsername = xtvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsernameItemHhbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsernameItemHhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves the root's layout params for that parent
    // without attaching it; addView below attaches only when attachToParent is true, and then the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_username_item_hhb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsernameItemHhbBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The check order decides which id is reported: if both views are missing, m_ll_clear is
    // named, because it is checked first.
    missingId: {
      id = R.id.m_ll_clear;
      LinearLayout mLlClear = ViewBindings.findChildViewById(rootView, id);
      if (mLlClear == null) {
        break missingId;
      }

      id = R.id.xtv_username;
      PhoneTextView xtvUsername = ViewBindings.findChildViewById(rootView, id);
      if (xtvUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new LayoutUsernameItemHhbBinding((RelativeLayout) rootView, mLlClear, xtvUsername);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
