/*
 * Inflates item_iptv_button and resolves an image view img and a text view text under a
 * MaterialCardView root, with bind checking img first and throwing on the first ID not found.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

/**
 * Binds one IPTV channel button: its logo and name.
 */
public final class ItemIptvButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The binding only holds the reference and loads nothing into it.
   */
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView text;

  private ItemIptvButtonBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView img, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_iptv_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvButtonBinding bind(@NonNull View rootView) {
    // Stays assigned after the labeled block ends, which is what lets the error path name the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only if img was found, so a missing text is reported only when img exists.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemIptvButtonBinding((MaterialCardView) rootView, img, text);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
