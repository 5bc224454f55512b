/*
 * Shared test setup. start launches one ApiServer per test process, points api.url at it and makes
 * both RxJava schedulers trampolines, so HttpEngine calls finish before they return. The other
 * helpers open MainActivity past the agreement, log in, capture SMS codes from standard output,
 * and drain the main looper so posted work runs before assertions.
 */
package com.rallalio.hebrew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import backend.ApiServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the backend's replacement on a free port, RxJava in the caller's thread. */
final class Api {
    /**
     * Kept static because RetrofitServiceManager reads api.url only once; a second server would
     * never be reached.
     */
    static ApiServer server;

    static ApiServer start() throws Exception {
        if (server == null) {
            server = new ApiServer(0, "800100200");
            System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/");
        }
        // Set on every call, so each test runs network work synchronously on its own thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /** MainActivity after the agreement, on the given tab. */
    static MainActivity main(int tab) {
        // Marks the agreement as accepted so the dialog does not cover the tabs.
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(tab).performClick();
        idle();
        return activity;
    }

    /** Logs in as a QQ user; returns the token. */
    static String login(String name) {
        // A one-slot array, because the observer cannot assign a local variable; token[0] stays
        // null when the login fails.
        String[] token = new String[1];
        HttpEngine.qqLogin(name, "", "openid-" + name, new MyObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse r) {
                token[0] = r.getToken();
                SPUtils.saveLogin(RuntimeEnvironment.getApplication(), r.getToken(), r.getUsername());
            }
        });
        return token[0];
    }

    /** Asks for an SMS code and reads it where the server "sends" it. */
    static String smsCode(String mobile, Runnable ask) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, and finally restores System.out
        // even when ask throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ask.run();
        } finally {
            System.setOut(out);
        }
        // A printed line SMS <mobile> 1234 yields 1234; with no such line the result is null.
        Matcher m = Pattern.compile("SMS " + mobile + " (\\d{4})").matcher(printed.toString());
        return m.find() ? m.group(1) : null;
    }

    static void idle() {
        // Runs every task posted to the main looper, including Rx results and click handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        // Removes and returns the intent of the next started activity, or null when none was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    static boolean loginDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.phoneLogin) != null;
    }
}
