/*
 * Checks that a tap on the step notification starts MainActivity only after the app's activity is
 * stopped. The tap is simulated by sending the posted notification's content intent and letting
 * the main looper deliver the broadcast. While ProtocolActivity is in front, no activity is
 * started. After the first activity in the host's stack is paused and stopped, the same tap starts
 * MainActivity with the new-task and clear-top flags.
 */
package com.syrebex.bdd.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.MainActivity;
import com.syrebex.bdd.module.mine.activity.ProtocolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MyReceiverTest {
    private final Host host = new Host();

    @After
    public void stop() {
        host.stop();
    }

    // job 15: a tap on the step notification opens MainActivity only while the app is in the background
    @Test
    public void notificationOpensMainOnlyFromBackground() throws Exception {
        host.launch(ProtocolActivity.class);
        tapNotification();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        // Pausing and then stopping the launched activity is how the test moves the app into the
        // background.
        host.stack.get(0).pause().stop();
        tapNotification();
        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    private void tapNotification() throws Exception {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) throws if nothing was posted, so a notification must already exist once the
        // activity has launched.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        // send() only queues the broadcast, and idling the main looper runs the receiver before
        // the caller checks for started activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
