/*
 * Toggles a torch with the legacy Camera API, keeping one open Camera in a public field. The first
 * toggle opens the camera, attaches a throwaway SurfaceTexture and starts preview. The current
 * flash mode then decides whether to switch the torch on or shut everything down. Both shutdown
 * paths stop preview, release the camera and null the field, so the next toggle opens it again.
 */
package app.support;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;

import java.io.IOException;

public class FlashController {

    public Camera camera;

    /**
     * 切换闪光灯：打开时先完成相机初始化并开始预览。
     *
     * 关闭闪光灯时，释放相机并清空 Camera 引用。
     */
    public void toggleFlash() {
        if(camera == null){
            try {
                camera = Camera.open();
            }catch (RuntimeException e){
                // 吞掉异常，相机无法打开时直接返回。
                return;
            }
            try {
                camera.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }

        // The camera is non-null here: it was either already open or was just opened, because a
        // failed open returns early.
        Camera.Parameters param = camera.getParameters();
        String flash = param.getFlashMode();
        // TextUtils.equals handles a null mode, so a device without flash falls through to the
        // last branch.
        if (TextUtils.equals(Camera.Parameters.FLASH_MODE_TORCH, flash)) {
            closeCamera(param);
        } else if (flash != null) {
            // 打开闪光灯
            enableTorch(param);
        } else {
            // A null flash mode means the device reports no flash, so the camera is released
            // without touching its parameters.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public final void closeCamera(Camera.Parameters param) {
        if(camera != null) {
            param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(param);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public final void enableTorch(Camera.Parameters param) {
        if(camera != null) {
            param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(param);
        }
    }

}
