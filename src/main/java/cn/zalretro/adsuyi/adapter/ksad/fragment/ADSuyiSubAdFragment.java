/*
 * Shows a Kuaishou content page inside a host fragment and lets a button insert plain text items
 * into it. Once the view exists, initContentPage reads the position id from the arguments, loads
 * the page through KsAdSDK, embeds its fragment in the layout container and wires the add button.
 * Each click asks the page how many sub-items it takes, builds that many TextSubItem views and
 * hands them back to the same contentPage.
 */
package cn.zalretro.adsuyi.adapter.ksad.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.adapter.kuaishou.R;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ADSuyiSubAdFragment extends Fragment {

    /**
     * Set in initContentPage and read again by onAddButtonClick; it stays null until the view has
     * been created.
     */
    public KsContentPage contentPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the layout must hold both the fragment container and the add
        // button that initContentPage looks up.
        return View.inflate(getContext(), R.layout.adusyi_ksad_fragment_emptycontainer, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because initContentPage calls getView(), which
        // returns the view only after onCreateView has returned.
        initContentPage();
    }

    private void initContentPage() {
        Bundle argument = getArguments();
        // A missing key falls back to 0, which goes to the scene builder unchanged.
        long posId = argument.getLong("positionId", 0L);
        KsScene kcpScene = new KsScene.Builder(posId)
                .build();
        contentPage = KsAdSDK.getLoadManager().loadContentPage(kcpScene);
        // Enables the sub-item insertion that onAddButtonClick relies on.
        contentPage.setAddSubEnable(true);
        contentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {
            @Override
            public void onLoadStart(KsContentPage contentPage, int count) {

            }

            @Override
            public void onLoadError(KsContentPage contentPage, String errorMsg) {

            }

            @Override
            public void onLoadFinish(KsContentPage contentPage, int count) {

            }
        });
        Fragment adDemoFragment = contentPage.getFragment();

        // The page's own fragment becomes a child in the container; commitAllowingStateLoss lets
        // the commit go ahead even if the host state was already saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.adsuyi_ksad_fragment_container, adDemoFragment)
                .commitAllowingStateLoss();

        getView().findViewById(R.id.adsuyi_ksad_demo_testAdd).setOnClickListener(view1 -> onAddButtonClick());
    }

    private void onAddButtonClick() {
        // Sets how many items are built: with 3 the list gets positions 0 to 2, each with a random
        // id from 0 to 9999; with 0 an empty list is passed on and the toast reports 0.
        int adNum = contentPage.getSubCountInPage();
        List<KsContentPage.SubShowItem> subShowItems = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < adNum; i++) {
            subShowItems.add(new TextSubItem(getContext(), "插入内容:position: " + i + " , id: " + random.nextInt(10000)));
        }
        Toast.makeText(getActivity(), "插入广告" + adNum + "条", Toast.LENGTH_SHORT).show();
        contentPage.addSubItem(subShowItems);
    }

    /**
     * A sub-item that shows one fixed string; the content page decides when its view is created
     * and which lifecycle callbacks fire.
     */
    public class TextSubItem extends KsContentPage.SubShowItem {

        public final String text;
        public final Context context;
        public TextView textView;

        public TextSubItem(Context context, String text) {
            this.text = text;
            this.context = context;
        }


        @Override
        public int getItemViewType() {
            return 1;
        }

        @Nullable
        @Override
        public View instantiateItem() {
            // Builds the TextView once and reuses it on later calls, so repeated calls return the
            // same view with its text set again.
            if (textView == null) {
                textView = new TextView(context);
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams linearParams =
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(linearParams);
            }
            textView.setText(text);
            return textView;
        }

        @Override
        public void onPageCreate() {
            super.onPageCreate();
            // The lifecycle callbacks only log, tagged with hashCode so entries from different
            // items can be told apart.
            ADSuyiLogUtil.d("TestSubAdFragment", "onPageCreate:" + hashCode());
        }

        @Override
        public void onPageDestroy() {
            ADSuyiLogUtil.d("TestSubAdFragment", "onPageDestroy:" + hashCode());
        }

        @Override
        public void onPagePause() {
            ADSuyiLogUtil.d("TestSubAdFragment", "onPagePause:" + hashCode());
        }

        @Override
        public void onPageResume() {
            ADSuyiLogUtil.d("TestSubAdFragment", "onPageResume:" + hashCode());
        }

        @Override
        public void onPageVisibleChange(boolean isVisiable) {
            ADSuyiLogUtil.d("TestSubAdFragment", "onPageVisibleChange isVisiable:" + isVisiable + ", this:" + hashCode());
        }
    }
}
