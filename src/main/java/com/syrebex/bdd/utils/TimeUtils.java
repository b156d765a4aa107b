package com.syrebex.bdd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are Unix seconds as strings.
 */
public class TimeUtils {

    /**
     * "1765965600" gives "yyyy-MM-dd HH:mm" in the default time zone; anything not a number,
     * including null and "null", gives "".
     */
    public static String format(String seconds) {
        if (seconds == null) {
            return "";
        }
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
