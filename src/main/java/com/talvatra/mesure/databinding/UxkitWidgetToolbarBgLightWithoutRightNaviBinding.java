/*
 * Binds the light toolbar layout without a right navigation item, exposing a back ImageButton and
 * a title TextView under a RelativeLayout root. Both inflate methods end in bind. bind finds the
 * two children by ID and builds the binding, or throws a NullPointerException carrying the
 * resource name of the first one that is missing.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class UxkitWidgetToolbarBgLightWithoutRightNaviBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvToolbarTitle;

  private UxkitWidgetToolbarBgLightWithoutRightNaviBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxkitWidgetToolbarBgLightWithoutRightNaviBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxkitWidgetToolbarBgLightWithoutRightNaviBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used during inflation only for layout params. The view is added to parent
    // afterwards when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.uxkit_widget__toolbar_bg_light_without_right_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxkitWidgetToolbarBgLightWithoutRightNaviBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The back button is looked up first and the title second; if the back button is missing, the
    // title is never searched and the error names btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a view whose root is another type
      // throws a ClassCastException.
      return new UxkitWidgetToolbarBgLightWithoutRightNaviBinding((RelativeLayout) rootView, btnBack,
          tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
