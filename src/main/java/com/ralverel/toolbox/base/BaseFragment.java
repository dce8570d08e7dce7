/*
 * Gives fragments a view binding taken from their type argument, a one-time lazyLoad on resume,
 * and camera and microphone permission helpers that hand off to PermissionRequester. For each view
 * the order is onCreateView, then onViewCreated calling onInitView, then onResume calling lazyLoad
 * once.
 */
package com.ralverel.toolbox.base;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.util.ViewBindingInflater;

import permission.PermissionRequester;

/**
 * Fragment whose layout comes from the binding type argument. onInitView runs when the view is
 * created, lazyLoad the first time the fragment is resumed (shown).
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewBindingInflater.inflateBindingInGroup(getClass(), inflater, container);
        // Resetting the flag here ties lazyLoad to the view: a fragment whose view is recreated
        // loads again on its next resume.
        loaded = false;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireActivity throws when the fragment is detached, but the fragment is attached at
        // this point of the lifecycle.
        onInitView(savedInstanceState, binding, requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same view skip lazyLoad.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    public abstract void onInitView(Bundle savedInstanceState, T binding, FragmentActivity activity);

    public abstract void lazyLoad();

    public void checkCameraPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(Manifest.permission.CAMERA, onGranted, onDenied);
    }

    public void checkRecordAudioPermissionAndRequest(Runnable onGranted, Runnable onDenied) {
        checkPermissionAndRequest(Manifest.permission.RECORD_AUDIO, onGranted, onDenied);
    }

    private void checkPermissionAndRequest(String permission, Runnable onGranted, Runnable onDenied) {
        // requireActivity throws IllegalStateException when the fragment is detached, so the
        // helpers must only be called while it is attached.
        PermissionRequester.request(requireActivity(), onGranted, onDenied, permission);
    }
}
