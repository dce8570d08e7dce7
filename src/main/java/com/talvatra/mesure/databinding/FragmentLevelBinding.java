/*
 * Binds the fragment_level layout, whose root is the project's FragmentFrameLayout, to three typed
 * fields: a LevelView and two TextViews. The inflate overloads create the tree and pass its root
 * to bind. bind resolves each child by id and throws if any is absent, so a constructed binding
 * always holds all three.
 */
package com.talvatra.mesure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.FragmentFrameLayout;
import com.talvatra.mesure.widget.LevelView;

public final class FragmentLevelBinding implements ViewBinding {
  @NonNull
  private final FragmentFrameLayout rootView;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView xOffset;

  @NonNull
  public final TextView yOffset;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentLevelBinding(@NonNull FragmentFrameLayout rootView, @NonNull LevelView levelView,
      @NonNull TextView xOffset, @NonNull TextView yOffset) {
    this.rootView = rootView;
    this.levelView = levelView;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root rather than the parent reaches bind.
    // Attachment, when asked for, is done by addView just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error names the first missing view.
    int id;
    missingId: {
      // Searched first, so a layout missing both level_view and x_offset is reported as
      // level_view.
      id = R.id.level_view;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.x_offset;
      TextView xOffset = ViewBindings.findChildViewById(rootView, id);
      if (xOffset == null) {
        break missingId;
      }

      id = R.id.y_offset;
      TextView yOffset = ViewBindings.findChildViewById(rootView, id);
      if (yOffset == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FragmentFrameLayout; a different root type
      // throws a ClassCastException here, after all children were found.
      return new FragmentLevelBinding((FragmentFrameLayout) rootView, levelView, xOffset, yOffset);
    }
    // Reached only through a break, with id holding the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
