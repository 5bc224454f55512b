/*
 * Reads and writes the phrase table through one open SQLiteDatabase. Lists come from query(),
 * which turns each row of the shared column list into a DataBean. setCollected updates the mark by
 * audio name, and translate matches text against either language column.
 */
package com.rallalio.hebrew.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallalio.hebrew.bean.DataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The phrase table: tag_pk, chinese_name, hebrew, audio_name and the collected mark.
 */
public class CollectDao {

    /**
     * query() reads columns by position 0 to 3, so this order must stay chinese_name, hebrew,
     * audio_name, collected.
     */
    private static final String COLUMNS = "SELECT chinese_name, hebrew, audio_name, collected FROM phrase ";
    private final SQLiteDatabase db;

    CollectDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<DataBean> getList(String tagPk) {
        return query(COLUMNS + "WHERE tag_pk = ? ORDER BY rowid", tagPk);
    }

    public List<DataBean> getCollectList() {
        return query(COLUMNS + "WHERE collected = 1 ORDER BY rowid");
    }

    public void setCollected(String audioName, boolean collected) {
        ContentValues values = new ContentValues();
        values.put("collected", collected ? 1 : 0);
        // Every row with this audio name is changed, so duplicates share one mark; when no row
        // matches, nothing changes.
        db.update("phrase", values, "audio_name = ?", new String[]{audioName});
    }

    public void unCollectByAudioRes(String audioName) {
        setCollected(audioName, false);
    }

    /**
     * @return the Hebrew of a Chinese phrase or the Chinese of a Hebrew one, null when none matches
     */
    public String translate(String text) {
        try (Cursor cursor = db.rawQuery("SELECT chinese_name, hebrew FROM phrase WHERE chinese_name = ? OR hebrew = ?",
            new String[]{text, text})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is used. If the text equals that row's chinese_name, the Hebrew
            // is returned; otherwise the text must have matched hebrew, and the Chinese is
            // returned, so a Hebrew input returns the row's chinese_name.
            return text.equals(cursor.getString(0)) ? cursor.getString(1) : cursor.getString(0);
        }
    }

    private List<DataBean> query(String sql, String... args) {
        List<DataBean> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Only a stored 1 counts as collected; any other number reads as false.
                list.add(new DataBean(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) == 1));
            }
        }
        return list;
    }
}
