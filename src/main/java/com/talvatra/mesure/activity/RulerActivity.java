package com.talvatra.mesure.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.databinding.ActivityRulerBinding;

import app.prefs.PrefKeys;
import app.support.SpUtil;

/**
 * On-screen ruler (millimetres and inches) with two handles that read the distance between them.
 * Calibration lays a bank card (85.6 mm) against the marked line and stretches or shrinks the
 * scale in thousandths; the saved value is applied every time the ruler opens.
 */
public class RulerActivity extends AppCompatActivity {

    /** Largest calibration either way, in thousandths of the screen's own scale. */
    private static final int CALIBRATION_RANGE = 100;

    private ActivityRulerBinding binding;
    private int calibration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Progress 0..200 stands for calibration -100..100, with 100 meaning none. For example,
        // progress 130 gives +30 thousandths.
        binding.seekBar.setMax(CALIBRATION_RANGE * 2);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs for progress set in code, so the buttons, reset and cancel all
                // reach setCalibration.
                setCalibration(progress - CALIBRATION_RANGE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.btCalibration.setOnClickListener(v -> showCalibration(true));
        // SeekBar holds the progress to 0..max, so the buttons cannot go past the range.
        binding.btIncrease.setOnClickListener(v -> binding.seekBar.setProgress(binding.seekBar.getProgress() + 1));
        binding.btSub.setOnClickListener(v -> binding.seekBar.setProgress(binding.seekBar.getProgress() - 1));
        binding.btReset.setOnClickListener(v -> binding.seekBar.setProgress(CALIBRATION_RANGE));
        binding.btSave.setOnClickListener(v -> {
            // Only save stores the value. Cancel puts the seek bar back to the stored one.
            SpUtil.putInt(PrefKeys.calibrationFactor, calibration);
            showCalibration(false);
        });
        binding.btCancel.setOnClickListener(v -> {
            binding.seekBar.setProgress(savedCalibration() + CALIBRATION_RANGE);
            showCalibration(false);
        });
        // Calling setProgress with the bar's current value calls no listener. A saved -100 maps to
        // progress 0, the bar's start, so the next line applies it directly.
        binding.seekBar.setProgress(savedCalibration() + CALIBRATION_RANGE);
        setCalibration(savedCalibration());
        showCalibration(false);
    }

    private static int savedCalibration() {
        return SpUtil.getInt(PrefKeys.calibrationFactor, 0);
    }

    private void setCalibration(int calibration) {
        this.calibration = calibration;
        binding.rulerLayout.setOnCalibration(calibration);
        binding.rulerStandardLayout.setOnCalibration(calibration);
    }

    /** While calibrating the ruler marks the card's length and the adjusting controls show. */
    private void showCalibration(boolean calibrating) {
        binding.rulerLayout.setSelected(calibrating);
        int controls = calibrating ? View.VISIBLE : View.GONE;
        binding.seekBar.setVisibility(controls);
        binding.btIncrease.setVisibility(controls);
        binding.btSub.setVisibility(controls);
        binding.btReset.setVisibility(controls);
        binding.btSave.setVisibility(controls);
        binding.btCancel.setVisibility(controls);
        binding.btCalibration.setVisibility(calibrating ? View.GONE : View.VISIBLE);
    }
}
