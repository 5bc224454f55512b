/*
 * Stores user and app flags in the private preferences file config: first open, login token and
 * name, the VIP flag and two display switches. Writes use apply, so readers in the same process
 * see new values at once while the disk write happens later.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Defaults to true, so a fresh install counts as a first open until setIsFirstOpen(false) is
     * called.
     */
    public static boolean getIsFirstOpen(Context context) {
        return sp(context).getBoolean("is_first_open", true);
    }

    public static void setIsFirstOpen(Context context, boolean isFirstOpen) {
        put(context, "is_first_open", isFirstOpen);
    }

    public static void saveLogin(Context context, String token, String userName) {
        // Token and name go in one edit, so neither is saved without the other.
        sp(context).edit().putString("token", token).putString("user_name", userName).apply();
    }

    public static String getToken(Context context) {
        return sp(context).getString("token", "");
    }

    /**
     * Logged in means a non-empty saved token; clearUser makes this false.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getUserName(Context context) {
        return sp(context).getString("user_name", "");
    }

    public static boolean isVip(Context context) {
        // Any non-zero flag counts as VIP, 2 as well as 1.
        return sp(context).getInt("is_vip", 0) != 0;
    }

    /** is_vip is the server's flag, 0 = not VIP. */
    public static void setVip(Context context, int is_vip) {
        sp(context).edit().putInt("is_vip", is_vip).apply();
    }

    public static boolean isAdShow(Context context) {
        return sp(context).getBoolean("ad_show", true);
    }

    public static void setAdShow(Context context, boolean show) {
        put(context, "ad_show", show);
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean("tui_jian_show", true);
    }

    public static void setTuiJianShow(Context context, boolean show) {
        put(context, "tui_jian_show", show);
    }

    public static void clearUser(Context context) {
        // Only account data is removed; the first-open flag and both display switches stay.
        sp(context).edit().remove("token").remove("user_name").remove("is_vip").apply();
    }
}
