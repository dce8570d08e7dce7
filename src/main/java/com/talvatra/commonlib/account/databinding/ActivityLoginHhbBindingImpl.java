/*
 * Concrete binding for activity_login_hhb that finds every view in one pass over the tree and
 * hands them to the abstract parent. The static table maps each view id to a slot in the array
 * that mapBindings fills. The private constructor casts each slot to its view type and passes the
 * views in the parent's parameter order, which differs from the slot order. The layout declares no
 * variables or observable fields, so the dirty-flag protocol comes down to a single bit:
 * invalidateAll sets it in the constructor, and executeBindings clears it without touching any
 * view.
 */
package com.talvatra.commonlib.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvatra.commonlib.account.R;

public class ActivityLoginHhbBindingImpl extends ActivityLoginHhbBinding {

    /**
     * No include is registered here, so the debug include is found through its id in slot 1 and
     * bound separately with IncludeDebugConfigBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put maps a view id to its index in the bindings array. Slot 0 is the root, so the
        // indexes run from 1 to 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.debug_button_layout, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.tv_hidden_fun, 4);
        sViewsWithIds.put(R.id.btn_help, 5);
        sViewsWithIds.put(R.id.rl_username, 6);
        sViewsWithIds.put(R.id.m_iv_username_show, 7);
        sViewsWithIds.put(R.id.et_username, 8);
        sViewsWithIds.put(R.id.iv_spinner_user, 9);
        sViewsWithIds.put(R.id.view_line, 10);
        sViewsWithIds.put(R.id.recyclerViewSpinner, 11);
        sViewsWithIds.put(R.id.line_2, 12);
        sViewsWithIds.put(R.id.rl_imageValidate, 13);
        sViewsWithIds.put(R.id.et_imageValidate, 14);
        sViewsWithIds.put(R.id.iv_validateImg, 15);
        sViewsWithIds.put(R.id.fl_identity, 16);
        sViewsWithIds.put(R.id.m_iv_code_show, 17);
        sViewsWithIds.put(R.id.et_code, 18);
        sViewsWithIds.put(R.id.m_fl_code, 19);
        sViewsWithIds.put(R.id.m_iv_identity, 20);
        sViewsWithIds.put(R.id.m_timer, 21);
        sViewsWithIds.put(R.id.btn_login_layout, 22);
        sViewsWithIds.put(R.id.btn_login, 23);
        sViewsWithIds.put(R.id.login_progress, 24);
        sViewsWithIds.put(R.id.auto_login, 25);
        sViewsWithIds.put(R.id.protocol_layout, 26);
        sViewsWithIds.put(R.id.protocol_check, 27);
        sViewsWithIds.put(R.id.protocol_tv1, 28);
        sViewsWithIds.put(R.id.debug_layout, 29);
        sViewsWithIds.put(R.id.iv_login_wx, 30);
        sViewsWithIds.put(R.id.tv_version_name, 31);
        sViewsWithIds.put(R.id.experience_version_flag, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityLoginHhbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length: the root at index 0 plus the 32 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityLoginHhbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not in numeric order; for example,
        // bindings[25] (auto_login) comes first because autoLogin is the first view parameter. The
        // 0 is the local field count, since there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.FrameLayout) bindings[22]
            , (bindings[1] != null) ? com.talvatra.commonlib.account.databinding.IncludeDebugConfigBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.FrameLayout) bindings[29]
            , (com.xw.repo.XEditText) bindings[18]
            , (com.xw.repo.XEditText) bindings[14]
            , (com.xw.repo.XEditText) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Chronometer) bindings[21]
            , (android.widget.CheckBox) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[10]
            );
        // Index 0 holds the root. Its tag is cleared, and setRootTag then records this binding on
        // root so that a later lookup of the same view finds it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for every binding because the layout has no variables;
                // requestRebind then schedules a pass that calls executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll setting the flag and executeBindings clearing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any variableId is accepted and true is returned without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no expression is bound to any view;
            // after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
