/*
 * Process-wide constants: the WeChat app id that WXEntryActivity creates and registers its API
 * with, and a mutable isPlaying flag that starts false.
 */
package com.rallalio.hebrew.util;

public class Constant {

    /** The app's id at WeChat's open platform; fill in the registered one. */
    public static final String WX_APP_ID = "wx0000000000000000";

    public static boolean isPlaying;
}
