/*
 * Translates text to and from Morse code with MorseCipher and lets the user copy the result. Two
 * buttons share the same input field and output view: one decodes, the other encodes. Both refuse
 * empty input with a toast and animate the layout change. A third control copies whatever the
 * output view currently shows to the clipboard.
 */
package com.ralverel.toolbox.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import morse.MorseCipher;

import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityMorseBinding;

import es.dmoral.toasty.Toasty;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {
    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .navigationBarColor(R.color.md_theme_background)
                .statusBarDarkFont(!(getResources().getConfiguration().uiMode == 33))
                .navigationBarDarkIcon(!(getResources().getConfiguration().uiMode == 33))
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("摩斯电码");
        binding.ctl.setSubtitle("摩尔斯电码翻译");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Decodes the input. A new MorseCipher is created per tap, and any exception from decrypt
        // replaces the output with a failure message instead of crashing.
        binding.button1.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context, "请输入内容", Toast.LENGTH_SHORT, true).show();
            } else {
                // Starts an AutoTransition before the text changes, so the resize caused by the
                // new output is animated.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    MorseCipher morse=new MorseCipher();
                    binding.textview.setText(morse.decrypt(String.valueOf(binding.textInputEditText.getText())));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.textview.setText("解密失败");
                }
            }
        });
        // Encoding mirrors the decode path, calling encrypt and showing its own failure text on an
        // exception.
        binding.button2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                Toasty.error(context, "请输入内容", Toast.LENGTH_SHORT, true).show();
            } else {
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    MorseCipher morse=new MorseCipher();
                    binding.textview.setText(morse.encrypt(String.valueOf(binding.textInputEditText.getText())));
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.textview.setText("加密失败");
                }
            }
        });
        // Copies the output view's current text as a plain-text clip, even when it is empty or
        // holds a failure message.
        binding.copy.setOnClickListener(v -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("clipboard", binding.textview.getText().toString());
            cm.setPrimaryClip(mClipData);
            Toasty.success(this,"复制成功",Toast.LENGTH_SHORT,true).show();
        });
    }
}
