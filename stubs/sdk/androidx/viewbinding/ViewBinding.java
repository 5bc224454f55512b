package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX's view binding runtime, which no registry here serves: the type of the hand-written bindings. */
public interface ViewBinding {
    View getRoot();
}
