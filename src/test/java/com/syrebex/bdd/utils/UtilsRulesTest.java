/*
 * Pins two utility behaviours in plain Robolectric tests without a Host. The first checks what
 * SpUtil returns for keys never written. The second drives TimerCountDownUtil's countdown by
 * advancing the main looper's clock. After check for id 1 returns true, the countdown starts on a
 * button. The test then advances 30 and then 31 seconds, expecting first a disabled button showing
 * the seconds left and then an enabled button with its label restored.
 */
package com.syrebex.bdd.utils;

import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class UtilsRulesTest {
    // SpUtil: absent keys read "", false and 0 (callers rely on "" not null).
    @Test
    public void spUtilDefaults() {
        assertEquals("", SpUtil.readString("absent"));
        assertFalse(SpUtil.readBoolean("absent"));
        assertEquals(0, SpUtil.readInt("absent"));
    }

    // TimerCountDownUtil: the 60 s video cool-down, its seconds on the disabled button, then the label back.
    @Test
    public void coolDownCountsDownOnTheButtonThenRestoresIt() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("去观看");
        assertTrue(TimerCountDownUtil.check(1, false));
        TimerCountDownUtil.startCountdown(button);
        // idle runs the first tick without advancing time, so the label shows the full 60s.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // After 30 of the 60 seconds, 30s remain and check(1, true) still returns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(TimerCountDownUtil.check(1, true));
        assertEquals("30s", button.getText().toString());
        // 30 + 31 = 61 seconds is past the 60-second end, so the label comes back and check now
        // returns false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertFalse(TimerCountDownUtil.check(1, true));
        assertTrue(button.isEnabled());
        assertEquals("去观看", button.getText().toString());
    }
}
