package com.talvatra.commonlib.advertise.common.basemvp.presenter;

/**
 * Base of the ad layer's presenters: holds the view the presenter drives, handed over by the view
 * that created it.
 */
public abstract class AbsMvpPresenter<V> {
    private V view;

    /**
     * The view is kept until replaced; nothing here clears it.
     */
    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
