package com.syrebex.bdd.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syrebex.bdd.base.App;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Random;

/**
 * App-wide helpers.
 */
public class AppUtil {

    private static final Random mRandom = new Random();

    /**
     * True when no activity of the app is started.
     */
    public static boolean isBackground(Context context) {
        return !App.getInstance().isForeground();
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW. A null or empty url, or no such app, does
     * nothing.
     */
    public static void toIntentUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Rounds half up to the given number of decimal places.
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A random int from 0 to 99.
     */
    public static int radomInt() {
        return mRandom.nextInt(100);
    }

    /**
     * Whether a service with this class name is running (getRunningServices still lists the app's
     * own services).
     */
    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager activityManager =
                (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningServiceInfo> services =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        for (android.app.ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
