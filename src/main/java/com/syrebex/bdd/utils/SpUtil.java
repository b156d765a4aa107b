/*
 * Reads and writes strings, booleans and ints in the private preferences file SP_NAME. Each call
 * opens the file through the App context.
 */
package com.syrebex.bdd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syrebex.bdd.base.App;

/**
 * Key-value storage in one SharedPreferences file of the application context. Absent keys read as
 * "", false or 0.
 */
public class SpUtil {

    private static final String SP_NAME = "bdd_sp";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this one sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static String readString(String key) {
        return getSp().getString(key, "");
    }

    public static void writeBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void writeInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int readInt(String key) {
        return getSp().getInt(key, 0);
    }
}
