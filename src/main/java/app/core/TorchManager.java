/*
 * Switches the camera flash on as a torch and off again through the legacy Camera API, keeping one
 * open camera in static fields. toggleTorch opens or reuses the camera and reads its flash mode.
 * It then either releases the camera, which turns the torch off, or starts a preview on a bare
 * texture and sets torch mode. releaseCamera clears cameraId and camera together.
 */
package app.core;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Arrays;

public class TorchManager {

    public static final String logTag = "CameraManager";

    public static String cameraId;
    public static Camera camera;

    /**
     * 打开相机，也即实例化静态字段 camera
     * @param id 相机 id
     * @return 打开失败时返回 null
     */
    public static Camera openCamera(@NonNull String id) {
        // The id only decides whether to reopen: the cached id returns the current camera, and any
        // other id releases it first. Camera.open() with no argument opens the first back-facing
        // camera. If opening fails, null is returned and any old camera has already been released.
        if (!TextUtils.equals(id, cameraId)) {
            if (camera != null) {
                releaseCamera();
            }
            try {
                camera = Camera.open();
                cameraId = id;
            }catch (RuntimeException e){
                return null;
            }
        }
        return camera;
    }

    /**
     * 操作闪光开关
     * @param id 相机 id
     * @return 切换后的闪光模式，获取相机或参数失败时返回 null
     */
    public static String toggleTorch(String id) {
        Camera camera = openCamera(id);
        if (null == camera) {
            return  null;
        }

        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        }catch (Exception e) {
            Log.e(logTag, "release: e = " + Arrays.toString(e.getStackTrace()));
        }

        if (parameters == null) {
            return null;
        }
        // 获取相机的参数信息
        final String oldFlashMode = parameters.getFlashMode();
        final String flashMode = TextUtils.equals(oldFlashMode, Camera.Parameters.FLASH_MODE_TORCH) ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        // Example: mode "torch" returns "off" and closes the camera; any other mode, even a null
        // one, returns "torch" after the preview starts.
        if (Camera.Parameters.FLASH_MODE_TORCH.equals(oldFlashMode)) {
            // 原先是打开的现在关闭
            releaseCamera();
        } else {

            try {
                // The preview runs on a texture tied to no view, and torch mode is set only after
                // startPreview.
                camera.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException e) {
                e.printStackTrace();
            }

            camera.startPreview();
            enableTorch(camera);
        }

        return flashMode;
    }

    /**
     * 开启手电
     */
    public static void enableTorch(Camera camera) {
        if (camera == null) {
            return;
        }

        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        }catch (Exception e) {
            Log.e(logTag, "release: e = " + Arrays.toString(e.getStackTrace()));
        }
        if (parameters == null) {
            return;
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        //turn on the flashlight
        camera.setParameters(parameters);
    }

    public static void releaseCamera(){
        if(camera != null){
            Camera.Parameters parameters = null;
            try {
                parameters = camera.getParameters();
            }catch (Exception e) {
                Log.e(logTag, "release: e = " + Arrays.toString(e.getStackTrace()));
            }
            if (parameters != null &&
                    TextUtils.equals(Camera.Parameters.FLASH_MODE_TORCH, parameters.getFlashMode())) {
                // 若闪光灯仍为常亮，先关闭
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
            camera.stopPreview();
            camera.release();
            camera = null;
            // With cameraId cleared, the next openCamera call opens a camera again, whatever id it
            // gets.
            cameraId = null;
        }
    }
}
