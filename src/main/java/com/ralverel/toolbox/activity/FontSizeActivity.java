/*
 * Lets the user choose one of five global font scales and writes the choice to the system
 * font_scale setting. fontScale holds the pending choice; it starts at 1 and is seeded from the
 * current system value when that value matches a preset. Writing needs WRITE_SETTINGS. The
 * permission card is hidden once that permission is granted, and while it is missing both buttons
 * show an error toast instead of writing. button1 resets the scale to 1, and button2 applies the
 * pending choice.
 */
package com.ralverel.toolbox.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TransitionHelper;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityFontSizeBinding;

import es.dmoral.toasty.Toasty;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
    /**
     * A one-element array so the listener lambdas can change the value. The boxed Float is unboxed
     * when it is passed to putFloat by button2.
     */
    private Float[] fontScale = { 1f };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Places the toolbar under a transparent status bar, using dark icons unless uiMode equals
        // exactly 0x21.
        ImmersionBar.with(this)
          .titleBar(binding.toolbar)
          .statusBarColor(android.R.color.transparent)
          .navigationBarColor(R.color.md_theme_background)
          .statusBarDarkFont((getResources().getConfiguration().uiMode!=0x21))
          .navigationBarDarkIcon((getResources().getConfiguration().uiMode!=0x21))
          .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("字体大小调节");
        binding.ctl.setSubtitle("调节手机全局字体大小");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Checked once at creation. After that, only the onGranted callback below hides the card.
        if (PermissionRequester.isGranted(this, "android.permission.WRITE_SETTINGS"))
        {
            binding.qxCard.setVisibility(View.GONE);
        }
        try {
            // This uses exact float comparison against the five preset scales. A system scale such
            // as 1.1 matches none of them, so no button is preselected. A matching preset is also
            // stored in fontScale, since the checked listener is not registered yet.
            if (Settings.System.getFloat(getContentResolver(), "font_scale") == 0.7f) {
                binding.toggle.check(R.id.b1);
                fontScale[0] = 0.7f;
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale") == 0.85f) {
                binding.toggle.check(R.id.b2);
                fontScale[0] = 0.85f;
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale") == 1f) {
                binding.toggle.check(R.id.b3);
                fontScale[0] = 1f;
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale") == 1.15f) {
                binding.toggle.check(R.id.b4);
                fontScale[0] = 1.15f;
            }
            if (Settings.System.getFloat(getContentResolver(), "font_scale") == 1.3f) {
                binding.toggle.check(R.id.b5);
                fontScale[0] = 1.3f;
            }
        } catch (Settings.SettingNotFoundException e) {
            // If font_scale has never been written, getFloat throws, no button is preselected and
            // fontScale keeps its default of 1.
            e.printStackTrace();
        }
        // When onDenied's flag is true, the permission page is opened for the denied list p1. When
        // onGranted's flag is true, the card is hidden with an animated layout change.
        binding.qx.setOnClickListener(v -> new PermissionRequester(FontSizeActivity.this)
          .permission("android.permission.WRITE_SETTINGS")
          .request(new PermissionCallback() {
              @Override
              public void onDenied(List<String> p1,  boolean p2) {
                  if (p2) {
                      PermissionRequester.startPermissionActivity(FontSizeActivity.this, p1);
                  }
              }

              @Override
              public void onGranted(List<String> p1,  boolean d) {
                  if (d) {
                      TransitionHelper.animateLayoutChange(binding.getRoot());
                      binding.qxCard.setVisibility(View.GONE);
                  }
              }
          }));
        // Only check events update fontScale. Unchecking a button leaves the last chosen value in
        // place, and button2 still applies it.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.b1 && isChecked) {
                fontScale[0] = 0.7f;
            }
            if (checkedId == R.id.b2 && isChecked) {
                fontScale[0] = 0.85f;
            }
            if (checkedId == R.id.b3 && isChecked) {
                fontScale[0] = 1f;
            }
            if (checkedId == R.id.b4 && isChecked) {
                fontScale[0] = 1.15f;
            }
            if (checkedId == R.id.b5 && isChecked) {
                fontScale[0] = 1.3f;
            }
        });
        // Resets the system scale to 1 no matter which button is selected; neither fontScale nor
        // the toggle changes.
        binding.button1.setOnClickListener(p1 -> {
            if (PermissionRequester.isGranted(this, "android.permission.WRITE_SETTINGS")) {
                try {
                    Settings.System.putFloat(getContentResolver(), "font_scale", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toasty.error(this, "请授予相关权限后才能够使用", Toast.LENGTH_SHORT, true).show();
            }
        });

        binding.button2.setOnClickListener(p1 -> {
            if (PermissionRequester.isGranted(this, "android.permission.WRITE_SETTINGS")) {
                try {
                    // Writes the pending choice. If no preset matched at start and no button was
                    // pressed, this writes 1.
                    Settings.System.putFloat(getContentResolver(), "font_scale", fontScale[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toasty.error(this, "请授予相关权限后才能够使用", Toast.LENGTH_SHORT, true).show();
            }
        });

    }

}
