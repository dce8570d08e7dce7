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

/**
 * Binds the five text views of dialog_permission_notice2_system; the fields are set once through
 * the subclass constructor (DialogPermissionNotice2SystemBindingImpl).
 */
public abstract class DialogPermissionNotice2SystemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  protected DialogPermissionNotice2SystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTv, TextView contentTv, TextView submitTv,
      TextView tipTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.submitTv = submitTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogPermissionNotice2SystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionNotice2SystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogPermissionNotice2SystemBinding>inflateInternal(inflater, R.layout.dialog_permission_notice2_system, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPermissionNotice2SystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionNotice2SystemBinding>inflateInternal(inflater, R.layout.dialog_permission_notice2_system, null, false, component);
  }

  public static DialogPermissionNotice2SystemBinding bind(@NonNull View view) {
    return (DialogPermissionNotice2SystemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permission_notice2_system);
  }
}
