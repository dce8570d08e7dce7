/*
 * Runs an ARCore session on the GL thread. Each frame updates the session, draws the camera image,
 * works out whether the camera and at least one plane are tracked, and on request hit-tests the
 * view centre for a ruler point. Tracking changes and new points are posted to the main thread,
 * where addPoint stores the pose and tells the listener the new length. The session must be
 * supplied with setSession, and the view's onResume and onPause must follow the host so the
 * rotation tracker starts and stops with it.
 */
package com.talvatra.biz.second.arruler;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ar.valsarex.BackgroundRenderer;
import ar.valsarex.DisplayRotationTracker;
import ar.valsarex.MainThreadExecutor;

/**
 * The AR ruler's camera view: shows the ARCore camera image, adds a ruler point where the screen
 * centre meets a detected surface, and reports the tracking state and the ruler's length.
 */
public class ArRulerSurface extends GLSurfaceView implements GLSurfaceView.Renderer {

    public interface RulerListener {
        void onTrackingChanged(boolean tracking);

        void onRulerChanged(List<Pose> points, float lengthCm);
    }

    public Session session;
    public DisplayRotationTracker rotationTracker;
    public RulerListener listener;
    public final BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
    /**
     * Written on the main thread and read by getLengthCm and the listener; a copy-on-write list
     * lets those reads iterate while points change.
     */
    public final List<Pose> points = new CopyOnWriteArrayList<>();
    /**
     * Set by the button on the main thread and consumed by the GL thread; volatile makes the write
     * visible to the next frame.
     */
    public volatile boolean addRequested;
    /**
     * The last tracking state reported; only onDrawFrame changes it, so the listener hears only of
     * actual changes.
     */
    public boolean tracking;

    public ArRulerSurface(Context context) {
        this(context, null);
    }

    public ArRulerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotationTracker = new DisplayRotationTracker(context);
        // Keeping the EGL context across a pause keeps the camera texture that backgroundRenderer
        // created in onSurfaceCreated.
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(this);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setRulerListener(RulerListener listener) {
        this.listener = listener;
    }

    /** The next frame adds a point where the screen centre meets a surface. */
    public void requestAddPoint() {
        addRequested = true;
    }

    public void addPoint(Pose pose) {
        points.add(pose);
        notifyRulerChanged();
    }

    public void deleteLastPoint() {
        if (!points.isEmpty()) {
            points.remove(points.size() - 1);
            notifyRulerChanged();
        }
    }

    /** The ruler's length: the sum of the distances between successive points, in cm. */
    public float getLengthCm() {
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            Pose from = points.get(i - 1);
            Pose to = points.get(i);
            float dx = to.tx() - from.tx();
            float dy = to.ty() - from.ty();
            float dz = to.tz() - from.tz();
            // Poses are in metres: points (0,0,0) and (0.3,0,0.4) give 0.5, which the return turns
            // into 50 cm; fewer than two points give 0.
            length += (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        }
        return length * 100f;
    }

    public void notifyRulerChanged() {
        if (listener != null) {
            listener.onRulerChanged(points, getLengthCm());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rotationTracker.startListening();
    }

    @Override
    public void onPause() {
        rotationTracker.stopListening();
        super.onPause();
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
        // Copied to a local because a camera failure sets the field to null in the middle of the
        // frame.
        Session current = session;
        if (current == null) {
            return;
        }
        // The session gets the display rotation and viewport before update, so the camera image
        // and hit tests line up with the screen.
        rotationTracker.updateSessionGeometry(current);
        try {
            current.setCameraTextureName(backgroundRenderer.getTextureId());
            Frame frame = current.update();
            backgroundRenderer.draw(frame);
            Camera camera = frame.getCamera();
            // A press of the add button while no surface is tracked is dropped.
            boolean wantsPoint = addRequested;
            addRequested = false;
            boolean nowTracking = camera.getTrackingState() == TrackingState.TRACKING && hasTrackedPlane(current);
            if (nowTracking != tracking) {
                tracking = nowTracking;
                MainThreadExecutor.runOnMainThread(() -> {
                    if (listener != null) {
                        listener.onTrackingChanged(nowTracking);
                    }
                });
            }
            if (wantsPoint && nowTracking) {
                // Hit-tests the centre of the viewport size recorded in onSurfaceChanged and keeps
                // only the first hit that lies on a plane inside its detected polygon.
                for (HitResult hit : frame.hitTest(rotationTracker.viewWidth / 2f, rotationTracker.viewHeight / 2f)) {
                    Trackable trackable = hit.getTrackable();
                    if (trackable instanceof Plane && ((Plane) trackable).isPoseInPolygon(hit.getHitPose())) {
                        Pose pose = hit.getHitPose();
                        MainThreadExecutor.runOnMainThread(() -> addPoint(pose));
                        break;
                    }
                }
            }
        } catch (CameraNotAvailableException e) {
            // With the session cleared, later frames only clear the screen until setSession
            // supplies another one.
            session = null;
        }
    }

    /**
     * Runs on the GL thread each frame and returns true as soon as any plane reports TRACKING.
     */
    public static boolean hasTrackedPlane(Session session) {
        for (Plane plane : session.getAllTrackables(Plane.class)) {
            if (plane.getTrackingState() == TrackingState.TRACKING) {
                return true;
            }
        }
        return false;
    }
}
