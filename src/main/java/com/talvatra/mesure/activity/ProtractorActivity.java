package com.talvatra.mesure.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.databinding.ActivityProtractorBinding;

/**
 * Protractor: the needle follows the finger over the half circle and the angle it makes is shown
 * in degrees and in radians.
 */
public class ProtractorActivity extends AppCompatActivity {

    private ActivityProtractorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtractorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view reports from a pool thread; the readouts are views, so they change on the
        // main thread.
        binding.protractorView.setAngleChangedListener(angle -> runOnUiThread(() -> showAngle(angle)));
    }

    private void showAngle(double angle) {
        binding.degView.setText(binding.protractorView.formatter.format(angle) + "°");
        binding.radView.setText(binding.protractorView.formatter.format(Math.toRadians(angle)) + " rad");
    }
}
