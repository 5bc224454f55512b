/*
 * Lets a subclass name its view binding class once, as the type argument. onCreateView finds that
 * class by reflection, calls its static inflate, then runs init with binding already set.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the binding class given as the type argument into binding, then calls init().
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected VB binding;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the type argument of the direct superclass, so a subclass must extend
        // BaseFragment<SomeBinding> directly; an extra generic class in between breaks the cast.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
            .getActualTypeArguments()[0];
        try {
            // attachToParent is false because the fragment framework adds the returned root to the
            // container itself.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                .invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        init();
        return binding.getRoot();
    }

    protected abstract void init();
}
