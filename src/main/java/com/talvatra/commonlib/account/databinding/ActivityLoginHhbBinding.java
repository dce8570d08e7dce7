/*
 * Declares the typed view fields for the activity_login_hhb data-binding layout, together with the
 * static entry points that create a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id. bind reaches ViewDataBinding.bind, passing
 * either the caller's component or DataBindingUtil's default one, and the data-binding runtime
 * looks up the concrete subclass registered for the layout. The class is abstract: its constructor
 * only stores the views that the subclass hands over after the ViewDataBinding constructor runs.
 * debugButtonLayout holds a nested binding for an included layout, not a plain view.
 */
package com.talvatra.commonlib.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatra.commonlib.account.R;
import com.xw.repo.XEditText;

public abstract class ActivityLoginHhbBinding extends ViewDataBinding {
  @NonNull
  public final TextView autoLogin;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final FrameLayout btnLoginLayout;

  /**
   * Nested binding for the included debug layout; the subclass constructor passes null here when
   * that included view was not found.
   */
  @NonNull
  public final IncludeDebugConfigBinding debugButtonLayout;

  @NonNull
  public final FrameLayout debugLayout;

  @NonNull
  public final XEditText etCode;

  @NonNull
  public final XEditText etImageValidate;

  @NonNull
  public final XEditText etUsername;

  @NonNull
  public final TextView experienceVersionFlag;

  @NonNull
  public final RelativeLayout flIdentity;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView ivSpinnerUser;

  @NonNull
  public final ImageView ivValidateImg;

  @NonNull
  public final View line2;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final FrameLayout mFlCode;

  @NonNull
  public final ImageView mIvCodeShow;

  @NonNull
  public final TextView mIvIdentity;

  @NonNull
  public final ImageView mIvUsernameShow;

  @NonNull
  public final Chronometer mTimer;

  @NonNull
  public final CheckBox protocolCheck;

  @NonNull
  public final LinearLayout protocolLayout;

  @NonNull
  public final TextView protocolTv1;

  @NonNull
  public final RecyclerView recyclerViewSpinner;

  @NonNull
  public final RelativeLayout rlImageValidate;

  @NonNull
  public final RelativeLayout rlUsername;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvHiddenFun;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final View viewLine;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the subclass
   * passes 0 for it. The remaining parameters arrive in exactly the order of the fields above.
   */
  public ActivityLoginHhbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoLogin, TextView btnHelp, TextView btnLogin, FrameLayout btnLoginLayout,
      IncludeDebugConfigBinding debugButtonLayout, FrameLayout debugLayout, XEditText etCode,
      XEditText etImageValidate, XEditText etUsername, TextView experienceVersionFlag,
      RelativeLayout flIdentity, ImageView ivBack, ImageView ivLoginWx, ImageView ivSpinnerUser,
      ImageView ivValidateImg, View line2, ProgressBar loginProgress, FrameLayout mFlCode,
      ImageView mIvCodeShow, TextView mIvIdentity, ImageView mIvUsernameShow, Chronometer mTimer,
      CheckBox protocolCheck, LinearLayout protocolLayout, TextView protocolTv1,
      RecyclerView recyclerViewSpinner, RelativeLayout rlImageValidate, RelativeLayout rlUsername,
      LinearLayout titleLayout, TextView tvHiddenFun, TextView tvVersionName, View viewLine) {
    // The superclass receives the component, the root and the field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLogin = autoLogin;
    this.btnHelp = btnHelp;
    this.btnLogin = btnLogin;
    this.btnLoginLayout = btnLoginLayout;
    this.debugButtonLayout = debugButtonLayout;
    this.debugLayout = debugLayout;
    this.etCode = etCode;
    this.etImageValidate = etImageValidate;
    this.etUsername = etUsername;
    this.experienceVersionFlag = experienceVersionFlag;
    this.flIdentity = flIdentity;
    this.ivBack = ivBack;
    this.ivLoginWx = ivLoginWx;
    this.ivSpinnerUser = ivSpinnerUser;
    this.ivValidateImg = ivValidateImg;
    this.line2 = line2;
    this.loginProgress = loginProgress;
    this.mFlCode = mFlCode;
    this.mIvCodeShow = mIvCodeShow;
    this.mIvIdentity = mIvIdentity;
    this.mIvUsernameShow = mIvUsernameShow;
    this.mTimer = mTimer;
    this.protocolCheck = protocolCheck;
    this.protocolLayout = protocolLayout;
    this.protocolTv1 = protocolTv1;
    this.recyclerViewSpinner = recyclerViewSpinner;
    this.rlImageValidate = rlImageValidate;
    this.rlUsername = rlUsername;
    this.titleLayout = titleLayout;
    this.tvHiddenFun = tvHiddenFun;
    this.tvVersionName = tvVersionName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityLoginHhbBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless the app has set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginHhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default component as the single-argument overload; root and attachToRoot are passed
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginHhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id into root, attaches the result when attachToRoot is
    // true, and returns the binding found for the layout.
    return ViewDataBinding.<ActivityLoginHhbBinding>inflateInternal(inflater, R.layout.activity_login_hhb, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginHhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached.
    return ViewDataBinding.<ActivityLoginHhbBinding>inflateInternal(inflater, R.layout.activity_login_hhb, null, false, component);
  }

  public static ActivityLoginHhbBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the view must come from this layout, because the
    // layout id drives the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginHhbBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding class registered for
    // R.layout.activity_login_hhb.
    return (ActivityLoginHhbBinding)bind(component, view, R.layout.activity_login_hhb);
  }
}
