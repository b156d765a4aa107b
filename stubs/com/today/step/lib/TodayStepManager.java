// Stand-in for com.today.step.lib.TodayStepManager (TodayStepCounter library): only the call the app makes.
package com.today.step.lib;

import android.app.Application;
import android.content.Intent;

/**
 * Entry point of the step counter: starts {@link TodayStepService}.
 */
public class TodayStepManager {

    public static void startTodayStepService(Application application) {
        try {
            application.startService(new Intent(application, TodayStepService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses to start a service while the app is in the background (for example
            // when the process was started for a broadcast). The app binds the service again later.
            e.printStackTrace();
        }
    }
}
