/*
 * Handles the step library's click broadcast by bringing up MainActivity only when the app is not
 * in the foreground.
 */
package com.syrebex.bdd.view;

import android.content.Context;
import android.content.Intent;

import com.syrebex.bdd.MainActivity;
import com.syrebex.bdd.base.App;
import com.today.step.lib.BaseClickBroadcast;

public class MyReceiver extends BaseClickBroadcast {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!((App) context.getApplicationContext()).isForeground()) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP reuses
            // an existing MainActivity and removes activities above it.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }
    }
}
