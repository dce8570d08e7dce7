package com.talvatra.mesure.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.ActivityHelpCenterBinding;

/**
 * Help center: ARCore installation help and AR usage help.
 */
public class HelpCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpCenterBinding binding = ActivityHelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.ar_help_center_title);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.areaInstall.setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        binding.areaUse.setOnClickListener(v -> startActivity(new Intent(this, ArUseHelpActivity.class)));
    }
}
