/*
 * A SurfaceView that registers itself as its holder's callback on every constructor path and, once
 * the surface exists, points the Camera's preview output at that surface. The camera can be passed
 * to the two-argument constructor or set later. Only surfaceCreated binds it, so a camera set
 * after the surface appears is not attached. This class never starts or stops the preview itself.
 */
package com.talvatra.mesure.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraPreView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = "CameraPreView";
    public Camera camera;
    public static final boolean DEBUG = false;

    public CameraPreView(Context context, Camera camera) {
        this(context, (AttributeSet) null);
        this.camera = camera;
    }

    public CameraPreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                // Any exception from binding is caught and dropped, which leaves the camera
                // without a display surface.
                camera.setPreviewDisplay(holder);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
