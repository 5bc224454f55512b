/*
 * Answers whether the device clock has reached SHOW_TIME; a clock set back before it makes
 * isShowTime false again.
 */
package com.rallalio.hebrew.util;

public class BuildConfigUtil {

    /** 2021-08-01 00:00 (UTC+8), from when the VIP center is offered. */
    private static final long SHOW_TIME = 1627747200000L;

    public static boolean isShowTime() {
        return System.currentTimeMillis() >= SHOW_TIME;
    }
}
