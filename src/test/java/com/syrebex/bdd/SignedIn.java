package com.syrebex.bdd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.roughike.bottombar.BottomBar;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user past consent and guide, registered through the splash; a view that logs presenter replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class SignedIn {
    protected final Host host = new Host();
    protected MainActivity main;
    protected final List<String> replies = new ArrayList<>();
    protected final IBaseViewIsFlay view = new IBaseViewIsFlay() {
        @Override
        public void onSuccess(Object data, String tag) {
            replies.add(tag);
        }

        @Override
        public void fail(String msg, String tag) {
            replies.add(tag + " " + msg);
        }
    };

    /** Registers through the splash with the ad switch off and lands on MainActivity. */
    protected void signIn() {
        host.ads.setAdsEnable(0);
        launchSplash();
        host.until(() -> host.current() instanceof MainActivity);
        // The steps page's new-user prompt is shown before any tab is left.
        host.until(() -> !popup().isEmpty());
        main = (MainActivity) host.current();
    }

    /** Registers the app's way (SplashActivity stores TOKEN), ads as they come, and stays on the splash. */
    protected void registerOnSplash() {
        launchSplash();
        host.until(() -> !SpUtil.readString("TOKEN").isEmpty());
    }

    private void launchSplash() {
        SpUtil.writeBoolean("agreement", true);
        SpUtil.writeString("0", "2");
        host.launch(SplashActivity.class);
    }

    @After
    public void stop() {
        host.stop();
    }

    /** Taps a bottom tab and returns the page it shows. */
    protected Fragment tab(int index) {
        ((BottomBar) find(main.getWindow().getDecorView(), BottomBar.class)).getChildAt(index).performClick();
        host.run(1000);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout);
    }

    /** The text of the top activity's view, "" if it has none. */
    protected String text(int id) {
        View view = host.current().findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Waits until the view shows a text matching the pattern. */
    protected void expect(int id, String pattern) {
        try {
            host.until(() -> text(id).matches(pattern));
        } catch (AssertionError e) {
            assertEquals(pattern, text(id));
        }
    }

    protected String str(int id) {
        return host.app.getString(id);
    }

    /** Visible texts of the top activity. */
    protected String screen() {
        return Host.screenText(host.current());
    }

    /** Texts of the popup shown last, none if it is not showing. */
    protected List<String> popup() {
        PopupWindow window = shadowOf(host.app).getLatestPopupWindow();
        return window == null || !window.isShowing() ? Collections.emptyList() : Host.texts(window.getContentView());
    }

    protected void tapPopup(String text) {
        find(shadowOf(host.app).getLatestPopupWindow().getContentView(), text).performClick();
        host.run(500);
    }

    /** Taps the view, checks the screen it opens and comes back with its back button. */
    protected void opens(View tap, Class<?> screen) {
        Activity from = host.current();
        tap.performClick();
        host.run(500);
        assertTrue(screen.getSimpleName(), screen.isInstance(host.current()));
        host.click(R.id.iv_back);
        assertSame(from, host.current());
    }

    /** Confirms the steps tab's new-user gift and waits until the backend holds its 1000 coins. */
    protected void claimGift() {
        host.until(() -> popup().size() > 0 && popup().get(0).contains("1000"));
        tapPopup("确定");
        host.until(() -> backendCoins().equals("1000"));
    }

    /** The balance the backend holds for this user, asked over HTTP (v1/wd). */
    private String backendCoins() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(host.backend.getUrl() + "v1/wd").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("{\"token\":\"" + SpUtil.readString("TOKEN") + "\"}").getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
            return reply.getAsJsonObject("data").get("my_gold_coins").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
