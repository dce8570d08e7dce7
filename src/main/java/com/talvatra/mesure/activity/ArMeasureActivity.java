package com.talvatra.mesure.activity;

import android.content.Intent;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.talvatra.mesure.R;
import com.talvatra.mesure.databinding.ActivityArMesureBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ar.valsarex.ArCoreSessionManager;
import ar.valsarex.BackgroundRenderer;
import ar.valsarex.DisplayRotationTracker;
import ar.valsarex.MainThreadExecutor;
import ar.valsarex.MotionEventQueue;

/**
 * AR measure: each tap on a detected surface becomes a point (marked by one of the 16 cube
 * images), and the result text lists the length between each point and the one before it.
 */
public class ArMeasureActivity extends AppCompatActivity implements GLSurfaceView.Renderer {

    public ActivityArMesureBinding binding;
    public ArCoreSessionManager sessionManager;
    public Session session;
    public DisplayRotationTracker rotationTracker;
    public final MotionEventQueue motionEventQueue = new MotionEventQueue();
    public final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    public final List<Pose> points = new CopyOnWriteArrayList<>();
    public ImageView[] markers;
    public final float[] viewMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewProjectionMatrix = new float[16];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArMesureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sessionManager = ArCoreSessionManager.getInstance();
        // Each screen may ask once for the ARCore install.
        sessionManager.installRequested = false;
        rotationTracker = new DisplayRotationTracker(this);
        markers = new ImageView[]{binding.ivCube1, binding.ivCube2, binding.ivCube3, binding.ivCube4,
                binding.ivCube5, binding.ivCube6, binding.ivCube7, binding.ivCube8, binding.ivCube9,
                binding.ivCube10, binding.ivCube11, binding.ivCube12, binding.ivCube13, binding.ivCube14,
                binding.ivCube15, binding.ivCube16};
        showPoints();

        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                motionEventQueue.offerEvent(MotionEvent.obtain(e));
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        binding.surfaceview.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
        binding.surfaceview.setPreserveEGLContextOnPause(true);
        binding.surfaceview.setEGLContextClientVersion(2);
        binding.surfaceview.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        binding.surfaceview.setRenderer(this);
        binding.surfaceview.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        binding.fab.setOnClickListener(v -> {
            points.clear();
            showPoints();
        });
        binding.btCheck.setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        binding.btHelp.setOnClickListener(v -> startActivity(new Intent(this, HelpCenterActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ArCoreSessionManager.hasCameraPermission(this)) {
            Toast.makeText(this, R.string.no_camera_permission, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (sessionManager.session != null) {
            sessionManager.resumeSession();
        }
        session = sessionManager.getSession(this);
        binding.surfaceview.onResume();
        rotationTracker.startListening();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rotationTracker.stopListening();
        binding.surfaceview.onPause();
        sessionManager.pauseSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionManager.closeSession();
    }

    /** Adds a hit point; at most one point per cube image. */
    public void addPoint(Pose pose) {
        if (points.size() < markers.length) {
            points.add(pose);
            showPoints();
        }
    }

    /** Shows one line per pair of successive points with the length between them. */
    public void showPoints() {
        StringBuilder text = new StringBuilder();
        for (int i = 1; i < points.size(); i++) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(getString(R.string.ar_length_format, i, i + 1, distanceCm(points.get(i - 1), points.get(i))));
        }
        binding.tvResult.setText(text);
        for (int i = 0; i < markers.length; i++) {
            markers[i].setVisibility(i < points.size() ? View.VISIBLE : View.GONE);
        }
    }

    public static float distanceCm(Pose from, Pose to) {
        float dx = to.tx() - from.tx();
        float dy = to.ty() - from.ty();
        float dz = to.tz() - from.tz();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 100f;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        backgroundRenderer.createOnGlThread();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        rotationTracker.setViewport(width, height);
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // One tap is taken each frame, so taps made while nothing is tracked are dropped.
        MotionEvent tap = motionEventQueue.pollEvent();
        Session current = session;
        if (current == null) {
            recycle(tap);
            return;
        }
        rotationTracker.updateSessionGeometry(current);
        try {
            current.setCameraTextureName(backgroundRenderer.getTextureId());
            Frame frame = current.update();
            backgroundRenderer.draw(frame);
            Camera camera = frame.getCamera();
            if (camera.getTrackingState() != TrackingState.TRACKING) {
                return;
            }
            if (tap != null) {
                for (HitResult hit : frame.hitTest(tap)) {
                    Trackable trackable = hit.getTrackable();
                    if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                        Pose pose = hit.getHitPose();
                        MainThreadExecutor.runOnMainThread(() -> addPoint(pose));
                        break;
                    }
                }
            }
            camera.getViewMatrix(viewMatrix, 0);
            camera.getProjectionMatrix(projectionMatrix, 0, 0.1f, 100f);
            Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            placeMarkers(rotationTracker.viewWidth, rotationTracker.viewHeight);
        } catch (CameraNotAvailableException e) {
            session = null;
            MainThreadExecutor.runOnMainThread(() -> Toast.makeText(this, R.string.not_support_for_camera_eroor, Toast.LENGTH_LONG).show());
        } finally {
            recycle(tap);
        }
    }

    public static void recycle(MotionEvent event) {
        if (event != null) {
            event.recycle();
        }
    }

    /** Moves each point's cube image to where the point is seen on the screen. */
    public void placeMarkers(int width, int height) {
        int count = points.size();
        float[] screen = new float[count * 2];
        boolean[] inFront = new boolean[count];
        float[] world = new float[4];
        float[] clip = new float[4];
        for (int i = 0; i < count; i++) {
            Pose pose = points.get(i);
            world[0] = pose.tx();
            world[1] = pose.ty();
            world[2] = pose.tz();
            world[3] = 1f;
            Matrix.multiplyMV(clip, 0, viewProjectionMatrix, 0, world, 0);
            inFront[i] = clip[3] > 0;
            screen[i * 2] = (clip[0] / clip[3] + 1f) / 2f * width;
            screen[i * 2 + 1] = (1f - clip[1] / clip[3]) / 2f * height;
        }
        MainThreadExecutor.runOnMainThread(() -> {
            for (int i = 0; i < count && i < points.size(); i++) {
                ImageView marker = markers[i];
                marker.setVisibility(inFront[i] ? View.VISIBLE : View.INVISIBLE);
                marker.setX(screen[i * 2] - marker.getWidth() / 2f);
                marker.setY(screen[i * 2 + 1] - marker.getHeight() / 2f);
            }
        });
    }
}
