/*
 * Binds the views of the fragment_home_two layout to typed final fields, so callers reach them
 * without doing their own id lookups. Control runs from either inflate overload to bind. Inflate
 * builds the view tree, and bind looks up each required child by id. Only when every lookup
 * succeeds does bind call the private constructor, which stores the references. The result is one
 * holder whose getRoot returns the CoordinatorLayout at the top of the tree. Instances share no
 * state, and each inflate or bind call yields a new holder over the tree it was given.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.ralverel.toolbox.R;

public final class FragmentHomeTwoBinding implements ViewBinding {
  /**
   * This is the top of the bound tree, kept private and exposed only through getRoot. Bind fills
   * it by casting the passed view to CoordinatorLayout, so a layout with a different root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. Bind refuses to build an
   * instance while any lookup returns null, so none of these fields is ever null on a constructed
   * binding.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * The fields follow the alphabetical order of their names, so the groups appear as five, four,
   * one, seven, six, three and two rather than in numeric order. Each group holds the same seven
   * views: the plain-named card, a Card, a Go card, a ChipGroup, an Image card, a SubTitle text
   * view and a Title text view.
   */
  @NonNull
  public final MaterialCardView five;

  @NonNull
  public final MaterialCardView fiveCard;

  @NonNull
  public final MaterialCardView fiveGo;

  @NonNull
  public final ChipGroup fiveGroup;

  @NonNull
  public final MaterialCardView fiveImage;

  @NonNull
  public final AppCompatTextView fiveSubTitle;

  @NonNull
  public final AppCompatTextView fiveTitle;

  @NonNull
  public final MaterialCardView four;

  @NonNull
  public final MaterialCardView fourCard;

  @NonNull
  public final MaterialCardView fourGo;

  @NonNull
  public final ChipGroup fourGroup;

  @NonNull
  public final MaterialCardView fourImage;

  @NonNull
  public final AppCompatTextView fourSubTitle;

  @NonNull
  public final AppCompatTextView fourTitle;

  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final MaterialCardView oneCard;

  @NonNull
  public final MaterialCardView oneGo;

  @NonNull
  public final ChipGroup oneGroup;

  @NonNull
  public final MaterialCardView oneImage;

  @NonNull
  public final AppCompatTextView oneSubTitle;

  @NonNull
  public final AppCompatTextView oneTitle;

  @NonNull
  public final MaterialCardView seven;

  @NonNull
  public final MaterialCardView sevenCard;

  @NonNull
  public final MaterialCardView sevenGo;

  @NonNull
  public final ChipGroup sevenGroup;

  @NonNull
  public final MaterialCardView sevenImage;

  @NonNull
  public final AppCompatTextView sevenSubTitle;

  @NonNull
  public final AppCompatTextView sevenTitle;

  @NonNull
  public final MaterialCardView six;

  @NonNull
  public final MaterialCardView sixCard;

  @NonNull
  public final MaterialCardView sixGo;

  @NonNull
  public final ChipGroup sixGroup;

  @NonNull
  public final MaterialCardView sixImage;

  @NonNull
  public final AppCompatTextView sixSubTitle;

  @NonNull
  public final AppCompatTextView sixTitle;

  @NonNull
  public final MaterialCardView three;

  @NonNull
  public final MaterialCardView threeCard;

  @NonNull
  public final MaterialCardView threeGo;

  @NonNull
  public final ChipGroup threeGroup;

  @NonNull
  public final MaterialCardView threeImage;

  @NonNull
  public final AppCompatTextView threeSubTitle;

  @NonNull
  public final AppCompatTextView threeTitle;

  /**
   * The toolbar is the one view of its kind, and by name it sorts between the three and two
   * groups.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView two;

  @NonNull
  public final MaterialCardView twoCard;

  @NonNull
  public final MaterialCardView twoGo;

  @NonNull
  public final ChipGroup twoGroup;

  @NonNull
  public final MaterialCardView twoImage;

  @NonNull
  public final AppCompatTextView twoSubTitle;

  @NonNull
  public final AppCompatTextView twoTitle;

  /**
   * Takes the root plus 52 views, in the same alphabetical order as the fields. Many parameters
   * share the type MaterialCardView or AppCompatTextView, so two of them passed in swapped
   * positions still compile but bind each field to the other view. The argument list in bind must
   * keep this exact order.
   */
  private FragmentHomeTwoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull SubtitleCollapsingToolbarLayout ctl, @NonNull MaterialCardView five,
      @NonNull MaterialCardView fiveCard, @NonNull MaterialCardView fiveGo,
      @NonNull ChipGroup fiveGroup, @NonNull MaterialCardView fiveImage,
      @NonNull AppCompatTextView fiveSubTitle, @NonNull AppCompatTextView fiveTitle,
      @NonNull MaterialCardView four, @NonNull MaterialCardView fourCard,
      @NonNull MaterialCardView fourGo, @NonNull ChipGroup fourGroup,
      @NonNull MaterialCardView fourImage, @NonNull AppCompatTextView fourSubTitle,
      @NonNull AppCompatTextView fourTitle, @NonNull MaterialCardView one,
      @NonNull MaterialCardView oneCard, @NonNull MaterialCardView oneGo,
      @NonNull ChipGroup oneGroup, @NonNull MaterialCardView oneImage,
      @NonNull AppCompatTextView oneSubTitle, @NonNull AppCompatTextView oneTitle,
      @NonNull MaterialCardView seven, @NonNull MaterialCardView sevenCard,
      @NonNull MaterialCardView sevenGo, @NonNull ChipGroup sevenGroup,
      @NonNull MaterialCardView sevenImage, @NonNull AppCompatTextView sevenSubTitle,
      @NonNull AppCompatTextView sevenTitle, @NonNull MaterialCardView six,
      @NonNull MaterialCardView sixCard, @NonNull MaterialCardView sixGo,
      @NonNull ChipGroup sixGroup, @NonNull MaterialCardView sixImage,
      @NonNull AppCompatTextView sixSubTitle, @NonNull AppCompatTextView sixTitle,
      @NonNull MaterialCardView three, @NonNull MaterialCardView threeCard,
      @NonNull MaterialCardView threeGo, @NonNull ChipGroup threeGroup,
      @NonNull MaterialCardView threeImage, @NonNull AppCompatTextView threeSubTitle,
      @NonNull AppCompatTextView threeTitle, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialCardView two, @NonNull MaterialCardView twoCard,
      @NonNull MaterialCardView twoGo, @NonNull ChipGroup twoGroup,
      @NonNull MaterialCardView twoImage, @NonNull AppCompatTextView twoSubTitle,
      @NonNull AppCompatTextView twoTitle) {
    // Only assignments happen here. No null checks are repeated because bind has already rejected
    // any null view before calling in.
    this.rootView = rootView;
    this.appbar = appbar;
    this.ctl = ctl;
    this.five = five;
    this.fiveCard = fiveCard;
    this.fiveGo = fiveGo;
    this.fiveGroup = fiveGroup;
    this.fiveImage = fiveImage;
    this.fiveSubTitle = fiveSubTitle;
    this.fiveTitle = fiveTitle;
    this.four = four;
    this.fourCard = fourCard;
    this.fourGo = fourGo;
    this.fourGroup = fourGroup;
    this.fourImage = fourImage;
    this.fourSubTitle = fourSubTitle;
    this.fourTitle = fourTitle;
    this.one = one;
    this.oneCard = oneCard;
    this.oneGo = oneGo;
    this.oneGroup = oneGroup;
    this.oneImage = oneImage;
    this.oneSubTitle = oneSubTitle;
    this.oneTitle = oneTitle;
    this.seven = seven;
    this.sevenCard = sevenCard;
    this.sevenGo = sevenGo;
    this.sevenGroup = sevenGroup;
    this.sevenImage = sevenImage;
    this.sevenSubTitle = sevenSubTitle;
    this.sevenTitle = sevenTitle;
    this.six = six;
    this.sixCard = sixCard;
    this.sixGo = sixGo;
    this.sixGroup = sixGroup;
    this.sixImage = sixImage;
    this.sixSubTitle = sixSubTitle;
    this.sixTitle = sixTitle;
    this.three = three;
    this.threeCard = threeCard;
    this.threeGo = threeGo;
    this.threeGroup = threeGroup;
    this.threeImage = threeImage;
    this.threeSubTitle = threeSubTitle;
    this.threeTitle = threeTitle;
    this.toolbar = toolbar;
    this.two = two;
    this.twoCard = twoCard;
    this.twoGo = twoGo;
    this.twoGroup = twoGroup;
    this.twoImage = twoImage;
    this.twoSubTitle = twoSubTitle;
    this.twoTitle = twoTitle;
  }

  /**
   * Returns the same CoordinatorLayout instance on every call. It is the very view that was handed
   * to bind, not a copy.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent, LayoutInflater
   * gives the inflated root no layout parameters, and the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the fragment_home_two layout and binds it. When attachToParent is true the parent
   * must be non-null, because parent.addView is then called on it. When it is false the parent may
   * be null and serves only to supply layout parameters.
   */
  @NonNull
  public static FragmentHomeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching. With attachToRoot false, LayoutInflater
    // uses the parent only to create layout parameters and returns the inflated layout root
    // itself. Passing true would make inflate return the parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_two, parent, false);
    // Attaching by hand after inflation keeps the returned root pointing at the layout's own top
    // view. It still places that view in the parent, appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment. If a view is missing, bind throws while the root is
    // already added to the parent.
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree whose top view is rootView. Each required id is
   * looked up in a fixed order. The first id that is not found aborts the whole bind with a
   * NullPointerException naming it, so a partial binding is never returned.
   */
  @NonNull
  public static FragmentHomeTwoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labeled block so that,
    // after a break, it still names the view that was not found.
    int id;
    // The labeled block gives every failed lookup one shared exit. Each null result breaks out to
    // the error path after the block, and full success returns from inside it. The code after the
    // block therefore runs only on failure.
    missingId: {
      // Lookups run in the same alphabetical order as the fields, so the reported id is the first
      // missing one in that order. For example, if the layout lacked both five_card and two_title,
      // the break at five_card fires first and the message names five_card. In that case two_title
      // is never looked up.
      id = R.id.appbar;
      // ViewBindings.findChildViewById returns null when no view under rootView carries the id.
      // The result is typed by its assignment target. A view of an unexpected class with a
      // matching id would therefore fail with a ClassCastException rather than the missing-view
      // message.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.five;
      MaterialCardView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.five_card;
      MaterialCardView fiveCard = ViewBindings.findChildViewById(rootView, id);
      if (fiveCard == null) {
        break missingId;
      }

      id = R.id.five_go;
      MaterialCardView fiveGo = ViewBindings.findChildViewById(rootView, id);
      if (fiveGo == null) {
        break missingId;
      }

      id = R.id.five_group;
      ChipGroup fiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (fiveGroup == null) {
        break missingId;
      }

      id = R.id.five_image;
      MaterialCardView fiveImage = ViewBindings.findChildViewById(rootView, id);
      if (fiveImage == null) {
        break missingId;
      }

      // Ids keep the layout's spelling with underscores, such as five_subTitle, and map to
      // camel-case fields, such as fiveSubTitle.
      id = R.id.five_subTitle;
      AppCompatTextView fiveSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiveSubTitle == null) {
        break missingId;
      }

      id = R.id.five_title;
      AppCompatTextView fiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiveTitle == null) {
        break missingId;
      }

      id = R.id.four;
      MaterialCardView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.four_card;
      MaterialCardView fourCard = ViewBindings.findChildViewById(rootView, id);
      if (fourCard == null) {
        break missingId;
      }

      id = R.id.four_go;
      MaterialCardView fourGo = ViewBindings.findChildViewById(rootView, id);
      if (fourGo == null) {
        break missingId;
      }

      id = R.id.four_group;
      ChipGroup fourGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourGroup == null) {
        break missingId;
      }

      id = R.id.four_image;
      MaterialCardView fourImage = ViewBindings.findChildViewById(rootView, id);
      if (fourImage == null) {
        break missingId;
      }

      id = R.id.four_subTitle;
      AppCompatTextView fourSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourSubTitle == null) {
        break missingId;
      }

      id = R.id.four_title;
      AppCompatTextView fourTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourTitle == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_card;
      MaterialCardView oneCard = ViewBindings.findChildViewById(rootView, id);
      if (oneCard == null) {
        break missingId;
      }

      id = R.id.one_go;
      MaterialCardView oneGo = ViewBindings.findChildViewById(rootView, id);
      if (oneGo == null) {
        break missingId;
      }

      id = R.id.one_group;
      ChipGroup oneGroup = ViewBindings.findChildViewById(rootView, id);
      if (oneGroup == null) {
        break missingId;
      }

      id = R.id.one_image;
      MaterialCardView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.one_subTitle;
      AppCompatTextView oneSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneSubTitle == null) {
        break missingId;
      }

      id = R.id.one_title;
      AppCompatTextView oneTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTitle == null) {
        break missingId;
      }

      id = R.id.seven;
      MaterialCardView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.seven_card;
      MaterialCardView sevenCard = ViewBindings.findChildViewById(rootView, id);
      if (sevenCard == null) {
        break missingId;
      }

      id = R.id.seven_go;
      MaterialCardView sevenGo = ViewBindings.findChildViewById(rootView, id);
      if (sevenGo == null) {
        break missingId;
      }

      id = R.id.seven_group;
      ChipGroup sevenGroup = ViewBindings.findChildViewById(rootView, id);
      if (sevenGroup == null) {
        break missingId;
      }

      id = R.id.seven_image;
      MaterialCardView sevenImage = ViewBindings.findChildViewById(rootView, id);
      if (sevenImage == null) {
        break missingId;
      }

      id = R.id.seven_subTitle;
      AppCompatTextView sevenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sevenSubTitle == null) {
        break missingId;
      }

      id = R.id.seven_title;
      AppCompatTextView sevenTitle = ViewBindings.findChildViewById(rootView, id);
      if (sevenTitle == null) {
        break missingId;
      }

      id = R.id.six;
      MaterialCardView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.six_card;
      MaterialCardView sixCard = ViewBindings.findChildViewById(rootView, id);
      if (sixCard == null) {
        break missingId;
      }

      id = R.id.six_go;
      MaterialCardView sixGo = ViewBindings.findChildViewById(rootView, id);
      if (sixGo == null) {
        break missingId;
      }

      id = R.id.six_group;
      ChipGroup sixGroup = ViewBindings.findChildViewById(rootView, id);
      if (sixGroup == null) {
        break missingId;
      }

      id = R.id.six_image;
      MaterialCardView sixImage = ViewBindings.findChildViewById(rootView, id);
      if (sixImage == null) {
        break missingId;
      }

      id = R.id.six_subTitle;
      AppCompatTextView sixSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sixSubTitle == null) {
        break missingId;
      }

      id = R.id.six_title;
      AppCompatTextView sixTitle = ViewBindings.findChildViewById(rootView, id);
      if (sixTitle == null) {
        break missingId;
      }

      id = R.id.three;
      MaterialCardView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.three_card;
      MaterialCardView threeCard = ViewBindings.findChildViewById(rootView, id);
      if (threeCard == null) {
        break missingId;
      }

      id = R.id.three_go;
      MaterialCardView threeGo = ViewBindings.findChildViewById(rootView, id);
      if (threeGo == null) {
        break missingId;
      }

      id = R.id.three_group;
      ChipGroup threeGroup = ViewBindings.findChildViewById(rootView, id);
      if (threeGroup == null) {
        break missingId;
      }

      id = R.id.three_image;
      MaterialCardView threeImage = ViewBindings.findChildViewById(rootView, id);
      if (threeImage == null) {
        break missingId;
      }

      id = R.id.three_subTitle;
      AppCompatTextView threeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeSubTitle == null) {
        break missingId;
      }

      id = R.id.three_title;
      AppCompatTextView threeTitle = ViewBindings.findChildViewById(rootView, id);
      if (threeTitle == null) {
        break missingId;
      }

      // The toolbar lookup falls between the three and two groups because lookups follow the field
      // order.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.two_card;
      MaterialCardView twoCard = ViewBindings.findChildViewById(rootView, id);
      if (twoCard == null) {
        break missingId;
      }

      id = R.id.two_go;
      MaterialCardView twoGo = ViewBindings.findChildViewById(rootView, id);
      if (twoGo == null) {
        break missingId;
      }

      id = R.id.two_group;
      ChipGroup twoGroup = ViewBindings.findChildViewById(rootView, id);
      if (twoGroup == null) {
        break missingId;
      }

      id = R.id.two_image;
      MaterialCardView twoImage = ViewBindings.findChildViewById(rootView, id);
      if (twoImage == null) {
        break missingId;
      }

      id = R.id.two_subTitle;
      AppCompatTextView twoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoSubTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 52 views were found.
      id = R.id.two_title;
      AppCompatTextView twoTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoTitle == null) {
        break missingId;
      }

      // This is the only place a binding is created. The argument order must match the
      // constructor's parameter list exactly. The cast assumes the layout's top view is a
      // CoordinatorLayout, and any other root type throws a ClassCastException here.
      return new FragmentHomeTwoBinding((CoordinatorLayout) rootView, appbar, ctl, five, fiveCard,
          fiveGo, fiveGroup, fiveImage, fiveSubTitle, fiveTitle, four, fourCard, fourGo, fourGroup,
          fourImage, fourSubTitle, fourTitle, one, oneCard, oneGo, oneGroup, oneImage, oneSubTitle,
          oneTitle, seven, sevenCard, sevenGo, sevenGroup, sevenImage, sevenSubTitle, sevenTitle,
          six, sixCard, sixGo, sixGroup, sixImage, sixSubTitle, sixTitle, three, threeCard, threeGo,
          threeGroup, threeImage, threeSubTitle, threeTitle, toolbar, two, twoCard, twoGo, twoGroup,
          twoImage, twoSubTitle, twoTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the missing view by name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind throws rather than returning null, which keeps its NonNull return promise. Both inflate
    // overloads let the exception pass to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
