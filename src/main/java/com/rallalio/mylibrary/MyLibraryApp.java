/*
 * Keeps the application context in a static field; init must run before getContext, ToastUtils or
 * any request, or they get null.
 */
package com.rallalio.mylibrary;

import android.app.Application;
import android.content.Context;

public class MyLibraryApp {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
