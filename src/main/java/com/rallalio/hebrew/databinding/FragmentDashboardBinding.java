/*
 * Inflates fragment_dashboard, whose root is itself the RecyclerView, so rootView and recycleView
 * are the same object.
 */
package com.rallalio.hebrew.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallalio.hebrew.R;

public final class FragmentDashboardBinding implements ViewBinding {

    private final RecyclerView rootView;
    public final RecyclerView recycleView;

    private FragmentDashboardBinding(RecyclerView rootView) {
        this.rootView = rootView;
        recycleView = rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout's root element to be a RecyclerView; any other root throws
        // ClassCastException.
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // Attaching happens here instead of inside inflate, and it needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentDashboardBinding(root);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
