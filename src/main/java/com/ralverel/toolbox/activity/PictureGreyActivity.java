/*
 * Lets the user pick an image, turns it grey and saves the result. Picking goes through a
 * storage-permission request, then a content picker whose callback decodes the file, converts it
 * with convertGreyImg and stores it in the bitmap field and the image view. Saving requires that
 * field to be set: it writes the bitmap shown in the image view to app storage on a worker thread,
 * copies it to Downloads and has the media scanner index it before the loading dialog closes.
 */
package com.ralverel.toolbox.activity;

import app.imageutil.AppPrefs;
import app.imageutil.ImageFileUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;
import com.talvatra.commonlib.ai.TransitionHelper;
import com.talvatra.lib.common.util.LoadingDialog;
import com.ralverel.toolbox.R;
import com.ralverel.toolbox.base.BaseActivity;
import com.ralverel.toolbox.databinding.ActivityPictureGreyBinding;

import app.util.StorageHelper;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequester;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {

    /**
     * Null until a picked image decodes; the save button uses it only as a guard and saves the
     * image view's bitmap instead.
     */
    private Bitmap bitmap = null;

    /**
     * Returns a new ARGB_8888 bitmap and leaves the input untouched; every output pixel is opaque,
     * so any transparency in the input is lost.
     */
    public static Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();
        int height = img.getHeight();
        // One int per pixel in row-major order, so memory grows with width times height.
        int[] pixels = new int[width * height];
        img.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Index i * width + j matches the stride of width passed to getPixels.
                int pixColor = pixels[i * width + j];
                // The mask comes before the shift, so a set alpha bit can never leak into a
                // channel through sign extension.
                int red = ((pixColor & 0x00FF0000) >> 16);
                int green = ((pixColor & 0x0000FF00) >> 8);
                int blue = (pixColor & 0x000000FF);
                // Weighted luminance of the RGB channels
                pixColor = (int) ((float) blue * 0.11 + ((float) green * 0.59 + (float) red * 0.3));
                // The weights sum to 1.0, so the truncated grey value fits one byte; copying it
                // into red, green and blue gives grey. Example: pure red 0xFFFF0000 gives 255 *
                // 0.3 = 76.5, truncated to 76 (0x4C), so the pixel becomes 0xFF4C4C4C.
                pixColor = alpha | (pixColor << 16) | (pixColor << 8) | pixColor;
                pixels[i * width + j] = pixColor;
            }
        }

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return resultBitmap;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(R.color.md_theme_background).statusBarDarkFont(getResources().getConfiguration().uiMode != 33).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33).init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle("图片黑白化");
        binding.ctl.setSubtitle("将彩色图片转换成黑白图");
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The launcher is registered here during setup because the Activity Result API requires
        // registration before the activity starts; clicks only launch it.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                TransitionHelper.animateLayoutChange(binding.getRoot());
                binding.card.setVisibility(View.VISIBLE);
                // A URI that yields no usable path or an undecodable file leaves bm null, which
                // the next check turns into an error toast.
                Bitmap bm = BitmapFactory.decodeFile(ImageFileUtils.getPathFromUri(context, uri));
                if (bm == null) {
                    Toasty.error(this, "无法读取该图片", Toast.LENGTH_SHORT, true).show();
                    return;
                }
                // The copy forces ARGB_8888 so getPixels reads a known 32-bit layout whatever
                // config the decoder chose. An undecodable path is handled just above.
                bitmap = convertGreyImg(bm.copy(Bitmap.Config.ARGB_8888, true));
                binding.img.setImageBitmap(bitmap);
            }
        });

        binding.button1.setOnClickListener(v -> {
            // The picker opens only from onGranted; onDenied may send the user to the permission
            // screen.
            new PermissionRequester(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions, boolean isGranted) {
                    if (isGranted) {
                        PermissionRequester.startPermissionActivity(PictureGreyActivity.this, permissions);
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
            // The dialog is shown on the UI thread before the worker starts; every successful path
            // dismisses it in the scan callback.
            LoadingDialog.showLoading(this);
            new Thread(() -> {
                String bmp_path;
                // The file name uses only hour, minute and second, so two saves within the same
                // second get the same name. A null result means the save failed, and only the
                // dialog is closed.
                if ((bmp_path = AppPrefs.saveImage(context, ((BitmapDrawable) binding.img.getDrawable()).getBitmap(), "/AR测量小助手/图片/", "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png")) != null) {
                    StorageHelper.saveToDownloadsAsync((Activity) context, bmp_path, new StorageHelper.SaveCallback() {
                        private void showSaved(String path) {
                            Toasty.success(context, "已保存到：" + path, Toast.LENGTH_SHORT, true).show();
                        }

                        @Override
                        public void onSuccess(String imagePath) {
                            // The toast is posted to the UI thread because the scan callback is
                            // not guaranteed to run on it.
                            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, (path, uri) -> {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                                LoadingDialog.dismissLoading();
                                runOnUiThread(() -> showSaved(imagePath));
                            });
                        }
                    });
                } else {
                    LoadingDialog.dismissLoading();
                }
            }).start();
        });
    }
}
