/*
 * Each tab's fragment is kept in an array indexed by the tab constants. It is created the first
 * time its tab is chosen and is afterwards hidden and shown, never replaced, so it outlives tab
 * switches. Tags tab0 to tab3 let onCreate reuse the fragments the manager restored. selectTab
 * does each switch in one synchronous transaction, and selectedTab and selectCount are the state
 * fragments read through getCurrentSelectFragment.
 */
package com.talvatra.mesure.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvatra.mesure.fragment.MainFragment;
import com.talvatra.mesure.fragment.NewMainFragment;
import com.talvatra.mesure.fragment.WatchVideoFragment;
import com.talvatra.mesure.databinding.ActivityMainBinding;
import com.talvatra.mesure.fragment.NewMainFragment;
import com.talvatra.mesure.fragment.SettingFragment;

/**
 * The main screen: four bottom tabs (home, tool, video, setting) that switch the fragment shown in
 * fragment_content (the selection is recorded, and each tab told whether it is the one shown,
 * before the switch), and a draggable floating image that its close button hides.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The constants are both indexes into tabs and the suffix of each fragment tag, so they must
     * stay distinct and within 0..3. Tool is 0 and home is 1.
     */
    public static final int TAB_HOME = 1;
    public static final int TAB_TOOL = 0;
    public static final int TAB_VIDEO = 2;
    public static final int TAB_SETTING = 3;

    private ActivityMainBinding binding;
    private final Fragment[] tabs = new Fragment[4];
    private int selectedTab = -1;
    /**
     * Every selectTab call adds one, including a re-selection of the tab already shown: startup
     * gives (1, 1), and a tap on tool then gives (0, 2).
     */
    private int selectCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.areaHome.setOnClickListener(v -> selectTab(TAB_HOME));
        binding.areaTool.setOnClickListener(v -> selectTab(TAB_TOOL));
        binding.areaVideo.setOnClickListener(v -> selectTab(TAB_VIDEO));
        binding.areaSetting.setOnClickListener(v -> selectTab(TAB_SETTING));
        binding.ivClose.setOnClickListener(v -> binding.floatImg.setVisibility(View.GONE));
        // After a recreation the restored fragments come back under their tags and are reused
        // instead of being added twice. Any tab still null is created when it is first selected.
        // Home is selected afterwards in either case.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        selectTab(TAB_HOME);
    }

    /**
     * The tab shown now and how many tab selections were made: (-1, 0) before the first one.
     * MainFragment (the tool tab, 0) loads its banner only while it reads its own tab here.
     */
    public Pair<Integer, Integer> getCurrentSelectFragment() {
        return new Pair<>(selectedTab, selectCount);
    }

    private Fragment createTab(int index) {
        if (index == TAB_HOME) {
            return new NewMainFragment();
        }
        if (index == TAB_SETTING) {
            return new SettingFragment();
        }
        if (index == TAB_TOOL) {
            return new MainFragment();
        }
        if (index == TAB_VIDEO) {
            return new WatchVideoFragment();
        }
        return new Fragment();
    }

    void selectTab(int index) {
        selectedTab = index;
        selectCount++;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i != index && tabs[i] != null) {
                tabs[i].setUserVisibleHint(false);
                transaction.hide(tabs[i]);
            }
        }
        // A tab's first selection creates and adds its fragment without any hint call. Each later
        // selection sets the hint on the kept instance and shows it.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(binding.fragmentContent.getId(), tabs[index], "tab" + index);
        } else {
            tabs[index].setUserVisibleHint(true);
            transaction.show(tabs[index]);
        }
        // commitNow applies the hides, the add and the show before the icons change, so the
        // fragments are in place when selectTab returns.
        transaction.commitNow();
        markSelected(binding.ivHome, binding.tvHome, index == TAB_HOME);
        markSelected(binding.ivTool, binding.tvTool, index == TAB_TOOL);
        markSelected(binding.ivVideo, binding.tvVideo, index == TAB_VIDEO);
        markSelected(binding.ivSetting, binding.tvSetting, index == TAB_SETTING);
    }

    private static void markSelected(ImageView icon, TextView label, boolean selected) {
        icon.setSelected(selected);
        label.setSelected(selected);
    }
}
