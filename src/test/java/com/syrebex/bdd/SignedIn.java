package com.syrebex.bdd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.After;

/** A user past consent and guide, registered through the splash (ads off), on MainActivity. */
abstract class SignedIn {
    final Host host = new Host();
    MainActivity main;

    MainActivity signIn() {
        SpUtil.writeBoolean("agreement", true);
        SpUtil.writeString("0", "2");
        host.ads.setAdsEnable(0);
        host.launch(SplashActivity.class);
        host.until(() -> host.current() instanceof MainActivity);
        host.run(500);
        return main = (MainActivity) host.current();
    }

    /** Taps a bottom tab and returns the page it shows. */
    Fragment tab(int index) {
        ViewGroup content = main.findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getChildAt(index).performClick();
        host.run(1000);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout);
    }

    String text(int id) {
        View view = main.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Waits until the view shows a text matching the pattern. */
    void expect(int id, String pattern) {
        try {
            host.until(() -> text(id).matches(pattern));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(pattern, text(id));
        }
    }

    @After
    public void stop() {
        host.stop();
    }
}
