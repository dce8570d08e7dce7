/*
 * Provides typed access to the dictionary item layout: a MaterialCardView root holding two images,
 * ten LinearLayoutCompat containers and eleven text views. Callers get an instance either from an
 * inflate overload, which inflates the layout and forwards the root to bind, or by calling bind on
 * a view they inflated themselves. bind resolves all twenty-three children by ID in a fixed order
 * and builds the object only if every one is found, so each public field is non-null on any
 * instance. The cardview field is not a child at all but the root itself.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ralverel.toolbox.R;

public final class ItemDictionaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatImageView imageview2;

  /**
   * The containers run from linear2 to linear11 with no linear1, and the text views skip textview2
   * and textview3; each name matches the layout ID it is looked up by.
   */
  @NonNull
  public final LinearLayoutCompat linear10;

  @NonNull
  public final LinearLayoutCompat linear11;

  @NonNull
  public final LinearLayoutCompat linear2;

  @NonNull
  public final LinearLayoutCompat linear3;

  @NonNull
  public final LinearLayoutCompat linear4;

  @NonNull
  public final LinearLayoutCompat linear5;

  @NonNull
  public final LinearLayoutCompat linear6;

  @NonNull
  public final LinearLayoutCompat linear7;

  @NonNull
  public final LinearLayoutCompat linear8;

  @NonNull
  public final LinearLayoutCompat linear9;

  @NonNull
  public final AppCompatTextView textview1;

  @NonNull
  public final AppCompatTextView textview10;

  @NonNull
  public final AppCompatTextView textview11;

  @NonNull
  public final AppCompatTextView textview12;

  @NonNull
  public final AppCompatTextView textview13;

  @NonNull
  public final AppCompatTextView textview4;

  @NonNull
  public final AppCompatTextView textview5;

  @NonNull
  public final AppCompatTextView textview6;

  @NonNull
  public final AppCompatTextView textview7;

  @NonNull
  public final AppCompatTextView textview8;

  @NonNull
  public final AppCompatTextView textview9;

  /**
   * Parameter order must match the argument order in bind exactly, since many parameters share a
   * type and a swap would compile but bind the wrong views.
   */
  private ItemDictionaryBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardview,
      @NonNull AppCompatImageView imageview1, @NonNull AppCompatImageView imageview2,
      @NonNull LinearLayoutCompat linear10, @NonNull LinearLayoutCompat linear11,
      @NonNull LinearLayoutCompat linear2, @NonNull LinearLayoutCompat linear3,
      @NonNull LinearLayoutCompat linear4, @NonNull LinearLayoutCompat linear5,
      @NonNull LinearLayoutCompat linear6, @NonNull LinearLayoutCompat linear7,
      @NonNull LinearLayoutCompat linear8, @NonNull LinearLayoutCompat linear9,
      @NonNull AppCompatTextView textview1, @NonNull AppCompatTextView textview10,
      @NonNull AppCompatTextView textview11, @NonNull AppCompatTextView textview12,
      @NonNull AppCompatTextView textview13, @NonNull AppCompatTextView textview4,
      @NonNull AppCompatTextView textview5, @NonNull AppCompatTextView textview6,
      @NonNull AppCompatTextView textview7, @NonNull AppCompatTextView textview8,
      @NonNull AppCompatTextView textview9) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.imageview1 = imageview1;
    this.imageview2 = imageview2;
    this.linear10 = linear10;
    this.linear11 = linear11;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.linear6 = linear6;
    this.linear7 = linear7;
    this.linear8 = linear8;
    this.linear9 = linear9;
    this.textview1 = textview1;
    this.textview10 = textview10;
    this.textview11 = textview11;
    this.textview12 = textview12;
    this.textview13 = textview13;
    this.textview4 = textview4;
    this.textview5 = textview5;
    this.textview6 = textview6;
    this.textview7 = textview7;
    this.textview8 = textview8;
    this.textview9 = textview9;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the card, which is also the value of cardview.
    return rootView;
  }

  @NonNull
  public static ItemDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictionaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only sets layout parameters; the manual addView that
    // follows runs only when attachToParent is true and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictionaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; each failed check breaks out with id naming that view, and
    // the code after the block turns it into a resource name for the exception message.
    missingId: {
      // The root is taken as the card itself, so this cast fails with ClassCastException before
      // any lookup if the layout root is not a MaterialCardView.
      MaterialCardView cardview = (MaterialCardView) rootView;

      // Lookups run in field order and stop at the first absent view, so when several IDs are
      // missing only the earliest one checked is reported; for example, if imageview2 and linear5
      // are both absent, the message names imageview2.
      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.imageview2;
      AppCompatImageView imageview2 = ViewBindings.findChildViewById(rootView, id);
      if (imageview2 == null) {
        break missingId;
      }

      // The containers are checked as linear10, linear11, then linear2 through linear9, the same
      // order as the fields rather than numeric order.
      id = R.id.linear10;
      LinearLayoutCompat linear10 = ViewBindings.findChildViewById(rootView, id);
      if (linear10 == null) {
        break missingId;
      }

      id = R.id.linear11;
      LinearLayoutCompat linear11 = ViewBindings.findChildViewById(rootView, id);
      if (linear11 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayoutCompat linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayoutCompat linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayoutCompat linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayoutCompat linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayoutCompat linear6 = ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      id = R.id.linear7;
      LinearLayoutCompat linear7 = ViewBindings.findChildViewById(rootView, id);
      if (linear7 == null) {
        break missingId;
      }

      id = R.id.linear8;
      LinearLayoutCompat linear8 = ViewBindings.findChildViewById(rootView, id);
      if (linear8 == null) {
        break missingId;
      }

      id = R.id.linear9;
      LinearLayoutCompat linear9 = ViewBindings.findChildViewById(rootView, id);
      if (linear9 == null) {
        break missingId;
      }

      // Text views follow the same pattern: textview1, then textview10 to textview13, then
      // textview4 to textview9.
      id = R.id.textview1;
      AppCompatTextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview10;
      AppCompatTextView textview10 = ViewBindings.findChildViewById(rootView, id);
      if (textview10 == null) {
        break missingId;
      }

      id = R.id.textview11;
      AppCompatTextView textview11 = ViewBindings.findChildViewById(rootView, id);
      if (textview11 == null) {
        break missingId;
      }

      id = R.id.textview12;
      AppCompatTextView textview12 = ViewBindings.findChildViewById(rootView, id);
      if (textview12 == null) {
        break missingId;
      }

      id = R.id.textview13;
      AppCompatTextView textview13 = ViewBindings.findChildViewById(rootView, id);
      if (textview13 == null) {
        break missingId;
      }

      id = R.id.textview4;
      AppCompatTextView textview4 = ViewBindings.findChildViewById(rootView, id);
      if (textview4 == null) {
        break missingId;
      }

      id = R.id.textview5;
      AppCompatTextView textview5 = ViewBindings.findChildViewById(rootView, id);
      if (textview5 == null) {
        break missingId;
      }

      id = R.id.textview6;
      AppCompatTextView textview6 = ViewBindings.findChildViewById(rootView, id);
      if (textview6 == null) {
        break missingId;
      }

      id = R.id.textview7;
      AppCompatTextView textview7 = ViewBindings.findChildViewById(rootView, id);
      if (textview7 == null) {
        break missingId;
      }

      id = R.id.textview8;
      AppCompatTextView textview8 = ViewBindings.findChildViewById(rootView, id);
      if (textview8 == null) {
        break missingId;
      }

      id = R.id.textview9;
      AppCompatTextView textview9 = ViewBindings.findChildViewById(rootView, id);
      if (textview9 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; rootView is cast again here and
      // passed alongside cardview, so both fields hold the same card.
      return new ItemDictionaryBinding((MaterialCardView) rootView, cardview, imageview1, imageview2,
          linear10, linear11, linear2, linear3, linear4, linear5, linear6, linear7, linear8,
          linear9, textview1, textview10, textview11, textview12, textview13, textview4,
          textview5, textview6, textview7, textview8, textview9);
    }
    // getResourceName gives package, type and entry, such as com.ralverel.toolbox:id/textview9 if
    // textview9 was the first missing view; it throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
