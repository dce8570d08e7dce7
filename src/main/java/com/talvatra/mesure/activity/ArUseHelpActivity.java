package com.talvatra.mesure.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.ActivityAruseHelpBinding;

/**
 * AR usage help: the page with its title.
 */
public class ArUseHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAruseHelpBinding binding = ActivityAruseHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.ar_use_help_title);
        binding.ivBack.setOnClickListener(v -> finish());
    }
}
