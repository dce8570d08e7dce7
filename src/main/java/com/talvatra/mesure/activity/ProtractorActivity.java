package com.talvatra.mesure.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import app.core.TorchManager;
import app.util.StorageHelper;

import com.talvatra.lib.common.util.ImageSaver;
import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.ActivityProtractorBinding;
import com.talvatra.mesure.widget.CameraPreView;

import java.text.SimpleDateFormat;
import java.util.Date;

import es.dmoral.toasty.Toasty;

/**
 * Protractor: the needle follows the finger over the half circle and the angle it makes is shown
 * in degrees and in radians. With the camera allowed its preview shows behind the protractor (as
 * the distance tool shows it); take photo saves what the screen shows.
 */
public class ProtractorActivity extends PermissionActivity {

    private ActivityProtractorBinding binding;
    private CameraPreView cameraPreView;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtractorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The view reports from a pool thread; the readouts are views, so they change on the
        // main thread.
        binding.protractorView.setAngleChangedListener(angle -> runOnUiThread(() -> showAngle(angle)));
        binding.takePhoto.setOnClickListener(v -> takePhoto());
        // Refused, the protractor works on without the preview.
        checkCameraPermissionAndRequest(this::addCameraPreview,
                () -> Toast.makeText(this, R.string.no_camera_permission, Toast.LENGTH_SHORT).show());
    }

    private void showAngle(double angle) {
        binding.degView.setText(binding.protractorView.formatter.format(angle) + "°");
        binding.radView.setText(binding.protractorView.formatter.format(Math.toRadians(angle)) + " rad");
    }

    private void addCameraPreview() {
        // The cast makes null pick the (Context, AttributeSet) constructor.
        cameraPreView = new CameraPreView(this, (AttributeSet) null);
        // At index 0 the preview sits under the other children, so the protractor draws over it.
        binding.root.addView(cameraPreView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Granted in the system dialog the screen may already be resumed.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            openCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cameraPreView exists only once the camera permission was granted.
        if (cameraPreView != null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //释放相机资源
        TorchManager.releaseCamera();
        camera = null;
    }

    private void openCamera() {
        camera = TorchManager.openCamera(ProtractorActivity.class.getName());
        if (camera != null) {
            // The preview is shown turned 90°, and previewFrame turns the saved frame by the same
            // 90°.
            camera.setDisplayOrientation(90);
            cameraPreView.setCamera(camera);
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The preview is a surface of its own that drawing the views leaves out, so its next frame is
     * taken from the camera and the views are drawn over it.
     */
    private void takePhoto() {
        if (camera == null) {
            savePhoto(null);
            return;
        }
        // Only the next frame comes back, and that one frame is saved.
        camera.setOneShotPreviewCallback((data, c) -> savePhoto(previewFrame(data, c)));
    }

    /**
     * The NV21 preview frame (full-size Y, then V and U for each 2x2 block) as a bitmap, turned as
     * the preview is shown.
     */
    private static Bitmap previewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // An NV21 frame has width * height * 3 / 2 bytes. At 640x480 that is 307200 bytes of Y,
        // with V/U from index 307200 on.
        int[] colors = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int luma = data[row * width + column] & 0xff;
                // Two rows share one chroma row of width bytes, and column & ~1 finds the pair's V
                // byte. Row 3, column 5 at width 640 gives 307200 + 640 + 4.
                int chroma = width * height + (row / 2) * width + (column & ~1);
                int v = (data[chroma] & 0xff) - 128;
                int u = (data[chroma + 1] & 0xff) - 128;
                // BT.601 YUV to RGB, with each channel rounded and held to 0..255 by clamp.
                colors[row * width + column] = Color.rgb(clamp(luma + 1.402f * v),
                        clamp(luma - 0.344f * u - 0.714f * v), clamp(luma + 1.772f * u));
            }
        }
        Bitmap frame = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        Matrix turn = new Matrix();
        turn.postRotate(90);
        // The frame is width x height before the turn and height x width after it.
        return Bitmap.createBitmap(frame, 0, 0, width, height, turn, true);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    private void savePhoto(Bitmap frame) {
        int width = binding.root.getWidth();
        int height = binding.root.getHeight();
        Bitmap views = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        binding.root.draw(new Canvas(views));
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        if (frame != null) {
            // The frame is stretched over the whole root whatever its aspect. Where both the frame
            // and the views leave a pixel transparent, the shot stays transparent there.
            canvas.drawBitmap(frame, null, new Rect(0, 0, width, height), null);
        }
        canvas.drawBitmap(views, 0, 0, null);
        // The file is written off the main thread.
        new Thread(() -> {
            String path = ImageSaver.saveBitmap(this, shot, "/AR测量小助手/图片/",
                    "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
            // An empty path means the image was not written, and then nothing is copied or shown.
            if (!path.isEmpty()) {
                StorageHelper.saveToDownloadsAsync(this, path, saved -> {
                    MediaScannerConnection.scanFile(this, new String[]{saved}, null, null);
                    Toasty.success(this, "已保存到：" + saved, Toast.LENGTH_SHORT, true).show();
                });
            }
        }).start();
    }
}
