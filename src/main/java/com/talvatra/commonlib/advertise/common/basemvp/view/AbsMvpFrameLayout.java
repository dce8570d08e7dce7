package com.talvatra.commonlib.advertise.common.basemvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.talvatra.commonlib.advertise.common.basemvp.presenter.AbsMvpPresenter;

import java.lang.reflect.ParameterizedType;

/**
 * A FrameLayout that creates its presenter: P is the presenter class to build (first type argument
 * of the subclass's declaration), C the contract type it is used through. The presenter is built
 * and given this view before the subclass's constructor runs.
 */
public abstract class AbsMvpFrameLayout<P extends C, C extends AbsMvpPresenter> extends FrameLayout {
    public C presenter;

    public AbsMvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    @SuppressWarnings("unchecked")
    private C createPresenter() {
        // Works only for a direct subclass that names concrete type arguments. A deeper subclass
        // or a raw extends fails this cast.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        try {
            // P needs a public no-argument constructor.
            return (C) ((Class<P>) type.getActualTypeArguments()[0]).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter of " + getClass().getName(), e);
        }
    }
}
