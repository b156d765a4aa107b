// Stand-in for com.today.step.lib.SportStepJsonUtils (TodayStepCounter library): the two converters the app calls.
package com.today.step.lib;

import java.util.Locale;

/**
 * Turns a step count into calories and distance with plain averages: 0.04 kcal and 0.7 m per step.
 * Both results have two decimals ("12.34").
 */
public class SportStepJsonUtils {

    /** Calories in kcal: steps * 0.04. */
    public static String getCalorieByStep(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.04);
    }

    /** Distance in km: steps * 0.0007 (a 0.7 m stride). */
    public static String getDistanceByStep(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.0007);
    }
}
