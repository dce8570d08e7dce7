/*
 * Declares the title header views of layout_title_header for data binding: two FrameLayouts, three
 * ImageViews, the RelativeLayout layoutHeader, two TextViews and a BoldTextView. Its constructor
 * only stores the views a subclass passes in, after the ViewDataBinding constructor has run. All
 * inflate overloads reach ViewDataBinding.inflateInternal and both bind overloads
 * ViewDataBinding.bind with that layout id; the short overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.talvatra.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatra.lib.common.R;
import com.talvatra.lib.common.view.BoldTextView;

public abstract class LayoutTitleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeaderMore;

  @NonNull
  public final FrameLayout flHeaderMoreTwo;

  @NonNull
  public final ImageView imgHeaderBack;

  @NonNull
  public final ImageView imgHeaderMore;

  @NonNull
  public final ImageView imgHeaderMoreTwo;

  /**
   * Declared like the other views; whether it is the root depends on the layout that fills this
   * binding.
   */
  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView txtHeaderCancel;

  @NonNull
  public final TextView txtHeaderMore;

  @NonNull
  public final BoldTextView txtHeaderTitle;

  /**
   * The views come in the parameter order shown and are stored without null checks.
   */
  public LayoutTitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeaderMore, FrameLayout flHeaderMoreTwo, ImageView imgHeaderBack,
      ImageView imgHeaderMore, ImageView imgHeaderMoreTwo, RelativeLayout layoutHeader,
      TextView txtHeaderCancel, TextView txtHeaderMore, BoldTextView txtHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeaderMore = flHeaderMore;
    this.flHeaderMoreTwo = flHeaderMoreTwo;
    this.imgHeaderBack = imgHeaderBack;
    this.imgHeaderMore = imgHeaderMore;
    this.imgHeaderMoreTwo = imgHeaderMoreTwo;
    this.layoutHeader = layoutHeader;
    this.txtHeaderCancel = txtHeaderCancel;
    this.txtHeaderMore = txtHeaderMore;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @NonNull
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which must then be non-null.
    return ViewDataBinding.<LayoutTitleHeaderBinding>inflateInternal(inflater, R.layout.layout_title_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout comes back detached.
    return ViewDataBinding.<LayoutTitleHeaderBinding>inflateInternal(inflater, R.layout.layout_title_header, null, false, component);
  }

  public static LayoutTitleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding class for view and casts the result to this
    // abstract type.
    return (LayoutTitleHeaderBinding)bind(component, view, R.layout.layout_title_header);
  }
}
