/*
 * Hosts the AR ruler surface, gives it the shared ARCore session on each resume, and pauses or
 * closes that session along with the activity. Button presses go to the surface, and the surface's
 * tracking and ruler callbacks drive showPrompt. Without camera permission at resume it shows a
 * toast and finishes.
 */
package com.talvatra.biz.second.arruler.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ar.core.Pose;
import com.talvatra.biz.second.R;
import com.talvatra.biz.second.arruler.ArRulerSurface;
import com.talvatra.biz.second.databinding.ActivityArRulerBinding;
import com.talvatra.mesure.activity.HelpActivity;
import com.talvatra.mesure.activity.HelpCenterActivity;

import java.util.List;

import ar.valsarex.ArCoreSessionManager;

/**
 * AR ruler: the add button puts a point where the screen centre meets a surface, the delete button
 * takes the last one away; the prompt asks to find a surface first, then shows the ruler's length.
 */
public class ArRulerActivity extends AppCompatActivity implements ArRulerSurface.RulerListener {

    public ActivityArRulerBinding binding;
    public ArCoreSessionManager sessionManager;
    public boolean tracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArRulerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sessionManager = ArCoreSessionManager.getInstance();
        // Each screen may ask once for the ARCore install.
        sessionManager.installRequested = false;
        binding.glRulerShow.setRulerListener(this);
        binding.ivRulerAdd.setOnClickListener(v -> binding.glRulerShow.requestAddPoint());
        binding.ivRulerDelete.setOnClickListener(v -> binding.glRulerShow.deleteLastPoint());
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
        // Only a session left from an earlier pause is resumed here; the surface is then given
        // whatever getSession returns and resumed after it.
        if (sessionManager.session != null) {
            sessionManager.resumeSession();
        }
        binding.glRulerShow.setSession(sessionManager.getSession(this));
        binding.glRulerShow.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The surface stops rendering before the session it updates is paused.
        binding.glRulerShow.onPause();
        sessionManager.pauseSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionManager.closeSession();
    }

    @Override
    public void onTrackingChanged(boolean tracking) {
        // Stored here because showPrompt, also called from onRulerChanged, needs the latest state.
        this.tracking = tracking;
        showPrompt(binding.glRulerShow.points.size(), binding.glRulerShow.getLengthCm());
    }

    @Override
    public void onRulerChanged(List<Pose> points, float lengthCm) {
        showPrompt(points.size(), lengthCm);
    }

    /** Before a surface is found the prompt asks for one; then it shows the length once two points exist. */
    public void showPrompt(int pointCount, float lengthCm) {
        // While tracking, zero or one point hides the prompt; two points 50 cm apart show
        // ar_ruler_length_format filled with 50.0.
        if (!tracking) {
            binding.tvRulerPrompt.setText(R.string.tv_ruler_prompt);
            binding.groupRulerPrompt.setVisibility(View.VISIBLE);
        } else if (pointCount < 2) {
            binding.groupRulerPrompt.setVisibility(View.GONE);
        } else {
            binding.tvRulerPrompt.setText(getString(R.string.ar_ruler_length_format, lengthCm));
            binding.groupRulerPrompt.setVisibility(View.VISIBLE);
        }
    }
}
