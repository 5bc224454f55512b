/*
 * Runs the app once against a fresh ApiServer without trampolined schedulers, so replies arrive on
 * background threads. It waits about three seconds, idling the main looper every 100 ms so posted
 * replies reach the screen. It then prints the title, whether a dialog appeared, whether the
 * start-up ad overlay is present, and the home categories.
 */
package com.rallalio.hebrew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import backend.ApiServer;
import com.rallalio.hebrew.adapter.HomeAdapter;
import com.rallalio.hebrew.bean.HomeBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's run command: starts the backend's replacement, then App and MainActivity in
 * Robolectric as Android does, and prints what the main screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        System.setProperty("api.url", "http://127.0.0.1:" + new ApiServer(0, "800100200").getPort() + "/");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + main.getTitle() + " ==");
        System.out.println("agreement dialog: " + (ShadowDialog.getLatestDialog() != null));
        // A second child in the decor view is the ad overlay, as AppTest also checks.
        System.out.println("start-up ad: " + (((ViewGroup) main.getWindow().getDecorView()).getChildCount() > 1));
        for (HomeBean category : ((HomeAdapter) ((RecyclerView) main.findViewById(R.id.recycleView)).getAdapter()).getData()) {
            System.out.println(category.getTagPk() + "\t" + category.getTitle());
        }
    }
}
