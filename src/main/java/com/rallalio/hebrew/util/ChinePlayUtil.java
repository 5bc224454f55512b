/*
 * Holds the app's single Synthesizer, which stays null until init builds it, and a tap throttle
 * whose last-call time is shared by every caller.
 */
package com.rallalio.hebrew.util;

import android.content.Context;

import com.rallalio.hebrew.util.tts.Synthesizer;

public class ChinePlayUtil {

    private static final long MIN_INTERVAL = 500;
    public static Synthesizer synthesizer;
    private static long lastTime;

    public static void init(Context context) {
        synthesizer = new Synthesizer(context);
    }

    /**
     * @return true when at least 500 ms have passed since the last call
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // lastTime moves even when the answer is false, so taps at 300, 600 and 900 ms after a
        // true answer all return false; the first call ever returns true because lastTime starts
        // at 0.
        boolean passed = now - lastTime >= MIN_INTERVAL;
        lastTime = now;
        return passed;
    }
}
