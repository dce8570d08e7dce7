package com.talvatra.mesure.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.ActivityHelpActivityyBinding;

import app.core.ApkDownloadTask;
import app.support.SpUtil;
import app.support.UrlConfig;
import ar.valsarex.MainThreadExecutor;

/**
 * ARCore installation help: downloads the ARCore package or an XAPK installer from the addresses
 * the server config gave (key.url.ar.core / key.url.ar.xapk, else UrlConfig's), or opens ARCore in
 * Google Play.
 */
public class HelpActivity extends AppCompatActivity {

    public static final String ARCORE_PACKAGE = "com.google.ar.core";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpActivityyBinding binding = ActivityHelpActivityyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(R.string.ar_help_title);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btDownArCore.setOnClickListener(v ->
                download(SpUtil.getString("key.url.ar.core"), UrlConfig.arcoreApkUrl));
        binding.btDownXapkIntaller.setOnClickListener(v ->
                download(SpUtil.getString("key.url.ar.xapk"), UrlConfig.installerApkUrl));
        binding.idGooglePlay.setOnClickListener(v -> openGooglePlay());
    }

    public void download(String configUrl, String defaultUrl) {
        String url = TextUtils.isEmpty(configUrl) ? defaultUrl : configUrl;
        MainThreadExecutor.executeAsync(new ApkDownloadTask(url, false, false));
    }

    public void openGooglePlay() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ARCORE_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + ARCORE_PACKAGE)));
        }
    }
}
