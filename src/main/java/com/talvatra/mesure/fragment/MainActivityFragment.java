/*
 * The dataLoaded flag ties lazyLoadData to the lifetime of the view. It is set on the first resume
 * and cleared in onDestroyView, so a rebuilt view loads again on its next resume, while pausing
 * and resuming the same view does not. Subclasses supply the layout, the view setup and the
 * loading.
 */
package com.talvatra.mesure.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import permission.PermissionRequester;

/**
 * Base of the tool pages: inflates getLayoutId(), hands the view to initView, calls lazyLoadData
 * the first time the page is resumed, and runs a caller's Runnable once a runtime permission is
 * granted (or its other Runnable when it is refused).
 */
public abstract class MainActivityFragment extends Fragment {

    private boolean dataLoaded;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void lazyLoadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the flag before the call keeps a second resume from loading again, even while
        // lazyLoadData is still running.
        if (!dataLoaded) {
            dataLoaded = true;
            lazyLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataLoaded = false;
    }

    public void checkCameraPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.CAMERA);
    }

    public void checkRecordAudioPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied, Manifest.permission.RECORD_AUDIO);
    }

    public void checkLocationPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(onGranted, onDenied,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void checkPermissionAndRequest(Runnable onGranted, Runnable onDenied, String... permissions) {
        // requireActivity throws while the fragment is not attached, so these helpers only work
        // between attach and detach.
        PermissionRequester.request(requireActivity(), onGranted, onDenied, permissions);
    }
}
