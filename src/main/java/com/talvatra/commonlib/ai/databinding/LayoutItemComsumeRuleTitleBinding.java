/*
 * Binds the layout_item_comsume_rule_title layout, a LinearLayoutCompat root with three text views
 * below it. inflate creates the tree, then bind finds tv_plan_name_1 to tv_plan_name_3 in that
 * order. A missing view stops the search and raises NullPointerException with its resource name.
 * csl and the root are one view, so only the text views are looked up.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.ai.R;

public final class LayoutItemComsumeRuleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same view as rootView; bind fills both from the root, so they are never two
   * different containers.
   */
  @NonNull
  public final LinearLayoutCompat csl;

  @NonNull
  public final TextView tvPlanName1;

  @NonNull
  public final TextView tvPlanName2;

  @NonNull
  public final TextView tvPlanName3;

  private LayoutItemComsumeRuleTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat csl, @NonNull TextView tvPlanName1, @NonNull TextView tvPlanName2,
      @NonNull TextView tvPlanName3) {
    this.rootView = rootView;
    this.csl = csl;
    this.tvPlanName1 = tvPlanName1;
    this.tvPlanName2 = tvPlanName2;
    this.tvPlanName3 = tvPlanName3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemComsumeRuleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemComsumeRuleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned, not the parent, because attachToRoot is false. It is then added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_comsume_rule_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemComsumeRuleTitleBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view is missing; id then holds its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException even if all text views exist.
      LinearLayoutCompat csl = (LinearLayoutCompat) rootView;

      id = R.id.tv_plan_name_1;
      // Checked in numeric order. If tv_plan_name_1 exists but tv_plan_name_2 does not, the search
      // stops there with id naming tv_plan_name_2, and tv_plan_name_3 is never sought.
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

      return new LayoutItemComsumeRuleTitleBinding((LinearLayoutCompat) rootView, csl, tvPlanName1,
          tvPlanName2, tvPlanName3);
    }
    // Turns the failing integer id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
