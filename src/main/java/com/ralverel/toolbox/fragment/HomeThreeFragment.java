package com.ralverel.toolbox.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ralverel.toolbox.base.BaseFragment;
import com.ralverel.toolbox.databinding.FragmentHomeThreeBinding;

/**
 * Page of the toolbox home (MainActivity's pager). It comes from another version of the toolbox:
 * only its layout is here, the code that filled it is not in the tree.
 */
public class HomeThreeFragment extends BaseFragment<FragmentHomeThreeBinding> {

    /**
     * Both hooks are empty, so the page shows its layout as inflated and loads nothing when it
     * becomes visible.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeThreeBinding binding, FragmentActivity activity) {
    }

    @Override
    public void lazyLoad() {
    }
}
