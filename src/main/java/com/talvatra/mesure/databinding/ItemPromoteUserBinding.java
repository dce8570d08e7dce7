/*
 * Binds the item_promote_user layout, whose ConstraintLayout root contains a button, a card, an
 * image and a text view. inflate turns the layout into views and calls bind, which checks four ids
 * in turn before the private constructor stores them; a missing one throws a NullPointerException
 * naming it.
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

public final class ItemPromoteUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CardView ivCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemPromoteUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLogin,
      @NonNull CardView ivCard, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.ivCard = ivCard;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoteUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when asked for, it happens through addView
    // below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promote_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoteUserBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four views were found; a root that is not a ConstraintLayout fails
      // this cast.
      return new ItemPromoteUserBinding((ConstraintLayout) rootView, btLogin, ivCard, ivIcon,
          tvTitle);
    }
    // If bt_login is absent, the block is left at the first check with id set to R.id.bt_login,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
