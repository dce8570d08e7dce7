/*
 * Inflates item_iptv and binds a title text view and a nested RecyclerView, rv, under a
 * LinearLayout root; bind fails fast with a NullPointerException naming whichever of the two is
 * missing first.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ralverel.toolbox.R;

/**
 * Binds one IPTV channel group row: its title and the nested channel grid.
 */
public final class ItemIptvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter; the binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView rv;

  private ItemIptvBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView text, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.text = text;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIptvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When this row is created for a RecyclerView, passing that RecyclerView as parent with
    // attachToParent false is the form it expects, since RecyclerView attaches rows itself.
    View root = inflater.inflate(R.layout.item_iptv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIptvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text is checked before rv, so if both are missing the message names text.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast without a check; another root type throws ClassCastException.
      return new ItemIptvBinding((LinearLayout) rootView, text, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
