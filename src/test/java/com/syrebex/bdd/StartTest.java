/*
 * Tests the first and later starts of the app on the simulated phone. Each test gets a new Host,
 * which is stopped after the test. The shown list records the simple name of every activity the
 * host brings to the front, so tests can check the exact order of screens. Shared preferences keys
 * "agreement", "TOKEN", "0" and "ADS_ENABLE" are read to confirm what the app stored.
 */
package com.syrebex.bdd;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syrebex.bdd.module.login.activity.LauncherAvtivity;
import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.module.mine.activity.ProtocolActivity;
import com.syrebex.bdd.module.mine.activity.ProtocolTextActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class StartTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets fresh servers and an
     * empty stack.
     */
    private final Host host = new Host();
    private final List<String> shown = new ArrayList<>();

    {
        // The instance initializer runs after the field initializers, so host already exists here.
        host.onShown = a -> shown.add(a.getClass().getSimpleName());
    }

    @After
    public void stop() {
        host.stop();
    }

    // job 1: consent, registration, ad switch, guide (not left by the ads-off timer), main; a second start with the splash ad
    @Test
    public void firstAndSecondStart() {
        // With the ad switch off, the splash must go on without showing an ad.
        host.ads.setAdsEnable(0);
        host.launch(SplashActivity.class);
        host.run(500);
        // With no stored agreement, the splash leads straight to the consent screen.
        assertTrue(host.current() instanceof ProtocolActivity);
        host.click(R.id.bt_accept1);
        assertTrue(SpUtil.readBoolean("agreement"));
        host.until(() -> !SpUtil.readString("TOKEN").isEmpty() && host.current() instanceof LauncherAvtivity);
        // Three more seconds of looper time must not move the app off the guide.
        host.run(3000);
        assertTrue(host.current() instanceof LauncherAvtivity);
        // Key "0" holds "1" while the guide is shown; leaving its last page changes it to "2".
        assertEquals("1", SpUtil.readString("0"));
        ViewPager pager = host.current().findViewById(R.id.mViewPager);
        // A touch on the first guide page must not leave the guide.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.run(300);
        assertTrue(host.current() instanceof LauncherAvtivity);
        pager.setCurrentItem(2);
        host.run(500);
        // On page index 2, the last one here, the same touch leaves the guide for the splash.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.run(300);
        assertEquals("2", SpUtil.readString("0"));
        assertTrue(host.current() instanceof SplashActivity);
        host.until(() -> host.current() instanceof MainActivity);
        assertEquals(0, SpUtil.readInt("ADS_ENABLE"));
        // The splash appears twice, before and after the guide.
        assertEquals(Arrays.asList("ProtocolActivity", "SplashActivity", "LauncherAvtivity", "SplashActivity", "MainActivity"), shown);

        shown.clear();
        host.ads.setAdsEnable(1);
        // The agreement and key "0" are already stored, so this start goes straight to the splash
        // ad.
        host.launch(SplashActivity.class);
        View skip = host.current().findViewById(R.id.tv_skip);
        host.run(1500);
        // For the first 1.5 s the skip label stays hidden, and the stored ad switch already reads
        // 1.
        assertFalse(skip.isShown());
        assertEquals(1, SpUtil.readInt("ADS_ENABLE"));
        host.until(skip::isShown);
        host.click(R.id.tv_skip);
        // Only the first two entries are checked, because later screens may follow MainActivity.
        assertEquals(Arrays.asList("SplashActivity", "MainActivity"), shown.subList(0, 2));
    }

    // job 1: with the network off the splash shows its notice
    @Test
    public void noNetworkNotice() {
        SpUtil.writeBoolean("agreement", true);
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) host.app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device report no connection.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        host.launch(SplashActivity.class);
        host.run(300);
        android.widget.PopupWindow notice = org.robolectric.Shadows.shadowOf(host.app).getLatestPopupWindow();
        assertTrue(notice.isShowing());
        assertTrue(Host.texts(notice.getContentView()).contains("当前状态无网，请连接网络。"));
    }

    // job 2: the links show the asset texts; refusing closes the consent and nothing follows (not even the ads-off timer)
    @Test
    public void consentRefuseAndLinks() throws Exception {
        host.ads.setAdsEnable(0);
        host.launch(SplashActivity.class);
        host.run(500);
        TextView protocol = host.current().findViewById(R.id.tv_protocol);
        Spanned spanned = (Spanned) protocol.getText();
        // The consent text must carry exactly two links, in the order listed in docs.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] docs = {{"《用户服务使用协议》", "agreement.txt"}, {"《个人信息与隐私权保护政策》", "privacy_terms.txt"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(docs[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(protocol);
            host.run(300);
            assertTrue(host.current() instanceof ProtocolTextActivity);
            String text = ((TextView) host.current().findViewById(R.id.text_protocol)).getText().toString();
            // Compares with the asset file read from the working directory, trimmed on both sides.
            assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets", docs[i][1])), "UTF-8").trim(), text.trim());
            // The following run lets settle destroy the text page and resume the consent, so the
            // consent appears again in shown.
            host.current().finish();
            host.run(300);
        }
        assertTrue(host.current() instanceof ProtocolActivity);
        host.click(R.id.bt_refuse);
        host.run(3000);
        // An empty stack after 3 s shows that the consent finished and no activity was started
        // after it.
        assertTrue(host.stack.isEmpty());
        assertFalse(SpUtil.readBoolean("agreement"));
        assertEquals(Arrays.asList("ProtocolActivity", "ProtocolTextActivity", "ProtocolActivity",
                "ProtocolTextActivity", "ProtocolActivity"), shown);
    }

    // job 2: after a refusal the next start shows the consent again, also while the system has yet to destroy the finished splash
    @Test
    public void consentAgainAfterRefusal() {
        host.launch(SplashActivity.class);
        host.run(500);
        host.click(R.id.bt_refuse);
        shown.clear();
        // A second splash is created outside the host's stack while the first one is finished but
        // still in place; settle still picks up the start it requests.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        host.run(1000);
        assertEquals(Arrays.asList("ProtocolActivity"), shown);
        assertTrue(host.current() instanceof ProtocolActivity);
        // Key "0" was never written, because the refusal ended the flow before the guide.
        assertEquals("", SpUtil.readString("0"));
        // The host never tears this splash down, since it is not on the stack.
        splash.destroy();
    }
}
