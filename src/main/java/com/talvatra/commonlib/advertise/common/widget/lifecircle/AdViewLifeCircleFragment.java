/*
 * Relays a host fragment's lifecycle to any number of ViewContainerLifecycleListener objects, so
 * code that holds a view can react to attach, create, start, resume, pause, stop, destroy and
 * detach without owning a fragment itself. Each override calls its super method first and then
 * every listener in registration order. Start through destroy hand listeners the current activity
 * from getActivity, while attach, create and detach pass nothing.
 */
package com.talvatra.commonlib.advertise.common.widget.lifecircle;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public class AdViewLifeCircleFragment extends Fragment {
    /**
     * The list only grows: nothing removes entries, and a listener added twice is called twice per
     * event. A listener added after an event has fired does not receive that event later.
     */
    private ArrayList<ViewContainerLifecycleListener> mListeners = new ArrayList<>();
    public static final String TAG = "AdViewLifeCircleFragment";

    public AdViewLifeCircleFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Listeners must not call setListener from inside a callback, because the ArrayList
        // iterator is fail-fast and would throw ConcurrentModificationException on its next step.
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onAttach();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy(getActivity());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPause(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onResume(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        final Iterator<ViewContainerLifecycleListener> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop(getActivity());
        }
    }

    /**
     * Appends rather than replaces, despite the singular name, so earlier listeners keep receiving
     * events.
     */
    public void setListener(ViewContainerLifecycleListener listener) {
        mListeners.add(listener);
    }
}
