/*
 * Connects the views of the activity_ai_paint_order_detail layout to typed, non-null fields, so
 * callers reach them without calling findViewById themselves. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id in
 * a fixed order. When every lookup succeeds it returns one binding that holds them all; otherwise
 * it throws a NullPointerException naming the first id it could not find. The binding is immutable
 * after construction and keeps strong references to every bound view for as long as it is held.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.talvatra.commonlib.ai.R;

public final class ActivityAiPaintOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts the given view to
   * CoordinatorLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is final and non-null because the constructor only runs after bind has
   * found each view, so callers need no null checks.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Holds the same object as rootView, not a separate child: bind takes it from the root by a cast
   * rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final MaterialCardView mcvError;

  @NonNull
  public final MaterialCardView mcvErrorReulst;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Each numbered field is tied to the id with the same suffix, for example tvAiPaintReslut2 to
   * R.id.tv_ai_paint_reslut_2, so which view a field holds comes from the layout ids, not from the
   * order of declaration here.
   */
  @NonNull
  public final TextView tvAiPaintReslut0;

  @NonNull
  public final TextView tvAiPaintReslut1;

  @NonNull
  public final TextView tvAiPaintReslut2;

  @NonNull
  public final TextView tvAiPaintReslut3;

  @NonNull
  public final TextView tvAiPaintReslutError1;

  @NonNull
  public final TextView tvAiPaintReslutError2;

  @NonNull
  public final TextView tvAiPaintReslutError3;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvPlanName0;

  @NonNull
  public final TextView tvPlanName1;

  @NonNull
  public final TextView tvPlanName2;

  @NonNull
  public final TextView tvPlanName3;

  @NonNull
  public final TextView tvPlanName4;

  @NonNull
  public final TextView tvPlanName5;

  @NonNull
  public final TextView tvPlanName6;

  @NonNull
  public final TextView tvPlanName7;

  @NonNull
  public final TextView tvPlanName8;

  /**
   * Private, so bind is the only way to obtain an instance; arguments are stored as given with no
   * checks of their own.
   */
  private ActivityAiPaintOrderDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinator,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialCardView mcvError,
      @NonNull MaterialCardView mcvErrorReulst, @NonNull RecyclerView rv,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvAiPaintReslut0,
      @NonNull TextView tvAiPaintReslut1, @NonNull TextView tvAiPaintReslut2,
      @NonNull TextView tvAiPaintReslut3, @NonNull TextView tvAiPaintReslutError1,
      @NonNull TextView tvAiPaintReslutError2, @NonNull TextView tvAiPaintReslutError3,
      @NonNull TextView tvOrderTitle, @NonNull TextView tvPlanName0, @NonNull TextView tvPlanName1,
      @NonNull TextView tvPlanName2, @NonNull TextView tvPlanName3, @NonNull TextView tvPlanName4,
      @NonNull TextView tvPlanName5, @NonNull TextView tvPlanName6, @NonNull TextView tvPlanName7,
      @NonNull TextView tvPlanName8) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.ctl = ctl;
    this.mcvError = mcvError;
    this.mcvErrorReulst = mcvErrorReulst;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvAiPaintReslut0 = tvAiPaintReslut0;
    this.tvAiPaintReslut1 = tvAiPaintReslut1;
    this.tvAiPaintReslut2 = tvAiPaintReslut2;
    this.tvAiPaintReslut3 = tvAiPaintReslut3;
    this.tvAiPaintReslutError1 = tvAiPaintReslutError1;
    this.tvAiPaintReslutError2 = tvAiPaintReslutError2;
    this.tvAiPaintReslutError3 = tvAiPaintReslutError3;
    this.tvOrderTitle = tvOrderTitle;
    this.tvPlanName0 = tvPlanName0;
    this.tvPlanName1 = tvPlanName1;
    this.tvPlanName2 = tvPlanName2;
    this.tvPlanName3 = tvPlanName3;
    this.tvPlanName4 = tvPlanName4;
    this.tvPlanName5 = tvPlanName5;
    this.tvPlanName6 = tvPlanName6;
    this.tvPlanName7 = tvPlanName7;
    this.tvPlanName8 = tvPlanName8;
  }

  /**
   * Narrows the interface's View return type to CoordinatorLayout and returns the same root object
   * on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has nothing to build layout params from and the layout_
   * attributes on the root element are not applied until the root is added somewhere with its own
   * params.
   */
  @NonNull
  public static ActivityAiPaintOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPaintOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than the
    // parent; parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_paint_order_detail, parent, false);
    // Attaching by hand keeps root pointing at the layout root; if attachToParent is true while
    // parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so when a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiPaintOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById returns a generic type, so a view that has the right id but a different
      // class fails with a ClassCastException on this assignment instead of reaching the
      // missing-id report.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // A cast instead of a lookup because findChildViewById searches only below rootView, never
      // rootView itself; if appbar was found but the root is not a CoordinatorLayout, this line
      // throws a ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.mcv_error;
      MaterialCardView mcvError = ViewBindings.findChildViewById(rootView, id);
      if (mcvError == null) {
        break missingId;
      }

      id = R.id.mcv_error_reulst;
      MaterialCardView mcvErrorReulst = ViewBindings.findChildViewById(rootView, id);
      if (mcvErrorReulst == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Setting id before every lookup is what makes the report exact: if all earlier views exist
      // but tv_ai_paint_reslut_0 does not, the break leaves id equal to R.id.tv_ai_paint_reslut_0.
      id = R.id.tv_ai_paint_reslut_0;
      TextView tvAiPaintReslut0 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslut0 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_1;
      TextView tvAiPaintReslut1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslut1 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_2;
      TextView tvAiPaintReslut2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslut2 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_3;
      TextView tvAiPaintReslut3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslut3 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_error_1;
      TextView tvAiPaintReslutError1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslutError1 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_error_2;
      TextView tvAiPaintReslutError2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslutError2 == null) {
        break missingId;
      }

      id = R.id.tv_ai_paint_reslut_error_3;
      TextView tvAiPaintReslutError3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAiPaintReslutError3 == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_0;
      TextView tvPlanName0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName0 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_1;
      TextView tvPlanName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName1 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_2;
      TextView tvPlanName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName2 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_3;
      TextView tvPlanName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName3 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_4;
      TextView tvPlanName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName4 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_5;
      TextView tvPlanName5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName5 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_6;
      TextView tvPlanName6 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName6 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_7;
      TextView tvPlanName7 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName7 == null) {
        break missingId;
      }

      id = R.id.tv_plan_name_8;
      TextView tvPlanName8 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName8 == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; rootView is cast again for the private root
      // field, so getRoot() and coordinator return the same object.
      return new ActivityAiPaintOrderDetailBinding((CoordinatorLayout) rootView, appbar, coordinator,
          ctl, mcvError, mcvErrorReulst, rv, toolbar, tvAiPaintReslut0, tvAiPaintReslut1,
          tvAiPaintReslut2, tvAiPaintReslut3, tvAiPaintReslutError1, tvAiPaintReslutError2,
          tvAiPaintReslutError3, tvOrderTitle, tvPlanName0, tvPlanName1, tvPlanName2, tvPlanName3,
          tvPlanName4, tvPlanName5, tvPlanName6, tvPlanName7, tvPlanName8);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null;
    // getResourceName gives the full package:type/entry name, e.g. one ending in
    // ":id/tv_plan_name_4" when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: any missing view surfaces as this NullPointerException, which the
    // shown methods do not catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
