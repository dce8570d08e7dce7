/*
 * Creates ViewBinding instances by reflection, calling the static inflate(LayoutInflater,
 * ViewGroup, boolean) method that generated binding classes provide. findBindingClass reads the
 * type arguments of a class's generic superclass to find the binding type, and
 * resolveAndInflateBinding inflates that type. inflateBindingFromClass skips the lookup and takes
 * the binding class directly. Both inflating methods either return a non-null binding or throw
 * NullPointerException.
 */
package com.talvatra.lib.common.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * 寻找泛型参数拿到布局加载类
 */
public class ViewBindingInflater {
    public static <Binding extends ViewBinding> Binding inflateBinding(Class<?> clazz, LayoutInflater inflater){
        // Inflates with no parent group and without attaching to one.
        return resolveAndInflateBinding(clazz, inflater, null, false);
    }

    public static <Binding extends ViewBinding> Binding inflateBindingInGroup(Class<?> cls, LayoutInflater inflater, ViewGroup group) {
        return resolveAndInflateBinding(cls, inflater, group, false);
    }

    @NonNull
    public static <Binding extends ViewBinding> Binding resolveAndInflateBinding(
            Class<?> cls,
            LayoutInflater inflater,
            ViewGroup group,
            boolean attachToRoot) {
        Class<?> bindingClass = findBindingClass(cls);
        Binding binding = null;
        if (bindingClass != null) {
            try {
                // Passes null as the receiver because inflate is static; any reflection failure is
                // printed and leaves binding null.
                binding = (Binding) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, group, attachToRoot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing binding class or a failed inflate surfaces here as a NullPointerException.
        Objects.requireNonNull(binding);
        return binding;
    }

    @NonNull
    public static <Binding extends ViewBinding> Binding inflateBindingFromClass(
            Class<?> cls,
            LayoutInflater inflater,
            ViewGroup group,
            boolean attachToRoot) {
        Binding binding = null;
        if (cls != null) {
            try {
                binding = (Binding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, group, attachToRoot);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Objects.requireNonNull(binding);
        return binding;
    }

    public static Class<?> findBindingClass(Class<?> cls) {
        // Throws ClassCastException when the superclass is not parameterized, for example a class
        // that directly extends Object.
        ParameterizedType superClass = (ParameterizedType) cls.getGenericSuperclass();
        Class<?> bindingClass = null;
        for (Type arg : Objects.requireNonNull(superClass).getActualTypeArguments()) {
            // When several type arguments are bindings, the last one wins: for Base<VM,
            // MainBinding> this returns MainBinding. Type variables are skipped because they are
            // not Class instances.
            if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                bindingClass = (Class<?>) arg;
            }
        }

        return bindingClass;
    }
}
