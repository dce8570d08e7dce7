/*
 * Declares the two TextViews of the dialog_permission_notice_v2 layout, contentTv and titleTv, and
 * the static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind, so callers never name the concrete subclass. The short overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.talvatra.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatra.lib.common.R;

public abstract class DialogPermissionNoticeV2Binding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  public DialogPermissionNoticeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogPermissionNoticeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionNoticeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionNoticeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, so root must then be non-null.
    return ViewDataBinding.<DialogPermissionNoticeV2Binding>inflateInternal(inflater, R.layout.dialog_permission_notice_v2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPermissionNoticeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionNoticeV2Binding>inflateInternal(inflater, R.layout.dialog_permission_notice_v2, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogPermissionNoticeV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionNoticeV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose which binding class to create; the result is cast to
    // this abstract type.
    return (DialogPermissionNoticeV2Binding)bind(component, view, R.layout.dialog_permission_notice_v2);
  }
}
