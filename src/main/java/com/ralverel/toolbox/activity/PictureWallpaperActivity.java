/*
 * After a storage permission check, lets the user pick an image, decodes it into a bitmap held by
 * the activity and shows it in a card. The second button sets that bitmap as the wallpaper. The
 * picker callback and the wallpaper click share only the bitmap field. Toasts report a missing
 * pick, a success, or an IOException from the wallpaper service.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.ImageFileUtils;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TransitionHelper;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityPictureGreyBinding;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequester;

/**
 * 设置壁纸: the picked picture is set as the device's wallpaper.
 */
public class PictureWallpaperActivity extends BaseActivity<ActivityPictureGreyBinding> {

    /**
     * Null until a pick decodes, and null again if a later pick fails to decode. The wallpaper
     * button checks it before use.
     */
    private Bitmap bitmap = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("设置壁纸");
        binding.ctl.setSubtitle("选择图片设置为手机壁纸");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.button1.setText("选择图片");
        binding.button2.setText("设置壁纸");

        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A cancelled pick delivers null and leaves the current bitmap and card as they were.
            if (uri != null) {
                TransitionHelper.animateLayoutChange(binding.getRoot());
                binding.card.setVisibility(View.VISIBLE);
                // Decodes through a file path taken from the uri. If decoding fails, the bitmap
                // becomes null and the wallpaper button asks for a pick again.
                bitmap = BitmapFactory.decodeFile(ImageFileUtils.getPathFromUri(context, uri));
                binding.img.setImageBitmap(bitmap);
            }
        });

        binding.button1.setOnClickListener(v -> {
            // The picker opens only after the storage permission is granted.
            new PermissionRequester(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean isGranted) {
                    // When the callback's flag is set, the requester opens its permission page for
                    // the denied permissions.
                    if (isGranted) {
                        PermissionRequester.startPermissionActivity(PictureWallpaperActivity.this, permissions);
                    }
                }

                @Override
                public void onGranted(List<String> permissions, boolean isGranted) {
                    if (isGranted) {
                        launcher.launch("image/*");
                    }
                }
            });
        });
        binding.button2.setOnClickListener(v -> {
            if (bitmap == null) {
                Toasty.error(this, "请选择图片", Toast.LENGTH_SHORT, true).show();
                return;
            }
            try {
                // setBitmap can throw an IOException, which is shown as a failure toast.
                WallpaperManager.getInstance(context).setBitmap(bitmap);
                Toasty.success(this, "壁纸设置成功", Toast.LENGTH_SHORT, true).show();
            } catch (IOException e) {
                Toasty.error(this, "壁纸设置失败", Toast.LENGTH_SHORT, true).show();
            }
        });
    }
}
