/*
 * Binds the mtb_dialog_common_tip layout, a LinearLayout root with four text views and a divider
 * view inside it. bind takes layoutContent from the root itself, finds the rest by id in a fixed
 * order, and throws naming the first one missing. inflate only creates the tree, optionally
 * attaches it, and hands it to bind.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;

public final class MtbDialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewButtonLine;

  private MtbDialogCommonTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull TextView textCancel,
      @NonNull TextView textMessage, @NonNull TextView textOk, @NonNull TextView textTitle,
      @NonNull View viewButtonLine) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.textCancel = textCancel;
    this.textMessage = textMessage;
    this.textOk = textOk;
    this.textTitle = textTitle;
    this.viewButtonLine = viewButtonLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbDialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mtb_dialog_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbDialogCommonTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it cannot be missing and sets no id; the
      // cast runs first, so a root of another type throws ClassCastException before any lookup.
      LinearLayout layoutContent = (LinearLayout) rootView;

      // Each search stores its id first, so a break leaves id naming the missing view; with
      // text_message absent the exception names text_message and the later views are never sought.
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_button_line;
      View viewButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonLine == null) {
        break missingId;
      }

      // rootView and layoutContent refer to the same LinearLayout.
      return new MtbDialogCommonTipBinding((LinearLayout) rootView, layoutContent, textCancel,
          textMessage, textOk, textTitle, viewButtonLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
