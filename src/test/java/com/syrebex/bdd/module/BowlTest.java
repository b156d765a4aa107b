/*
 * Covers the sign-in tab (tab 2). The first visit credits today's sign-in once, the seven-cell
 * grid marks today, and tapping another day only toasts. Each task row opens its screen, or, with
 * ads enabled, the video ad screen with its reward. Helpers find the grid and a task row's button
 * on whichever screen is current.
 */
package com.syrebex.bdd.module;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.ad.AdViewActivity;
import com.syrebex.bdd.module.mine.activity.AchievementActivity;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.ToGetCoinsActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BowlTest extends SignedIn {

    // Job 6: today's sign-in is credited once and shown; other days toast; task rows open their screens and the video ad.
    @Test
    public void signInAndTasks() {
        signIn();
        tab(2);
        // The first visit must both record a one-day streak and show 18 coins.
        host.until(() -> text(R.id.tv_sign_in).equals("已连续签到1天") && text(R.id.tv_my_coins).equals("18"));
        tab(3);
        tab(2);
        // Switching away and back, then waiting for all seven cells, makes sure the grid is laid
        // out before its cells are read.
        host.until(() -> grid().getChildCount() == 7);
        assertEquals(Arrays.asList("18", "已签"), Host.texts(grid().getChildAt(0)));
        assertEquals(Arrays.asList("38", "3天"), Host.texts(grid().getChildAt(2)));
        // Tapping a later day's cell only toasts; streak and coins stay unchanged, so the credit
        // is given once.
        grid().getChildAt(2).findViewById(R.id.ll_get_coins).performClick();
        assertEquals("今天已签", ShadowToast.getTextOfLatestToast());
        assertEquals("已连续签到1天", text(R.id.tv_sign_in));
        assertEquals("18", text(R.id.tv_my_coins));

        opens(task("我的成就"), AchievementActivity.class);
        opens(task("邀请好友"), AdvitedFriendsActivity.class);
        opens(task("填写邀请码"), ToGetCoinsActivity.class);
        // Ads must be enabled in preferences for the video task to open AdViewActivity.
        SpUtil.writeInt("ADS_ENABLE", 1);
        task("看视频领金币").performClick();
        host.until(() -> host.current() instanceof AdViewActivity);
        // The ad screen gets "1_2" under extra "2" and a reward of 200 under COIN_NUM, and the
        // video URL is stored under SP_URL.
        assertEquals("1_2", host.current().getIntent().getStringExtra("2"));
        assertEquals(200, host.current().getIntent().getIntExtra("COIN_NUM", 0));
        assertTrue(SpUtil.readString("SP_URL").endsWith("video/5.mp4"));
    }

    private RecyclerView grid() {
        return host.current().findViewById(R.id.signin_recyclerView);
    }

    private View task(String title) {
        RecyclerView rows = host.current().findViewById(R.id.rv_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Returns the row's btn_get, since that button starts the task; a missing title fails
            // with an AssertionError naming it.
            if (find(rows.getChildAt(i), title) != null) return rows.getChildAt(i).findViewById(R.id.btn_get);
        }
        throw new AssertionError("no task " + title);
    }
}
