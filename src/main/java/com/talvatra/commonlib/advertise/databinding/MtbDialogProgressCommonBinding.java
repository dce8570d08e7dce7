/*
 * Binds the mtb_dialog_progress_common layout, a LinearLayout root with a loading progress bar and
 * a progress text. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * finds both children by id and throws, naming the first one absent.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;

public final class MtbDialogProgressCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textProgress;

  /**
   * Private, so a binding exists only once both children were found.
   */
  private MtbDialogProgressCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarLoading, @NonNull TextView textProgress) {
    this.rootView = rootView;
    this.progressBarLoading = progressBarLoading;
    this.textProgress = textProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MtbDialogProgressCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtbDialogProgressCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand afterwards and fails at
    // addView if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.mtb_dialog_progress_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtbDialogProgressCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id being searched when a break happens, so the exception names
    // progress_bar_loading if that view is absent, even when text_progress exists.
    missingId: {
      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a root of another type with
      // both children present throws ClassCastException rather than the missing-view error.
      return new MtbDialogProgressCommonBinding((LinearLayout) rootView, progressBarLoading,
          textProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
