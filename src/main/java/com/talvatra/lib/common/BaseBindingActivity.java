package com.talvatra.lib.common;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.util.ViewBindingInflater;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.EventBusHelper;
import event.EventMessage;

/**
 * Screen whose layout comes from the binding type argument; it is on the event bus while it
 * exists, so subclasses only add their @Subscribe methods.
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered before inflation and initActivity, so setup code already runs while
        // subscribed. Unregistering happens before super.onDestroy.
        EventBusHelper.register(this);
        binding = ViewBindingInflater.inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so the binding's views are attached. savedInstanceState is
        // null on first creation.
        initActivity(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EventMessage<Object> eventMessage) {
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
