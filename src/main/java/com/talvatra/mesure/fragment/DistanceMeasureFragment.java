/*
 * Estimates a distance from a camera preview, a draggable ruler and a height the user types in.
 * The ruler listener stores its first distance in screenDistance, and the height field stores its
 * parsed number in heightValue. Either change calls setCalcDistance, which recomputes and shows
 * the result. The camera is opened in onResume and released in onPause.
 */
package com.talvatra.mesure.fragment;

import android.hardware.Camera;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.TorchManager;

import com.talvatra.mesure.R;
import com.talvatra.mesure.widget.CameraPreView;
import com.talvatra.mesure.widget.RulerStandardLayout2;

import java.text.DecimalFormat;

public class DistanceMeasureFragment extends MainActivityFragment {
    private static final String TAG = DistanceMeasureFragment.class.getSimpleName();
    private static final boolean DEBUG = false;

    private CameraPreView cameraPreView;
    private DecimalFormat decimalFormat = new DecimalFormat("#.###");
    private TextView calcDistanceView;
    private double screenDistance;
    private double heightValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distance_measure;
    }

    @Override
    public void initView(View view) {
        cameraPreView = view.findViewById(R.id.camera_pre_view);
        RulerStandardLayout2 rulerStandardLayout = view.findViewById(R.id.ruler_standard2);
        rulerStandardLayout.setDistanceChangedListener((distance1, distance2, value) -> {
            screenDistance = distance1;
            setCalcDistance();
        });
        calcDistanceView = view.findViewById(R.id.calc_distance);
        // This local shadows the heightValue field, which is why the watcher writes through
        // DistanceMeasureFragment.this.
        EditText heightValue = view.findViewById(R.id.height_value);
        heightValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strValue = s.toString();
                try {
                    // Empty or unparsable text such as "1.2.3" sets the height to 0, and the
                    // distance then shows 0.
                    if (!TextUtils.isEmpty(strValue)) {
                        DistanceMeasureFragment.this.heightValue = Double.valueOf(strValue);
                    } else {
                        DistanceMeasureFragment.this.heightValue = 0;
                    }
                } catch (NumberFormatException e) {
                    DistanceMeasureFragment.this.heightValue = 0;
                }
                setCalcDistance();
            }
        });
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //释放相机资源
        TorchManager.releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        //打开相机，开始预览
        Camera camera = TorchManager.openCamera(DistanceMeasureFragment.class.getName());
        if (camera != null) {
            camera.setDisplayOrientation(90);
            cameraPreView.setCamera(camera);
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Shows 0 when no height is set or when screenDistance is at most 40. Otherwise, height 1.5,
     * preview height 1800 and screenDistance 340 give buf 300, h1 = 1500 × 0.82 × 1800 / (300 ×
     * 36) = 205 and l2 = 29 × 206 / 1000 = 5.974.
     */
    private void setCalcDistance() {
        if (heightValue == 0) {
            calcDistanceView.setText(getString(R.string.distance_format, decimalFormat.format(0)));
        } else {
            // Before layout getHeight returns 0, which makes h1 0 and the shown result 0.029.
            int screenHeight = cameraPreView.getHeight();
            double m1 = 29;
            double l1 = 82;
            double l = 10;
            double buf = screenDistance - l * 4;
            if (buf <= 0) {
                calcDistanceView.setText(getString(R.string.distance_format, decimalFormat.format(0)));
                return;
            }
            double h1 = (heightValue * 1000) * (l1 / 100) * screenHeight / ((buf) * 36);
            double l2 = m1 * (1 + h1) / 1000;
            calcDistanceView.setText(getString(R.string.distance_format, decimalFormat.format(l2)));
        }
    }

}
