package com.ralverel.toolbox.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.talvatra.lib.common.util.ViewBindingInflater;

/**
 * Toolbox screens: the layout comes from the binding type argument; subclasses set up their views
 * in initActivity.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    protected T binding;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before inflation, so initActivity and anything it calls can use context.
        context = this;
        binding = ViewBindingInflater.inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView, so subclasses find their views already in the window.
        initActivity(savedInstanceState);
    }

    public abstract void initActivity(Bundle savedInstanceState);
}
