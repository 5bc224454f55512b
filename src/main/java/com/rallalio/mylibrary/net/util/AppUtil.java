/*
 * Small helpers that copy text to the clipboard and turn unix seconds into a day string.
 */
package com.rallalio.mylibrary.net.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtil {

    public static void copyTxt(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever is on the clipboard; "text" is only the clip's label.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * @param seconds unix time in seconds
     * @return the day as yyyy-MM-dd
     */
    public static String formatTime(long seconds) {
        // Formats in the device's default time zone, so one timestamp can give different days in
        // different zones; 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
