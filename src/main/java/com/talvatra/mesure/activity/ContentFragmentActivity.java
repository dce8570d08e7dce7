package com.talvatra.mesure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talvatra.mesure.databinding.ActivityContentFragmentBinding;
import com.talvatra.mesure.fragment.CompassFragment;
import com.talvatra.mesure.fragment.DistanceMeasureFragment;
import com.talvatra.mesure.fragment.HangingPicCalibrationFragment;
import com.talvatra.mesure.fragment.LevelFragment;
import com.talvatra.mesure.fragment.SoundFragment;

/**
 * Shows one measuring tool page, chosen by the index it was started with: 0 compass, 1 distance,
 * 2 hanging picture, 3 spirit level, 4 sound meter.
 */
public class ContentFragmentActivity extends PermissionActivity {

    public static final String EXTRA_INDEX = "index";

    public static void startActivityWithIndex(Activity activity, int index, int requestCode) {
        Intent intent = new Intent(activity, ContentFragmentActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContentFragmentBinding binding = ActivityContentFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getIntExtra(EXTRA_INDEX, -1));
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(binding.fragmentContent.getId(), fragment)
                    .commit();
        }
    }

    private static Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new CompassFragment();
            case 1:
                return new DistanceMeasureFragment();
            case 2:
                return new HangingPicCalibrationFragment();
            case 3:
                return new LevelFragment();
            case 4:
                return new SoundFragment();
            default:
                return null;
        }
    }
}
