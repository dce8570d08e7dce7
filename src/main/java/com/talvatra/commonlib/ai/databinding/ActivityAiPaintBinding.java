/*
 * Holds typed references to the views of the activity_ai_paint layout. Callers reach it through
 * inflate, which builds the view tree and passes its root to bind, or through bind directly on an
 * already inflated root. bind looks up each of the 35 child views by id under the root and calls
 * the private constructor only once all are found; the first missing id ends the lookups with a
 * NullPointerException naming that id. The root itself must be a CoordinatorLayout, since bind
 * casts it when building the result.
 */
package com.talvatra.commonlib.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvatra.commonlib.ai.R;

/**
 * Instances do not change after construction: every field is final and set once by the
 * constructor.
 */
public final class ActivityAiPaintBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as its CoordinatorLayout type so getRoot can return that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds a descendant of the root found by its layout id; bind constructs
   * the object only after every lookup succeeds, so none of them is null once a binding exists.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btChoosePhoto;

  @NonNull
  public final MaterialButton buttonBuy;

  /**
   * Despite its name, card is typed as AppCompatTextView, found under the id card.
   */
  @NonNull
  public final AppCompatTextView card;

  @NonNull
  public final MaterialCardView cardChangDegree;

  @NonNull
  public final AppCompatTextView cardTips;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  /**
   * one, oneGo and oneImage are all MaterialCardView; oneTitle and oneSubTitle are text views
   * looked up by one_title and one_subTitle.
   */
  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final MaterialCardView oneGo;

  @NonNull
  public final MaterialCardView oneImage;

  @NonNull
  public final AppCompatTextView oneSubTitle;

  @NonNull
  public final AppCompatTextView oneTitle;

  /**
   * rbV1 and rbV2 are CheckBox widgets, so each toggles on its own; nothing here makes checking
   * one uncheck the other.
   */
  @NonNull
  public final CheckBox rbV1;

  @NonNull
  public final CheckBox rbV2;

  /**
   * This class attaches no adapter to any of the four RecyclerViews, so they show no items until
   * other code sets one.
   */
  @NonNull
  public final RecyclerView rvConsumeRuleList;

  @NonNull
  public final RecyclerView rvConsumeRuleListTitle;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final RecyclerView rvSizeInput;

  /**
   * The two seek bars are held as found; their range and progress come from the layout or from
   * other code, not from this class.
   */
  @NonNull
  public final AppCompatSeekBar sbPicChangeDegree;

  @NonNull
  public final AppCompatSeekBar sbPicNum;

  /**
   * textInputEditText and textInputLayout use camelCase ids, unlike the snake_case ids of the
   * other views.
   */
  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvPicChangeDegree;

  @NonNull
  public final AppCompatTextView tvPicChangeDegreeTips;

  @NonNull
  public final AppCompatTextView tvPicNum;

  @NonNull
  public final AppCompatTextView tvPromptTips;

  @NonNull
  public final AppCompatTextView tvRequireBottomTitle1;

  @NonNull
  public final AppCompatTextView tvRequireBottomTitle2;

  @NonNull
  public final AppCompatTextView tvRequireBottomTitle3;

  @NonNull
  public final AppCompatTextView tvRequireInstructions1;

  @NonNull
  public final AppCompatTextView tvRequireInstructions2;

  @NonNull
  public final AppCompatTextView tvRequireSizeTitle;

  @NonNull
  public final AppCompatTextView tvRequireSizeTitleInput;

  @NonNull
  public final MaterialCardView ysRequire;

  /**
   * Private, so bind is the only way to build one. Parameter order must match the call in bind
   * exactly; many parameters share a type, so swapping two AppCompatTextView arguments would still
   * compile and silently wire each field to the wrong view.
   */
  private ActivityAiPaintBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btChoosePhoto, @NonNull MaterialButton buttonBuy,
      @NonNull AppCompatTextView card, @NonNull MaterialCardView cardChangDegree,
      @NonNull AppCompatTextView cardTips, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull MaterialCardView one, @NonNull MaterialCardView oneGo,
      @NonNull MaterialCardView oneImage, @NonNull AppCompatTextView oneSubTitle,
      @NonNull AppCompatTextView oneTitle, @NonNull CheckBox rbV1, @NonNull CheckBox rbV2,
      @NonNull RecyclerView rvConsumeRuleList, @NonNull RecyclerView rvConsumeRuleListTitle,
      @NonNull RecyclerView rvSize, @NonNull RecyclerView rvSizeInput,
      @NonNull AppCompatSeekBar sbPicChangeDegree, @NonNull AppCompatSeekBar sbPicNum,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView tvPicChangeDegree,
      @NonNull AppCompatTextView tvPicChangeDegreeTips, @NonNull AppCompatTextView tvPicNum,
      @NonNull AppCompatTextView tvPromptTips, @NonNull AppCompatTextView tvRequireBottomTitle1,
      @NonNull AppCompatTextView tvRequireBottomTitle2,
      @NonNull AppCompatTextView tvRequireBottomTitle3,
      @NonNull AppCompatTextView tvRequireInstructions1,
      @NonNull AppCompatTextView tvRequireInstructions2,
      @NonNull AppCompatTextView tvRequireSizeTitle,
      @NonNull AppCompatTextView tvRequireSizeTitleInput,
      @NonNull MaterialCardView ysRequire) {
    // Plain assignments with no checks; the values are non-null only because bind never reaches
    // this call when a lookup comes back null.
    this.rootView = rootView;
    this.appbar = appbar;
    this.btChoosePhoto = btChoosePhoto;
    this.buttonBuy = buttonBuy;
    this.card = card;
    this.cardChangDegree = cardChangDegree;
    this.cardTips = cardTips;
    this.ctl = ctl;
    this.one = one;
    this.oneGo = oneGo;
    this.oneImage = oneImage;
    this.oneSubTitle = oneSubTitle;
    this.oneTitle = oneTitle;
    this.rbV1 = rbV1;
    this.rbV2 = rbV2;
    this.rvConsumeRuleList = rvConsumeRuleList;
    this.rvConsumeRuleListTitle = rvConsumeRuleListTitle;
    this.rvSize = rvSize;
    this.rvSizeInput = rvSizeInput;
    this.sbPicChangeDegree = sbPicChangeDegree;
    this.sbPicNum = sbPicNum;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.tvPicChangeDegree = tvPicChangeDegree;
    this.tvPicChangeDegreeTips = tvPicChangeDegreeTips;
    this.tvPicNum = tvPicNum;
    this.tvPromptTips = tvPromptTips;
    this.tvRequireBottomTitle1 = tvRequireBottomTitle1;
    this.tvRequireBottomTitle2 = tvRequireBottomTitle2;
    this.tvRequireBottomTitle3 = tvRequireBottomTitle3;
    this.tvRequireInstructions1 = tvRequireInstructions1;
    this.tvRequireInstructions2 = tvRequireInstructions2;
    this.tvRequireSizeTitle = tvRequireSizeTitle;
    this.tvRequireSizeTitleInput = tvRequireSizeTitleInput;
    this.ysRequire = ysRequire;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with a null parent, LayoutInflater creates no
   * layout params from the root's layout_ attributes.
   */
  @NonNull
  public static ActivityAiPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater and attaches by hand, because inflating with attach set
   * to true returns the parent instead of the new root, and bind needs the root. When
   * attachToParent is true, parent must not be null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityAiPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both inflate overloads end here, and it can also be called on a root inflated elsewhere. The
   * lookups run in field order, each searching the root's descendants for one id; the returned
   * view is assigned to the declared type, so a view of another class under that id raises a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityAiPaintBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A break from anywhere in this labeled block skips the return and falls through to the error
    // code below, with id still holding the id that failed.
    missingId: {
      // appbar is checked first, so if several views are absent, the message names whichever comes
      // earliest in this order, not all of them.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bt_choose_photo;
      MaterialButton btChoosePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btChoosePhoto == null) {
        break missingId;
      }

      id = R.id.button_buy;
      MaterialButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.card;
      AppCompatTextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_chang_degree;
      MaterialCardView cardChangDegree = ViewBindings.findChildViewById(rootView, id);
      if (cardChangDegree == null) {
        break missingId;
      }

      id = R.id.card_tips;
      AppCompatTextView cardTips = ViewBindings.findChildViewById(rootView, id);
      if (cardTips == null) {
        break missingId;
      }

      id = R.id.ctl;
      SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
      if (ctl == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_go;
      MaterialCardView oneGo = ViewBindings.findChildViewById(rootView, id);
      if (oneGo == null) {
        break missingId;
      }

      id = R.id.one_image;
      MaterialCardView oneImage = ViewBindings.findChildViewById(rootView, id);
      if (oneImage == null) {
        break missingId;
      }

      // The id one_subTitle mixes cases; it must match the layout's id exactly, as resource names
      // are case-sensitive.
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

      id = R.id.rb_v1;
      CheckBox rbV1 = ViewBindings.findChildViewById(rootView, id);
      if (rbV1 == null) {
        break missingId;
      }

      id = R.id.rb_v2;
      CheckBox rbV2 = ViewBindings.findChildViewById(rootView, id);
      if (rbV2 == null) {
        break missingId;
      }

      id = R.id.rv_consume_rule_list;
      RecyclerView rvConsumeRuleList = ViewBindings.findChildViewById(rootView, id);
      if (rvConsumeRuleList == null) {
        break missingId;
      }

      id = R.id.rv_consume_rule_list_title;
      RecyclerView rvConsumeRuleListTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvConsumeRuleListTitle == null) {
        break missingId;
      }

      id = R.id.rv_size;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = R.id.rv_size_input;
      RecyclerView rvSizeInput = ViewBindings.findChildViewById(rootView, id);
      if (rvSizeInput == null) {
        break missingId;
      }

      id = R.id.sb_pic_change_degree;
      AppCompatSeekBar sbPicChangeDegree = ViewBindings.findChildViewById(rootView, id);
      if (sbPicChangeDegree == null) {
        break missingId;
      }

      id = R.id.sb_pic_num;
      AppCompatSeekBar sbPicNum = ViewBindings.findChildViewById(rootView, id);
      if (sbPicNum == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_pic_change_degree;
      AppCompatTextView tvPicChangeDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvPicChangeDegree == null) {
        break missingId;
      }

      id = R.id.tv_pic_change_degree_tips;
      AppCompatTextView tvPicChangeDegreeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPicChangeDegreeTips == null) {
        break missingId;
      }

      id = R.id.tv_pic_num;
      AppCompatTextView tvPicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPicNum == null) {
        break missingId;
      }

      id = R.id.tv_prompt_tips;
      AppCompatTextView tvPromptTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptTips == null) {
        break missingId;
      }

      id = R.id.tv_require_bottom_title_1;
      AppCompatTextView tvRequireBottomTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireBottomTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_require_bottom_title_2;
      AppCompatTextView tvRequireBottomTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireBottomTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_require_bottom_title_3;
      AppCompatTextView tvRequireBottomTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireBottomTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_require_instructions_1;
      AppCompatTextView tvRequireInstructions1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireInstructions1 == null) {
        break missingId;
      }

      id = R.id.tv_require_instructions_2;
      AppCompatTextView tvRequireInstructions2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireInstructions2 == null) {
        break missingId;
      }

      id = R.id.tv_require_size_title;
      AppCompatTextView tvRequireSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_require_size_title_input;
      AppCompatTextView tvRequireSizeTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (tvRequireSizeTitleInput == null) {
        break missingId;
      }

      // ysRequire is the last of the 35 lookups; passing its check means every child was found and
      // the binding can be built.
      id = R.id.ys_require;
      MaterialCardView ysRequire = ViewBindings.findChildViewById(rootView, id);
      if (ysRequire == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // CoordinatorLayout throws ClassCastException here, not at the start. Arguments follow the
      // constructor's parameter order, root first.
      return new ActivityAiPaintBinding((CoordinatorLayout) rootView, appbar, btChoosePhoto,
          buttonBuy, card, cardChangDegree, cardTips, ctl, one, oneGo, oneImage, oneSubTitle,
          oneTitle, rbV1, rbV2, rvConsumeRuleList, rvConsumeRuleListTitle, rvSize, rvSizeInput,
          sbPicChangeDegree, sbPicNum, textInputEditText, textInputLayout, toolbar,
          tvPicChangeDegree, tvPicChangeDegreeTips, tvPicNum, tvPromptTips, tvRequireBottomTitle1,
          tvRequireBottomTitle2, tvRequireBottomTitle3, tvRequireInstructions1,
          tvRequireInstructions2, tvRequireSizeTitle, tvRequireSizeTitleInput, ysRequire);
    }
    // Turns the failing id into its full resource name, in package:id/entry form; for example, if
    // toolbar is missing, id is R.id.toolbar and the message ends with the package name followed
    // by :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
