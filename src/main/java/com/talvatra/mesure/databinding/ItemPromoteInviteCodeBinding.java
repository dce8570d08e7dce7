/*
 * Wraps the item_promote_invite_code layout in an object with one final field per required view.
 * inflate creates the tree from that layout and forwards its root to bind. bind resolves six
 * children by id, in a fixed order, and only then calls the private constructor. getRoot hands
 * back the ConstraintLayout at the top, and any absent id stops construction with a
 * NullPointerException.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class ItemPromoteInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final TextView tvTitle;

  private ItemPromoteInviteCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btGo,
      @NonNull CardView ivCard, @NonNull ImageView ivIcon, @NonNull TextView tvDes,
      @NonNull TextView tvDesCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.ivCard = ivCard;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvDesCount = tvDesCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoteInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is left detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoteInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attaching under this method's control;
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_promote_invite_code, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoteInviteCodeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.iv_card;
      CardView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_count;
      TextView tvDesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the layout root to be
      // a ConstraintLayout.
      return new ItemPromoteInviteCodeBinding((ConstraintLayout) rootView, btGo, ivCard, ivIcon,
          tvDes, tvDesCount, tvTitle);
    }
    // Because id is reassigned before each lookup, it names the view that failed: if tv_des is
    // absent, the message reports tv_des even though bt_go through iv_icon were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
