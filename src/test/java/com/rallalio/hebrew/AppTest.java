/*
 * Robolectric tests of App start-up and MainActivity: library and speech setup, the one-time
 * database copy, tab switching, pressing back twice to exit, the agreement dialog, and the
 * start-up ad with its reports. Every test shares the server from Api.start, so counts on it must
 * be taken relative to earlier tests.
 */
package com.rallalio.hebrew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;
import backend.ApiServer;
import com.rallalio.hebrew.dao.UrduDatabase;
import com.rallalio.hebrew.util.ChinePlayUtil;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.util.SPUtils;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Robolectric creates App and runs its onCreate before each test.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Api.start();
    }

    @Test
    public void startInitsLibraryAndSpeechAndCopiesDatabaseOnce() {
        assertSame(app, MyLibraryApp.getContext());
        assertNotNull(ChinePlayUtil.synthesizer);
        // Marks a row as collected, then runs onCreate again; the row survives only if the
        // database is not copied a second time.
        UrduDatabase.getInstance(app).getCollectDao().setCollected("he001.wav", true);
        app.onCreate();
        assertEquals("你好", UrduDatabase.getInstance(app).getCollectDao().getCollectList().get(0).getChineseName());
    }

    @Test
    public void tabsSwitch() {
        MainActivity activity = Api.main(R.id.navigation_dashboard);
        int[] tabs = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home};
        for (int tab : tabs) {
            Api.click(activity.getWindow().getDecorView(), tab);
            // Each tab id must equal its navigation destination id.
            assertEquals(tab, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId());
        }
    }

    @Test
    public void backOnceHintsTwiceFinishes() {
        MainActivity activity = Api.main(R.id.navigation_home);
        activity.onBackPressed();
        assertEquals(app.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementShowsUntilAgreedOpensItsLinksAndCancelFinishes() {
        // Preferences start empty in each test, so the first-open flag is true and the agreement
        // dialog shows.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Api.idle();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).requireView();
        TextView content = dialog.findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // The first link opens the user agreement page in a newly started activity.
        links[0].onClick(content);
        assertTrue(Api.next().getStringExtra("url").endsWith("/page/user-agreement"));
        // With no active network, the same link only shows a toast and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        links[0].onClick(content);
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(Api.next());

        Api.click(dialog, R.id.tv_sure);
        assertFalse(SPUtils.getIsFirstOpen(app));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        // A new activity after agreeing shows no dialog, because first open is now false.
        activity = Robolectric.setupActivity(MainActivity.class);
        Api.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        SPUtils.setIsFirstOpen(app, true);
        activity = Robolectric.setupActivity(MainActivity.class);
        Api.idle();
        // Cancelling closes the app and keeps first open true, so the dialog returns next time.
        Api.click(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).requireView(), R.id.tv_cancel);
        assertTrue(activity.isFinishing());
        assertTrue(SPUtils.getIsFirstOpen(app));
    }

    @Test
    public void startAdShowsWhileAdsAreOnAndReportsShowAndTap() {
        // Baseline index, because ad events pile up across tests on the shared server.
        int events = server.adEvents.size();
        ViewGroup decor = (ViewGroup) Api.main(R.id.navigation_home).getWindow().getDecorView();
        assertEquals(2, decor.getChildCount());
        // Event type 1 reports the ad as shown, with the device's model, brand, SDK level and
        // release.
        Map<String, String> shown = server.adEvents.get(events);
        assertEquals("1", shown.get("type"));
        assertEquals(Build.MODEL, shown.get("model"));
        assertEquals(Build.BRAND, shown.get("brand"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), shown.get("sdkInt"));
        assertEquals(Build.VERSION.RELEASE, shown.get("release"));
        ((ViewGroup) decor.getChildAt(1)).getChildAt(0).performClick();
        // Tapping the ad reports type 2, opens H5Activity on the ad page and removes the overlay.
        assertEquals("2", server.adEvents.get(events + 1).get("type"));
        Intent page = Api.next();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/page/ad"));
        assertEquals(1, decor.getChildCount());

        // With ads switched off, no overlay appears and no event is sent, so the count stays at
        // two new events.
        SPUtils.setAdShow(app, false);
        decor = (ViewGroup) Api.main(R.id.navigation_home).getWindow().getDecorView();
        assertEquals(1, decor.getChildCount());
        assertEquals(events + 2, server.adEvents.size());
    }
}
