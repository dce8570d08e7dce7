package com.talvatra.mesure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.commonlib.advertise.data.MeituAdException;
import com.talvatra.commonlib.advertise.data.MeituAdManager;
import com.talvatra.commonlib.advertise.data.bean.MtAdSlot;
import com.talvatra.commonlib.advertise.data.callback.SplashAdListener;
import com.talvatra.commonlib.advertise.data.core.splash.SplashAdData;
import com.talvatra.commonlib.advertise.data.templatedata.TemplateProjectKey;
import com.talvatra.lib.common.AdPositions;
import com.talvatra.mesure.ad.AdConfig;
import com.talvatra.mesure.databinding.OpenScreenBinding;

/**
 * The launcher: shows the open screen, with the splash ad in it when its position is open, then
 * opens MainActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    /** How long the open screen stays when no splash ad takes it over. */
    static final long OPEN_SCREEN_MILLIS = 1000L;
    /** How long the open screen waits for the splash ad (the splash template's timeout). */
    static final int SPLASH_AD_TIMEOUT_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OpenScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OpenScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (MeituAdManager.canShowAd(true, AdPositions.adOpenScreen)) {
            // If the ad never answers, MainActivity still opens after 5 s.
            handler.postDelayed(this::goMain, SPLASH_AD_TIMEOUT_MILLIS);
            loadSplashAd();
        } else {
            handler.postDelayed(this::goMain, OPEN_SCREEN_MILLIS);
        }
    }

    /** The ad shows in the open screen's container; its end, a skip or a failed load opens MainActivity. */
    private void loadSplashAd() {
        // The template key is set before the load that reads it.
        TemplateProjectKey.GET_AD = "measure_admobile_getad_splash_template.json";
        MtAdSlot slot = new MtAdSlot.Builder(AdConfig.getMainSlotId()).build();
        MeituAdManager.getMtAdTemplate().loadSplash(slot, new SplashAdListener() {
            @Override
            public void onSuccess(SplashAdData splashData) {
                // Once the ad is loaded, the timer is dropped and the screen waits for the ad's
                // time over or skip.
                handler.removeCallbacksAndMessages(null);
                splashData.setSplashInteractionListener(new SplashAdData.SplashInteractionListener() {
                    @Override
                    public void onShow(View view) {
                    }

                    @Override
                    public void onClick(View view) {
                    }

                    @Override
                    public void onAdTimeOver() {
                        // Posting through the handler lets onDestroy drop the call if the screen
                        // is already gone.
                        handler.post(SplashActivity.this::goMain);
                    }

                    @Override
                    public void onSkip() {
                        handler.post(SplashActivity.this::goMain);
                    }
                });
            }

            @Override
            public void onAdLoadFailed(MeituAdException e) {
                // The timer is dropped first so goMain is queued only once.
                handler.removeCallbacksAndMessages(null);
                handler.post(SplashActivity.this::goMain);
            }
        }, SPLASH_AD_TIMEOUT_MILLIS, this, binding.adSplashContainer);
    }

    private void goMain() {
        // A second call after finish() would open MainActivity twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // A pending goMain is dropped, so leaving early, for example with back, opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
