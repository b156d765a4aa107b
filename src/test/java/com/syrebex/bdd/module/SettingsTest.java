/*
 * Drives the settings screen under Robolectric in a Chinese locale, with one Host per test that is
 * stopped afterwards. Before launching, the test writes a 3000-byte file under the cache directory
 * so the cache label has something to report. It clears the cache through the confirmation dialog
 * and checks the label, the toast and the file, then taps the WeChat login entry and checks that
 * nothing visible follows. The text helper reads from whichever activity the host reports as
 * current.
 */
package com.syrebex.bdd.module;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.R;
import com.syrebex.bdd.module.mine.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SettingsTest {
    private final Host host = new Host();

    /**
     * Runs after every test and releases the host built for it, so state from one test does not
     * reach the next.
     */
    @After
    public void stop() {
        host.stop();
    }

    // Job 9: version, cache size and clearing it, WeChat login without WeChat does nothing.
    @Test
    public void versionCacheAndWechat() throws Exception {
        File cached = new File(host.app.getCacheDir(), "pictures/1.png");
        // The pictures subfolder may not exist yet, and the FileOutputStream below would fail
        // without it.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        SettingsActivity settings = host.launch(SettingsActivity.class);
        assertEquals("V1.0.0", text(R.id.tv_version));
        // 3000 bytes / 1024 = 2.93 KB, which the screen shows with one decimal as 2.9KB.
        assertEquals("2.9KB", text(R.id.tv_cache));
        host.click(R.id.rl_clear_cache);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要清除缓存吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing finishes after the click returns, so the test waits for the label instead of
        // reading it at once.
        host.until(() -> text(R.id.tv_cache).equals("0KB"));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // A second click with the cache already empty takes the other branch, which the test
        // checks through the nothing-to-clear toast.
        host.click(R.id.rl_clear_cache);
        assertEquals("暂无缓存，不需要清理", ShadowToast.getTextOfLatestToast());

        // Counts toasts before the WeChat tap so the later check can prove the tap added none.
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.tv_wechat_login).performClick();
        // Runs pending main-looper work so any reaction to the click has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(shadowOf(host.app).getBroadcastIntents().isEmpty());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(settings.isFinishing());
    }

    /**
     * Casts without checking, so the id must belong to a TextView on the current screen.
     */
    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }
}
