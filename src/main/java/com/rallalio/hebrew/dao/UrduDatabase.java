/*
 * Keeps one open database and its CollectDao for the whole process, reopening only when a context
 * yields a different database path.
 */
package com.rallalio.hebrew.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UrduDatabase {

    private static UrduDatabase instance;
    private final String path;
    private final CollectDao collectDao;

    private UrduDatabase(String path) {
        this.path = path;
        // No create flag is passed, so the file must already exist at this path or openDatabase
        // throws.
        collectDao = new CollectDao(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE));
    }

    public static synchronized UrduDatabase getInstance(Context context) {
        String path = context.getDatabasePath("NemoHebrewAndroid.sqlite").getPath();
        if (instance == null || !instance.path.equals(path)) {
            instance = new UrduDatabase(path);
        }
        return instance;
    }

    public CollectDao getCollectDao() {
        return collectDao;
    }
}
