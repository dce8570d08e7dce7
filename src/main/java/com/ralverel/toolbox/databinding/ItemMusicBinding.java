/*
 * Inflates item_music and resolves six required descendants under a MaterialCardView root: one
 * image view, four text views and a button. bind looks them up in the order imgBack, songName,
 * singerName, albumName, score100, supportFlac and stops at the first absence. Every field of a
 * returned binding is therefore non-null and final, fixed to the views of one inflated card.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

/**
 * Binds one music search result: cover, song, singer, album, score and the lossless button.
 */
public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatTextView songName;

  @NonNull
  public final AppCompatTextView singerName;

  @NonNull
  public final AppCompatTextView albumName;

  /**
   * A plain text view; nothing in the binding formats or limits what is written into it.
   */
  @NonNull
  public final AppCompatTextView score100;

  /**
   * A MaterialButton bound like the others; its visibility and click handling are not set here.
   */
  @NonNull
  public final MaterialButton supportFlac;

  /**
   * Parameters follow bind's lookup order one for one.
   */
  private ItemMusicBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgBack, @NonNull AppCompatTextView songName, @NonNull AppCompatTextView singerName, @NonNull AppCompatTextView albumName, @NonNull AppCompatTextView score100, @NonNull MaterialButton supportFlac) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.songName = songName;
    this.singerName = singerName;
    this.albumName = albumName;
    this.score100 = score100;
    this.supportFlac = supportFlac;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the card's XML layout_ attributes are not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout parameters; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of six lookups; each assigns id before searching, so a break leaves the failing ID
      // behind.
      id = R.id.imgBack;
      // The generic lookup casts on assignment, so a view with this ID of another class throws
      // ClassCastException rather than taking the missing-view path.
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.songName;
      AppCompatTextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.singerName;
      AppCompatTextView singerName = ViewBindings.findChildViewById(rootView, id);
      if (singerName == null) {
        break missingId;
      }

      id = R.id.albumName;
      AppCompatTextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.score100;
      AppCompatTextView score100 = ViewBindings.findChildViewById(rootView, id);
      if (score100 == null) {
        break missingId;
      }

      id = R.id.supportFlac;
      MaterialButton supportFlac = ViewBindings.findChildViewById(rootView, id);
      if (supportFlac == null) {
        break missingId;
      }

      // Cast without checking; a root that is not a MaterialCardView throws ClassCastException.
      return new ItemMusicBinding((MaterialCardView) rootView, imgBack, songName, singerName, albumName, score100, supportFlac);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
