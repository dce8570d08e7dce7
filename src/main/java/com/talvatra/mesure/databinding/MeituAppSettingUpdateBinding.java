/*
 * Gives typed access to the meitu_app__setting_update layout, whose LinearLayout root contains a
 * LinearLayout, four RelativeLayouts, a toolbar and seven text views. inflate builds the tree and
 * calls bind, which resolves each id in a fixed order and passes the results to the private
 * constructor. The toolbar is not stored as a plain view; it is wrapped in its own binding object.
 * Any absent id stops construction with a NullPointerException naming it.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class MeituAppSettingUpdateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout mineGameLayout;

  @NonNull
  public final RelativeLayout mineReservationLayout;

  @NonNull
  public final RelativeLayout mineSettingLayout;

  @NonNull
  public final RelativeLayout mineUserLayout;

  /**
   * Holds the nested binding that bind makes from the view carrying the toolbar id, not that raw
   * View itself.
   */
  @NonNull
  public final UxkitWidgetToolbarBgLightWithoutRightNaviBinding toolbar;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvCopyRight;

  @NonNull
  public final TextView tvMyLogoRed;

  @NonNull
  public final TextView tvPrivacyStatement;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView versionId;

  /**
   * Private; bind is the sole caller and passes fourteen arguments in declaration order, so adding
   * a field means changing both.
   */
  private MeituAppSettingUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout mineGameLayout,
      @NonNull RelativeLayout mineReservationLayout, @NonNull RelativeLayout mineSettingLayout,
      @NonNull RelativeLayout mineUserLayout,
      @NonNull UxkitWidgetToolbarBgLightWithoutRightNaviBinding toolbar,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvCopyRight, @NonNull TextView tvMyLogoRed,
      @NonNull TextView tvPrivacyStatement, @NonNull TextView tvUserPrivacy,
      @NonNull TextView tvVersionInfo, @NonNull TextView versionId) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mineGameLayout = mineGameLayout;
    this.mineReservationLayout = mineReservationLayout;
    this.mineSettingLayout = mineSettingLayout;
    this.mineUserLayout = mineUserLayout;
    this.toolbar = toolbar;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCopyRight = tvCopyRight;
    this.tvMyLogoRed = tvMyLogoRed;
    this.tvPrivacyStatement = tvPrivacyStatement;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvVersionInfo = tvVersionInfo;
    this.versionId = versionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeituAppSettingUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeituAppSettingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.meitu_app__setting_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeituAppSettingUpdateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    // Lookups run top to bottom in the order below, and the first absent view ends the block;
    // later views are never searched for.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mine_game_layout;
      RelativeLayout mineGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineGameLayout == null) {
        break missingId;
      }

      id = R.id.mine_reservation_layout;
      RelativeLayout mineReservationLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineReservationLayout == null) {
        break missingId;
      }

      id = R.id.mine_setting_layout;
      RelativeLayout mineSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingLayout == null) {
        break missingId;
      }

      id = R.id.mine_user_layout;
      RelativeLayout mineUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserLayout == null) {
        break missingId;
      }

      // This id comes from the com.talvatra.biz.home R class, not this module's, so renaming it
      // there breaks the lookup here.
      id = com.talvatra.biz.home.R.id.toolbar;
      // Held as a plain View because it is handed straight to the nested binding's bind rather
      // than stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar was found; anything this call throws is not caught here and
      // leaves bind without a result.
      UxkitWidgetToolbarBgLightWithoutRightNaviBinding binding_toolbar = UxkitWidgetToolbarBgLightWithoutRightNaviBinding.bind(toolbar);

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView tvCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyRight == null) {
        break missingId;
      }

      id = R.id.tv_my_logo_red;
      TextView tvMyLogoRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLogoRed == null) {
        break missingId;
      }

      id = R.id.tv_privacy_statement;
      TextView tvPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all thirteen children were found.
      id = R.id.version_id;
      TextView versionId = ViewBindings.findChildViewById(rootView, id);
      if (versionId == null) {
        break missingId;
      }

      // The cast expects a LinearLayout at the layout's top and throws ClassCastException for any
      // other root.
      return new MeituAppSettingUpdateBinding((LinearLayout) rootView, llContent, mineGameLayout,
          mineReservationLayout, mineSettingLayout, mineUserLayout, binding_toolbar, tvCheckUpdate,
          tvCopyRight, tvMyLogoRed, tvPrivacyStatement, tvUserPrivacy, tvVersionInfo, versionId);
    }
    // id still holds the failing lookup: if the toolbar is absent, the message carries the name
    // resolved from com.talvatra.biz.home.R.id.toolbar, since that id was set just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
