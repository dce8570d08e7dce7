/*
 * Holds typed references to the eight views of the activity_ar_ruler layout. Either inflate
 * overload builds the layout detached, adds it to the parent when asked, and passes the root to
 * bind. bind looks up every child by id and creates the binding only when all eight are present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.talvatra.biz.second.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvatra.biz.second.R;
import com.talvatra.biz.second.arruler.ArRulerSurface;

public final class ActivityArRulerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btCheck;

  @NonNull
  public final FloatingActionButton btHelp;

  @NonNull
  public final ArRulerSurface glRulerShow;

  @NonNull
  public final Group groupRulerPrompt;

  @NonNull
  public final ImageView ivRulerAdd;

  @NonNull
  public final ImageView ivRulerDelete;

  @NonNull
  public final ImageView ivRulerPrompt;

  @NonNull
  public final TextView tvRulerPrompt;

  /**
   * Private, so an instance only comes from bind after all eight views were found non-null.
   */
  private ActivityArRulerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btCheck, @NonNull FloatingActionButton btHelp,
      @NonNull ArRulerSurface glRulerShow, @NonNull Group groupRulerPrompt,
      @NonNull ImageView ivRulerAdd, @NonNull ImageView ivRulerDelete,
      @NonNull ImageView ivRulerPrompt, @NonNull TextView tvRulerPrompt) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.btHelp = btHelp;
    this.glRulerShow = glRulerShow;
    this.groupRulerPrompt = groupRulerPrompt;
    this.ivRulerAdd = ivRulerAdd;
    this.ivRulerDelete = ivRulerDelete;
    this.ivRulerPrompt = ivRulerPrompt;
    this.tvRulerPrompt = tvRulerPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, since the inflater
    // has nothing to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so layout params are generated, and
    // the addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_ar_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArRulerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id holding the one that failed;
    // for example, if bt_help is absent, id is R.id.bt_help and the message names it. Lookups run
    // in field order and stop at the first gap.
    missingId: {
      id = R.id.bt_check;
      FloatingActionButton btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.bt_help;
      FloatingActionButton btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.id.gl_ruler_show;
      ArRulerSurface glRulerShow = ViewBindings.findChildViewById(rootView, id);
      if (glRulerShow == null) {
        break missingId;
      }

      id = R.id.group_ruler_prompt;
      Group groupRulerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (groupRulerPrompt == null) {
        break missingId;
      }

      id = R.id.iv_ruler_add;
      ImageView ivRulerAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRulerAdd == null) {
        break missingId;
      }

      id = R.id.iv_ruler_delete;
      ImageView ivRulerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRulerDelete == null) {
        break missingId;
      }

      id = R.id.iv_ruler_prompt;
      ImageView ivRulerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivRulerPrompt == null) {
        break missingId;
      }

      id = R.id.tv_ruler_prompt;
      TextView tvRulerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvRulerPrompt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type
      // throws ClassCastException here even when every child was found.
      return new ActivityArRulerBinding((ConstraintLayout) rootView, btCheck, btHelp, glRulerShow,
          groupRulerPrompt, ivRulerAdd, ivRulerDelete, ivRulerPrompt, tvRulerPrompt);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
