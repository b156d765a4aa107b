// Stand-in for com.today.step.lib.BaseClickBroadcast (TodayStepCounter library).
package com.today.step.lib;

import android.content.BroadcastReceiver;

/**
 * Base of the app's receiver for clicks on the step notification. TodayStepService finds the
 * subclass among the receivers declared in the app's manifest.
 */
public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
