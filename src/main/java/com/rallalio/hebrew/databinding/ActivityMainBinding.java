/*
 * Inflates activity_main and holds its LinearLayout root and the bottom navigation view found in
 * it.
 */
package com.rallalio.hebrew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;

import com.rallalio.hebrew.R;

public final class ActivityMainBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final BottomNavigationView navView;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        navView = rootView.findViewById(R.id.nav_view);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, attachToParent is false, so the parent is never touched.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand lets one path serve both
        // cases; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMainBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
