package com.syrebex.bdd;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syrebex.bdd.ad.AdViewActivity;
import com.syrebex.bdd.module.login.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a phone would (README: "Start"): the launcher activity of the manifest's App
 * with a Chinese locale, against the stand-ins; a user accepts the consent, leaves the guide on its
 * last page and skips the splash ad. Each screen reached is printed and saved under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shown;

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.onShown = this::show;
        host.launch(SplashActivity.class);
        host.run(1000);
        host.click(R.id.bt_accept1);
        host.run(2000);
        ViewPager pager = host.current().findViewById(R.id.mViewPager);
        pager.setCurrentItem(2);
        host.run(500);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        host.run(3000);
        if (host.current() instanceof SplashActivity) {
            host.click(R.id.tv_skip);
        }
        host.run(1000);
        closeAd(host);
        host.sendSteps(1000);
        host.run(1000);
        host.sendSteps(1800);
        host.run(5000);
        show(host.current());
        // The user looks at the other tabs.
        for (String tab : new String[]{"转盘", "聚宝盆", "我的"}) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            host.current().getWindow().getDecorView().findViewsWithText(found, tab, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.get(found.size() - 1).performClick();
            host.run(3000);
            show(host.current());
            closeAd(host);
        }
        host.stop();
    }

    /** An ad page (a video on the steps page at random, the sign-in reward on the bowl): the user closes it once it lets them. */
    private void closeAd(Host host) {
        if (host.current() instanceof AdViewActivity) {
            String close = host.app.getString(R.string.close);
            TextView video = host.current().findViewById(R.id.tv_skip);
            TextView image = host.current().findViewById(R.id.tv_delete);
            host.until(() -> close.equals(video.getText().toString()) && video.isShown() || close.equals(image.getText().toString()) && image.isShown());
            (video.isShown() ? video : image).performClick();
            host.run(500);
        }
    }

    private void show(Activity activity) {
        // Let the screen lay out before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + Host.screenText(activity));
        try {
            Host.savePng(activity, new File("target/screens/" + (++shown) + "-" + name + ".png"));
        } catch (Exception e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
