/*
 * Inflates dialog_music, whose root is a LinearLayout, and resolves ten required descendants, from
 * the cover image to three buttons, into public final fields. Lookup happens once in bind, in the
 * same order as the constructor's parameters, and the first missing ID aborts the whole binding
 * with a NullPointerException naming it. Callers read the fields directly; the binding adds no
 * behaviour of its own beyond getRoot.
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
import android.widget.SeekBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.button.MaterialButton;
import me.wcy.lrcview.LrcView;
import com.ralverel.toolbox.R;

/**
 * Binds the music player dialog: cover, title, duration, bit rate, lyrics, seek bar and the play, lyric download and download buttons.
 */
public final class DialogMusicBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout; bind casts to it without checking, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView bit;

  @NonNull
  public final LrcView lrcview;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final MaterialButton button3;

  /**
   * Receives the views in bind's lookup order; being private, it is reachable only after all ten
   * lookups succeed.
   */
  private DialogMusicBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatImageView close, @NonNull AppCompatTextView title, @NonNull AppCompatTextView duration, @NonNull AppCompatTextView bit, @NonNull LrcView lrcview, @NonNull SeekBar seekbar, @NonNull MaterialButton button1, @NonNull MaterialButton button2, @NonNull MaterialButton button3) {
    this.rootView = rootView;
    this.icon = icon;
    this.close = close;
    this.title = title;
    this.duration = duration;
    this.bit = bit;
    this.lrcview = lrcview;
    this.seekbar = seekbar;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout parameters and
    // the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip straight to the error path with id still holding that
    // lookup's ID.
    missingId: {
      id = R.id.icon;
      // findChildViewById's result is cast by the assignment, so a view with this ID of another
      // class throws ClassCastException, not the missing-view error.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.bit;
      AppCompatTextView bit = ViewBindings.findChildViewById(rootView, id);
      if (bit == null) {
        break missingId;
      }

      id = R.id.lrcview;
      LrcView lrcview = ViewBindings.findChildViewById(rootView, id);
      if (lrcview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Last lookup: if only button3 is absent, all nine earlier searches still run before the
      // failure is reported.
      id = R.id.button3;
      MaterialButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      return new DialogMusicBinding((LinearLayout) rootView, icon, close, title, duration, bit, lrcview, seekbar, button1, button2, button3);
    }
    // The resource name, not the number, goes into the message, so a missing seekbar is reported
    // by its id entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
