/*
 * Binds the single-button dialog layout with close buttons: a RelativeLayout root, two close
 * ImageViews and a LinearLayout content area. inflate creates the view tree and passes its root to
 * bind. bind resolves the three children by ID and either returns a complete binding or throws an
 * exception that names the first child it could not find.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;

public final class UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClose1;

  @NonNull
  public final LinearLayout llDialogContent;

  private UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView btnClose1,
      @NonNull LinearLayout llDialogContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnClose1 = btnClose1;
    this.llDialogContent = llDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left off during inflation and done afterwards through addView only when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.uxkit_dialog__common_dialog__single_button_with_close_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup. When ll_dialog_content is absent but both close buttons
    // exist, the break leaves id at ll_dialog_content, and that name goes into the exception.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_close_1;
      ImageView btnClose1 = ViewBindings.findChildViewById(rootView, id);
      if (btnClose1 == null) {
        break missingId;
      }

      id = R.id.ll_dialog_content;
      LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (llDialogContent == null) {
        break missingId;
      }

      return new UxkitDialogCommonDialogSingleButtonWithCloseBtnLayoutBinding((RelativeLayout) rootView,
          btnClose, btnClose1, llDialogContent);
    }
    // getResourceName gives the full name of the missing ID, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
