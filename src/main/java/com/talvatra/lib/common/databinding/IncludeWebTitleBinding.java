/*
 * Declares the single BoldTextView, txtHeaderTitle, of the include_web_title layout and the static
 * ways to get a binding for it. All inflate overloads end in ViewDataBinding.inflateInternal and
 * both bind overloads in ViewDataBinding.bind, each with that layout id. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.talvatra.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatra.lib.common.R;
import com.talvatra.lib.common.view.BoldTextView;

public abstract class IncludeWebTitleBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView txtHeaderTitle;

  public IncludeWebTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoldTextView txtHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @NonNull
  public static IncludeWebTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching to the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, which then must be non-null.
    return ViewDataBinding.<IncludeWebTitleBinding>inflateInternal(inflater, R.layout.include_web_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root stays detached.
    return ViewDataBinding.<IncludeWebTitleBinding>inflateInternal(inflater, R.layout.include_web_title, null, false, component);
  }

  public static IncludeWebTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWebTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the result is cast to
    // this abstract type.
    return (IncludeWebTitleBinding)bind(component, view, R.layout.include_web_title);
  }
}
