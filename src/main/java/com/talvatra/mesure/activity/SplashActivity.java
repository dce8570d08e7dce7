package com.talvatra.mesure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.databinding.OpenScreenBinding;

/**
 * The launcher: shows the open screen, then opens MainActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    /** How long the open screen stays when no splash ad takes it over. */
    static final long OPEN_SCREEN_MILLIS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OpenScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OpenScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler.postDelayed(this::goMain, OPEN_SCREEN_MILLIS);
    }

    private void goMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
