/*
 * Static helpers that read and write int, boolean and long values in one private SharedPreferences
 * file named "share_pref", so any callers using the same key share the value. Each getter returns
 * the given default when the key has not been stored.
 */
package com.jalvanor.roundcorner.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {
    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background. A get
        // right after sees the new value, but no write failure reaches the caller.
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences preferences = context.getSharedPreferences("share_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Reading a key that was stored with another type, for example with putLong, throws
     * ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return context.getSharedPreferences("share_pref", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("share_pref", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return context.getSharedPreferences("share_pref", Context.MODE_PRIVATE)
                .getLong(key, defValue);
    }
}
