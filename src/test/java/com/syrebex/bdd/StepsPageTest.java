package com.syrebex.bdd;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class StepsPageTest extends SignedIn {

    // job 4: the banner turns; sensor steps are shown within a poll (1 s) and, once sent (v1/step), open the milestone claim
    @Test
    public void stepsShownSentAndClaimed() {
        signIn();
        androidx.viewpager.widget.ViewPager banner = (androidx.viewpager.widget.ViewPager) ((ViewGroup) main.findViewById(R.id.banner1)).getChildAt(0);
        int page = banner.getCurrentItem();
        host.run(3000);
        assertEquals(1 - page, banner.getCurrentItem());
        host.sendSteps(1000);
        host.sendSteps(2200);
        host.run(1000);
        assertEquals("1200步", text(R.id.tv_now_step));
        expect(R.id.btn_name, "再走1000步领80金币");
        host.click(R.id.btn_name);
        expect(R.id.btn_name, "领取80金币");
        host.click(R.id.btn_name);
        expect(R.id.btn_name, "再走1800步领100金币");
    }

    // job 4: distance and calories follow the polled steps
    @Test
    public void distanceAndCaloriesFollowSteps() {
        signIn();
        host.sendSteps(1000);
        host.sendSteps(4815);
        host.run(1000);
        assertEquals("3815步", text(R.id.tv_now_step));
        assertEquals("2.67", text(R.id.tv_walkmiles));
        assertEquals("152.60", text(R.id.tv_calories_num));
    }

    // job 4: the new-user gift is claimed on confirm, and a water drop credits the coins it shows
    @Test
    public void giftAndWaterDrop() {
        signIn();
        confirm(gift());
        View drop = ((ViewGroup) main.findViewById(R.id.relative)).getChildAt(0);
        Canvas canvas = new Canvas();
        drop.draw(canvas);
        int coins = Integer.parseInt(shadowOf(canvas).getDrawnTextEvent(0).text);
        drop.performClick();
        balance(String.valueOf(1000 + coins));
    }

    // job 4: a walk task with too few coins shows the not-enough popup; with enough it runs
    @Test
    public void walkTaskNeedsCoins() {
        signIn();
        PopupWindow gift = gift();
        host.click(R.id.btn_walk_status);
        popup(main.getString(R.string.coins_not_enough) + "100" + main.getString(R.string.coins_not_enough2));
        confirm(gift);
        balance("1000");
        host.sendSteps(1000);
        host.sendSteps(1240);
        tab(0);
        expect(R.id.btn_name, "再走760步领80金币");
        host.click(R.id.btn_walk_status);
        expect(R.id.btn_walk_status, main.getString(R.string.walkstatus2));
        assertFalse(main.findViewById(R.id.btn_walk_status).isClickable());
        balance("900");
    }

    // job 4: the walk and run rules come from v1/qbz, the help text from v1/get_page; confirming them claims no gift again
    @Test
    public void rulesAndHelp() {
        signIn();
        confirm(gift());
        host.click(R.id.tv_walk);
        confirm(popup("在60分钟内走满3000步，即可获得300金币奖励；开始任务需扣除100金币，任务失败不退还。"));
        host.run(1000);
        assertNotEquals("新用户红包已领取", ShadowToast.getTextOfLatestToast());
        host.click(R.id.tv_run);
        popup("在30分钟内跑满5000步，即可获得600金币奖励；开始任务需扣除200金币，任务失败不退还。");
        host.click(R.id.textLeft);
        popup("本应用是一款走路赚金币的应用。(?s).*");
    }

    // job 4: the step service is bound while the page is there; back on it, steps are polled again
    @Test
    public void stepServiceBoundWhileShown() {
        signIn();
        tab(1);
        assertEquals(0, shadowOf(host.app).getBoundServiceConnections().size());
        tab(0);
        assertEquals(1, shadowOf(host.app).getBoundServiceConnections().size());
        host.sendSteps(1000);
        host.sendSteps(1500);
        host.run(1000);
        assertEquals("500步", text(R.id.tv_now_step));
    }

    private PopupWindow gift() {
        return popup(main.getString(R.string.new_user_text1) + "1000" + main.getString(R.string.new_user_text2));
    }

    /** Waits for a popup whose text matches the pattern. */
    private PopupWindow popup(String pattern) {
        try {
            host.until(() -> popupText().matches(pattern));
        } catch (AssertionError e) {
            assertEquals(pattern, popupText());
        }
        return shadowOf(host.app).getLatestPopupWindow();
    }

    private String popupText() {
        PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
        return popup == null ? "" : Host.texts(popup.getContentView()).get(0);
    }

    private void confirm(PopupWindow popup) {
        ViewGroup box = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        ((ViewGroup) box.getChildAt(1)).getChildAt(0).performClick();
        host.run(500);
    }

    /** Checks the balance the mine tab shows (v1/wd), looking again while the backend is behind. */
    private void balance(String expected) {
        for (int i = 0; i < 10 && !text(R.id.my_coins).equals(expected); i++) {
            tab(1);
            tab(3);
        }
        assertEquals(expected, text(R.id.my_coins));
    }
}
