/*
 * Measures microphone loudness and shows it as a number, a rotating needle and a scrolling line
 * chart. onViewCreated creates an 8 kHz mono 16-bit AudioRecord. onResume sets interrupt and
 * starts startRecord on a background thread, whose loop reads a buffer, turns it into a decibel
 * value and updates the maximum and a running average. The loop then posts view and chart updates
 * to the main thread every 250 ms. onPause clears interrupt so the loop ends and stops the
 * recorder on the main thread, and onDestroyView releases it, with recordLock, running and
 * interrupt shared between the loop thread and the lifecycle callbacks.
 */
package com.talvatra.mesure.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.talvatra.lib.common.util.ThreadUtils2;
import com.talvatra.mesure.R;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.github.mikephil.charting.utils.ColorTemplate;

/**
 * Decibel meter: reads the microphone and charts the sound level.
 */
public class SoundFragment extends MainActivityFragment {
    private static final boolean DEBUG = false;
    private static final String TAG = "SoundFragment";

    /**
     * Sample rate passed to both getMinBufferSize and the AudioRecord constructor, so the two
     * agree.
     */
    private static final int SAMPLE_RATE_IN_HZ = 8000;
    /**
     * Value from getMinBufferSize, used as the length of the read buffer and the count requested
     * per read.
     */
    private int bufferSize;
    private AudioRecord ar;
    private View pointView;
    private LineChart chart;
    private TextView currentView;
    private TextView averageView;
    private TextView maxView;
    /**
     * maxVolume and averageVolume are written by the record loop and read by the main-thread post
     * it schedules, which reads the fields when it runs.
     */
    private int maxVolume;
    private int averageVolume;
    /**
     * Set in onViewCreated; chart x values are milliseconds since this moment.
     */
    private long startTime;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Chart points, held to at most 101 entries by setData.
     */
    private ArrayList<Entry> values = new ArrayList<>();

    // the record loop keeps reading while this is true
    private volatile boolean interrupt;
    // true while the record loop is active
    private volatile boolean running;
    // guards the recorder between the record loop and onDestroyView
    private final Object recordLock = new Object();

    /**
     * refreshView uses TARGET_ANGLE as the dB value for a full needle sweep and MAX_ANGLE as the
     * sweep width in degrees.
     */
    private static final int TARGET_ANGLE = 110;
    private static final int MAX_ANGLE = 180;

    // x=time/ms, y=db
    private void setData(int db) {
        // Drops the oldest point once more than 100 are stored: at 101 entries one is removed and
        // one added, so the chart scrolls. The data set is rebuilt from the whole list on each
        // call, and it runs on the main thread because it invalidates the chart.
        long curTime = System.currentTimeMillis();
        long dataTime = System.currentTimeMillis();
        if (values.size() > 100) {
            values.remove(0);
        }
        values.add(new Entry( curTime - startTime, db));

        LineDataSet set1 = new LineDataSet(values, "DataSet 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setFillAlpha(65);
        set1.setFillColor(ColorTemplate.getHoloBlue());
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        chart.setData(data);
        chart.invalidate();
    }

    /**
     * Configures the chart once from initView, with no description, legend or right axis and zero
     * viewport offsets so the plot fills the view.
     */
    private void initChartView() {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setViewPortOffsets(0f, 0f, 0f, 0f);

        chart.getLegend().setEnabled(false);

        Resources res = getResources();
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(res.getColor(R.color.color_747474));

        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularity(1f);
        // Turns x values in milliseconds into seconds with up to two decimals; for example, 1250
        // becomes "1.25s" and 3000 becomes "3s".
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return decimalFormat.format(value / 1000) + "s";
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);
        // Starts the y axis at 0, matching readings that the record loop clamps to 0 or more.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(res.getColor(R.color.color_747474));
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * Returns when the fragment has no context, since a post from the record loop can arrive after
     * detaching. A zero value leaves its text unchanged instead of showing 0.
     */
    private void refreshView(int current, int average, int max) {
        if (getContext() == null) {
            return;
        }

        if (current > 0) {
            currentView.setText(String.valueOf(current));
        }
        if (average > 0) {
            averageView.setText(getString(R.string.average_volume, average));
        }
        if (max > 0) {
            maxView.setText(getString(R.string.max_volume, max));
        }
        // maps 0..110 dB onto -90..90 degrees
        float targetValue = MAX_ANGLE * (float) current / TARGET_ANGLE - MAX_ANGLE / 2.0f;
        pointView.animate().rotation(targetValue).setDuration(250).start();
    }

    /**
     * Runs on a background thread and blocks until interrupt is cleared or the recorder is
     * released. It returns at once if a loop is already running or if there is no initialized
     * recorder.
     */
    private void startRecord() {
        if (running) {
            return;
        }
        final AudioRecord record = ar;
        if (record == null || record.getState() != AudioRecord.STATE_INITIALIZED) {
            ThreadUtils2.runOnBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 100);
            return;
        }
        // Rechecks under the lock that onDestroyView has not released and nulled the recorder
        // between the state check and startRecording.
        synchronized (recordLock) {
            if (ar != record) {
                return;
            }
            record.startRecording();
            running = true;
        }
        short[] buffer = new short[bufferSize];
        int r;
        while (interrupt) {
            // Reading under the lock keeps onDestroyView from releasing the recorder mid-read, and
            // once ar no longer refers to this recorder the loop stops.
            synchronized (recordLock) {
                if (ar != record) {
                    break;
                }
                r = record.read(buffer, 0, bufferSize);
            }
            // Sums squares over the whole buffer. A 16-bit sample squared is at most 32768 * 32768
            // = 2^30, which fits in int, and the total is kept in a long.
            long v = 0;
            for (int i = 0 ; i < buffer.length; i++) {
                v += buffer[i] * buffer[i];
            }
            // Ten times log10 of the mean square: if every sample is 100 and r equals bufferSize,
            // the mean square is 10000 and db is 40. Silence gives v = 0, whose log10 is negative
            // infinity, which the int cast turns into Integer.MIN_VALUE before the clamp below.
            int db = (int) (10 * Math.log10(v/((double)(r))));

            // Negative readings are clamped to 0 for display, the maximum and the average.
            final int current = Math.max(0, db);
            maxVolume = Math.max(maxVolume, current);
            // Running average giving half weight to each new reading, truncated as integers, so 40
            // then 61 gives (40 + 61) / 2 = 50. While the average is still 0, the new reading is
            // taken as is.
            averageVolume = averageVolume > 0 ? (averageVolume + current) / 2 : current;

            ThreadUtils2.runOnMainThread(() -> {
                refreshView(current, averageVolume, maxVolume);
                setData(current);
            });
            // Paces readings to about four per second, matching the 250 ms needle animation.
            SystemClock.sleep(250);
        }
        // Stops the recorder on the main thread, ignoring IllegalStateException if it cannot be
        // stopped. running is cleared only when this post runs, not when the loop exits.
        ThreadUtils2.runOnMainThread(() -> {
            if (ar != null) {
                try {
                    ar.stop();
                } catch (IllegalStateException e) {
                }
            }
            running = false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sound;
    }

    @Override
    public void initView(View view) {
        currentView = view.findViewById(R.id.current);
        maxView = view.findViewById(R.id.max);
        averageView = view.findViewById(R.id.average);
        chart = view.findViewById(R.id.chart1);
        pointView = view.findViewById(R.id.point);
        // The pivot can only be set once the needle has a size, so drawing is cancelled while
        // width or height is 0, and the listener removes itself after the first sized frame. The
        // pivot is centred horizontally at 135/160 of the height, e.g. 135 px for a 160 px view.
        pointView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = pointView.getWidth();
                int height = pointView.getHeight();
                if (width == 0 || height == 0) {
                    return false;
                }
                pointView.setPivotX(width / 2.0f);
                pointView.setPivotY(135 / 160.0f * height);
                pointView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        initChartView();
    }

    @Override
    public void lazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before taking the lock so the loop exits. Under the lock the recorder is stopped
        // if recording, released and set to null, which makes the loop's identity check break out.
        interrupt = false;
        synchronized (recordLock) {
            if (ar != null) {
                if (ar.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    ar.stop();
                }
                ar.release();
                ar = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the record loop, which then stops the recorder, so the microphone is not kept
        // open while the page is not shown; onResume starts it again.
        interrupt = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before starting so the new loop's while condition holds, and the running check keeps
        // a second loop from starting while one is still active.
        interrupt = true;
        if (!running) {
            ThreadUtils2.runOnBackground(() -> startRecord());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recorder is created here but not started, since recording begins in onResume.
        // startTime also restarts here, so chart times count from view creation.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        ar = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_IN_HZ,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        startTime = System.currentTimeMillis();
    }
}
