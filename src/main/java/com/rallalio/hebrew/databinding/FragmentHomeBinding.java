/*
 * Inflates fragment_home and looks up the translate image and the RecyclerView inside its
 * LinearLayout root once, at construction.
 */
package com.rallalio.hebrew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.rallalio.hebrew.R;

public final class FragmentHomeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView translateImg;
    public final RecyclerView recycleView;

    private FragmentHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        translateImg = rootView.findViewById(R.id.translateImg);
        // findViewById returns null when the layout lacks the id, so both fields depend on those
        // ids staying in fragment_home.
        recycleView = rootView.findViewById(R.id.recycleView);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout for this cast. Attaching to the parent, when asked, is
        // done above and needs a non-null parent.
        return new FragmentHomeBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
