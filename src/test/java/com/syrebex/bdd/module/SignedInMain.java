package com.syrebex.bdd.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.roughike.bottombar.BottomBar;
import com.syrebex.bdd.Host;
import com.syrebex.bdd.MainActivity;
import com.syrebex.bdd.R;
import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user past consent and guide, registered by the splash and on MainActivity, with the ad switch off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class SignedInMain {
    protected Host host;

    @Before
    public void signIn() {
        host = new Host();
        SpUtil.writeBoolean("agreement", true);
        SpUtil.writeString("0", "2");
        host.ads.setAdsEnable(0);
        host.launch(SplashActivity.class);
        host.until(() -> host.current() instanceof MainActivity);
        host.run(500);
    }

    @After
    public void stop() {
        host.stop();
    }

    protected void tab(int index) {
        ((BottomBar) find(host.current().getWindow().getDecorView(), BottomBar.class)).getChildAt(index).performClick();
        host.run(1000);
    }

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
    protected String backendCoins() {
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

    protected List<String> popup() {
        PopupWindow window = shadowOf(host.app).getLatestPopupWindow();
        return window == null || !window.isShowing() ? Collections.emptyList() : Host.texts(window.getContentView());
    }

    protected void tapPopup(String text) {
        find(shadowOf(host.app).getLatestPopupWindow().getContentView(), text).performClick();
        host.run(500);
    }

    protected String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    protected String str(int id) {
        return host.app.getString(id);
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
