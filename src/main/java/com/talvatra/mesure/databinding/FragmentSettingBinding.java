/*
 * Binds the views of the fragment_setting layout to typed fields, so callers can reach them
 * without their own findViewById calls. The inflate methods inflate the layout and hand its root
 * to bind. bind looks up each required child by ID in a fixed order, wraps the four included
 * promote layouts in their own binding classes, and passes everything to the private constructor.
 * If a lookup returns null, bind stops there and throws with the resource name of that ID. All
 * fields are final and are set once in the constructor.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.talvatra.mesure.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * The included promote layouts are held as binding objects rather than raw views, so their
   * children are reached through each binding's own fields.
   */
  @NonNull
  public final ItemPromoteEnergyPointBinding layoutItemPromoteEnergyPoint;

  @NonNull
  public final ItemPromoteInviteCodeBinding layoutItemPromoteInviteCode;

  @NonNull
  public final ItemPromoteUserBinding layoutItemPromoteUser;

  @NonNull
  public final ItemPromoteVipBinding layoutItemPromoteVip;

  @NonNull
  public final RelativeLayout layoutLoginOut;

  @NonNull
  public final RelativeLayout mineDownloadManagerLayout;

  @NonNull
  public final RelativeLayout mineGiftLayout;

  @NonNull
  public final RelativeLayout mineQaLayout;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RecyclerView rvPromote;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvActionComment;

  @NonNull
  public final TextView tvActionEmail;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvJoinQqGroup;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMyLogoRed;

  /**
   * Private, so bind is the only way an instance is created; an instance therefore exists only
   * when every lookup in bind found its view.
   */
  private FragmentSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout aboutLayout, @NonNull FrameLayout adContainer,
      @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull ItemPromoteEnergyPointBinding layoutItemPromoteEnergyPoint,
      @NonNull ItemPromoteInviteCodeBinding layoutItemPromoteInviteCode,
      @NonNull ItemPromoteUserBinding layoutItemPromoteUser,
      @NonNull ItemPromoteVipBinding layoutItemPromoteVip, @NonNull RelativeLayout layoutLoginOut,
      @NonNull RelativeLayout mineDownloadManagerLayout, @NonNull RelativeLayout mineGiftLayout,
      @NonNull RelativeLayout mineQaLayout, @NonNull RelativeLayout rlHelp,
      @NonNull RecyclerView rvPromote, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAbout,
      @NonNull TextView tvActionComment, @NonNull TextView tvActionEmail, @NonNull TextView tvHelp,
      @NonNull TextView tvJoinQqGroup, @NonNull TextView tvLoginOut, @NonNull TextView tvMyLogoRed) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.adContainer = adContainer;
    this.appbar = appbar;
    this.ctl = ctl;
    this.layoutItemPromoteEnergyPoint = layoutItemPromoteEnergyPoint;
    this.layoutItemPromoteInviteCode = layoutItemPromoteInviteCode;
    this.layoutItemPromoteUser = layoutItemPromoteUser;
    this.layoutItemPromoteVip = layoutItemPromoteVip;
    this.layoutLoginOut = layoutLoginOut;
    this.mineDownloadManagerLayout = mineDownloadManagerLayout;
    this.mineGiftLayout = mineGiftLayout;
    this.mineQaLayout = mineQaLayout;
    this.rlHelp = rlHelp;
    this.rvPromote = rvPromote;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvActionComment = tvActionComment;
    this.tvActionEmail = tvActionEmail;
    this.tvHelp = tvHelp;
    this.tvJoinQqGroup = tvJoinQqGroup;
    this.tvLoginOut = tvLoginOut;
    this.tvMyLogoRed = tvMyLogoRed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view handed to bind, which for the inflate methods is the inflated layout root
    // and never the parent container.
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root
    // against, so whoever adds the root to a container later decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is kept false. With true, LayoutInflater would return the parent itself, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, since addView is called on it
      // directly and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the throw below. Lookups run in the order written, so only the first missing ID is reported:
    // if both about_layout and tv_help were absent, the message would name about_layout.
    missingId: {
      id = R.id.about_layout;
      // findChildViewById searches beneath the root through its children and returns null when no
      // view with this ID exists there.
      RelativeLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.layout_item_promote_energy_point;
      View layoutItemPromoteEnergyPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoteEnergyPoint == null) {
        break missingId;
      }
      // The include's root view is checked for presence first; its own children are then looked up
      // by the nested class's bind, not by this method.
      ItemPromoteEnergyPointBinding binding_layoutItemPromoteEnergyPoint = ItemPromoteEnergyPointBinding.bind(layoutItemPromoteEnergyPoint);

      id = R.id.layout_item_promote_invite_code;
      View layoutItemPromoteInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoteInviteCode == null) {
        break missingId;
      }
      ItemPromoteInviteCodeBinding binding_layoutItemPromoteInviteCode = ItemPromoteInviteCodeBinding.bind(layoutItemPromoteInviteCode);

      id = R.id.layout_item_promote_user;
      View layoutItemPromoteUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoteUser == null) {
        break missingId;
      }
      ItemPromoteUserBinding binding_layoutItemPromoteUser = ItemPromoteUserBinding.bind(layoutItemPromoteUser);

      id = R.id.layout_item_promote_vip;
      View layoutItemPromoteVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemPromoteVip == null) {
        break missingId;
      }
      ItemPromoteVipBinding binding_layoutItemPromoteVip = ItemPromoteVipBinding.bind(layoutItemPromoteVip);

      id = R.id.layout_login_out;
      RelativeLayout layoutLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginOut == null) {
        break missingId;
      }

      id = R.id.mine_download_manager_layout;
      RelativeLayout mineDownloadManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineDownloadManagerLayout == null) {
        break missingId;
      }

      id = R.id.mine_gift_layout;
      RelativeLayout mineGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineGiftLayout == null) {
        break missingId;
      }

      id = R.id.mine_qa_layout;
      RelativeLayout mineQaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineQaLayout == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rv_promote;
      RecyclerView rvPromote = ViewBindings.findChildViewById(rootView, id);
      if (rvPromote == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This ID comes from the com.talvatra.biz.home R class and not this module's. Renaming or
      // moving the toolbar ID in that module changes which view this lookup finds.
      id = com.talvatra.biz.home.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_action_comment;
      TextView tvActionComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActionComment == null) {
        break missingId;
      }

      id = R.id.tv_action_email;
      TextView tvActionEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEmail == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_join_qq_group;
      TextView tvJoinQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinQqGroup == null) {
        break missingId;
      }

      id = R.id.tv_login_out;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_my_logo_red;
      TextView tvMyLogoRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLogoRed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // CoordinatorLayout; any other root type fails here with ClassCastException, even though
      // every child was found.
      return new FragmentSettingBinding((CoordinatorLayout) rootView, aboutLayout, adContainer,
          appbar, ctl, binding_layoutItemPromoteEnergyPoint, binding_layoutItemPromoteInviteCode,
          binding_layoutItemPromoteUser, binding_layoutItemPromoteVip, layoutLoginOut,
          mineDownloadManagerLayout, mineGiftLayout, mineQaLayout, rlHelp, rvPromote, scrollView,
          toolbar, tvAbout, tvActionComment, tvActionEmail, tvHelp, tvJoinQqGroup, tvLoginOut,
          tvMyLogoRed);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message reads
    // as a resource name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
