/*
 * Sends error and debug messages to logcat under one shared tag. A null message is logged as
 * "null".
 */
package com.syrebex.bdd.utils;

import android.util.Log;

/**
 * Logs under one tag.
 */
public class LogUtils {

    private static final String TAG = "bdd";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
