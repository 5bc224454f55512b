package com.rallalio.mylibrary;

import android.app.Application;
import android.content.Context;

/**
 * Entry of the library: keeps the application context for the helpers that have no caller context.
 */
public class MyLibraryApp {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
