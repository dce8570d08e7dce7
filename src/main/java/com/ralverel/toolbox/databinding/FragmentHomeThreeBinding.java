/*
 * Binds the fragment_home_three layout, exposing its app bar, collapsing toolbar layout, two card
 * views, a material switch and a toolbar as non-null final fields. The inflate overloads inflate
 * the layout without attaching it through the inflater and then delegate to bind. bind resolves
 * every field by id and only constructs the binding once all six are found. A missing view makes
 * bind throw a NullPointerException naming that view's resource.
 */
package com.ralverel.toolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralverel.toolbox.R;

public final class FragmentHomeThreeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final SubtitleCollapsingToolbarLayout ctl;

    @NonNull
    public final MaterialCardView donate;

    @NonNull
    public final MaterialCardView group;

    @NonNull
    public final MaterialSwitch theme;

    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentHomeThreeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull SubtitleCollapsingToolbarLayout ctl,
            @NonNull MaterialCardView donate, @NonNull MaterialCardView group,
            @NonNull MaterialSwitch theme, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.ctl = ctl;
        this.donate = donate;
        this.group = group;
        this.theme = theme;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root for it even though attachToRoot is false.
        // The explicit addView below then does the attaching, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeThreeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block acts as a single exit for all failures. Each lookup first stores its
        // id, so after a break id names the first view not found. For example, if group is
        // missing, appbar, ctl and donate were already found, id equals R.id.group, and theme and
        // toolbar are skipped.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.ctl;
            SubtitleCollapsingToolbarLayout ctl = ViewBindings.findChildViewById(rootView, id);
            if (ctl == null) {
                break missingId;
            }

            id = R.id.donate;
            MaterialCardView donate = ViewBindings.findChildViewById(rootView, id);
            if (donate == null) {
                break missingId;
            }

            id = R.id.group;
            MaterialCardView group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.theme;
            MaterialSwitch theme = ViewBindings.findChildViewById(rootView, id);
            if (theme == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root passed to bind must itself be a CoordinatorLayout, since it is cast here
            // before the constructor stores it as getRoot's result.
            return new FragmentHomeThreeBinding((CoordinatorLayout) rootView, appbar, ctl, donate,
                    group, theme, toolbar);
        }
        // getResourceName yields the full resource name for the id recorded when the lookup
        // failed, which is put into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
