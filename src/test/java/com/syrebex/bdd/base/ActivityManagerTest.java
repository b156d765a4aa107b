/*
 * Checks, under Robolectric with Chinese resources, how the app's activity manager picks the
 * screen to finish. Three screens are set up in order, and each finish call must close the most
 * recently added screen that is still alive. The test also expects a destroyed screen to drop out
 * of that order.
 */
package com.syrebex.bdd.base;

import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.MyWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ActivityManagerTest {
    // ActivityManager: finishActivity closes the last added screen; a destroyed screen leaves it, so the next one below closes.
    @Test
    public void finishClosesLastScreenAndSkipsDestroyedOnes() {
        // All three are created and set up before any finish call, so the manager is expected to
        // hold them as bottom, middle, top in that order.
        ActivityController<MyWalletActivity> bottom = Robolectric.buildActivity(MyWalletActivity.class).setup();
        ActivityController<AdvitedFriendsActivity> middle = Robolectric.buildActivity(AdvitedFriendsActivity.class).setup();
        ActivityController<MyWalletActivity> top = Robolectric.buildActivity(MyWalletActivity.class).setup();
        App.getActivityManager().finishActivity();
        assertTrue(top.get().isFinishing());
        assertFalse(middle.get().isFinishing());
        // Destroying the middle screen without finishing it must remove it from the manager;
        // otherwise the next finishActivity would close it instead of bottom.
        middle.pause().stop().destroy();
        App.getActivityManager().finishActivity();
        assertTrue(bottom.get().isFinishing());
    }
}
