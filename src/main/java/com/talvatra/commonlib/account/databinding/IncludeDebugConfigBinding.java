/*
 * Binds the include_debug_config layout: a NestedScrollView holding a chooseService Button and a
 * graySwitch Switch. Unlike the other fields, debugButtonLayout is not looked up, because it is
 * the root itself, so rootView and debugButtonLayout refer to the same view. The layout can be
 * inflated on its own or wrapped by calling bind on an existing view, as the login binding does
 * for its included debug layout. A missing child stops bind with an exception naming that child's
 * id.
 */
package com.talvatra.commonlib.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.account.R;

public final class IncludeDebugConfigBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button chooseService;

  /**
   * The same object as rootView, typed and exposed publicly under this name.
   */
  @NonNull
  public final NestedScrollView debugButtonLayout;

  @NonNull
  public final Switch graySwitch;

  private IncludeDebugConfigBinding(@NonNull NestedScrollView rootView,
      @NonNull Button chooseService, @NonNull NestedScrollView debugButtonLayout,
      @NonNull Switch graySwitch) {
    this.rootView = rootView;
    this.chooseService = chooseService;
    this.debugButtonLayout = debugButtonLayout;
    this.graySwitch = graySwitch;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDebugConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDebugConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the parent only supplies layout params; addView attaches when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_debug_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDebugConfigBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseService;
      Button chooseService = ViewBindings.findChildViewById(rootView, id);
      if (chooseService == null) {
        break missingId;
      }

      // No lookup and no null check are needed here; the cast assumes the root is a
      // NestedScrollView.
      NestedScrollView debugButtonLayout = (NestedScrollView) rootView;

      id = R.id.graySwitch;
      // If this lookup fails, id has just been set to R.id.graySwitch, so the message names
      // graySwitch.
      Switch graySwitch = ViewBindings.findChildViewById(rootView, id);
      if (graySwitch == null) {
        break missingId;
      }

      return new IncludeDebugConfigBinding((NestedScrollView) rootView, chooseService,
          debugButtonLayout, graySwitch);
    }
    // Reached only through a break, with id holding whichever child was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
