/*
 * Tests the mine tab, which is BottomBar child 3. Copying the invite code before the summary has
 * loaded toasts the null-code message. Once the summary arrives, the code copies to the clipboard,
 * the profile screen repeats the nickname and code, and each entry opens its own screen. A second
 * test checks that an ad reply arriving after the user is back on the steps tab leaves the steps
 * fragment in place.
 */
package com.syrebex.bdd.module;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.roughike.bottombar.BottomBar;
import com.syrebex.bdd.MainActivity;
import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.AchievementActivity;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.CommonQuestionsActivity;
import com.syrebex.bdd.module.mine.activity.MyCoinsRecordActivity;
import com.syrebex.bdd.module.mine.activity.SelfInfoActivity;
import com.syrebex.bdd.module.mine.activity.SettingsActivity;
import com.syrebex.bdd.module.mine.activity.ToGetCoinsActivity;
import com.syrebex.bdd.module.mine.activity.WalksRecordActivity;
import com.syrebex.bdd.module.run.fragment.RunMakeMoneyFragment;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MinePageTest extends SignedIn {

    // Job 7: copy before v1/wd answered; the summary; copying the code; each entry opens its screen.
    @Test
    public void summaryCopyAndEntries() {
        signIn();
        ((BottomBar) find(host.current().getWindow().getDecorView(), BottomBar.class)).getChildAt(3).performClick();
        ((MainActivity) host.current()).getSupportFragmentManager().executePendingTransactions();
        click(R.id.tv_copy_advited);
        assertEquals(str(R.string.invication_code_null), ShadowToast.getTextOfLatestToast());
        // A cash value of "0.00" marks the summary as loaded. The code is the invite text with its
        // label removed and must be eight digits.
        host.until(() -> text(R.id.tv_cash).equals("0.00"));
        String nick = text(R.id.tv_user_phone);
        String code = text(R.id.tv_invited_code).replace(str(R.string.inviated_code), "");
        assertTrue(code, code.matches("\\d{8}"));
        click(R.id.tv_copy_advited);
        assertEquals(str(R.string.clip_success), ShadowToast.getTextOfLatestToast());
        assertEquals(code, ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        tab(0);
        claimGift();
        tab(3);
        host.until(() -> text(R.id.my_coins).equals("1000"));
        // After the 1000-coin gift the cash figure must read 0.10.
        assertEquals("0.10", text(R.id.tv_cash));
        host.click(R.id.iv_headphoto);
        assertTrue(host.current() instanceof SelfInfoActivity);
        host.until(() -> !text(R.id.tv_user_nick).isEmpty());
        assertEquals(nick, text(R.id.tv_user_nick));
        assertEquals(code, text(R.id.tv_invited_code));
        host.click(R.id.iv_back);

        // Entries and screens pair up by index; the last two entries both open
        // MyCoinsRecordActivity.
        int[] entries = {R.id.ib_settings, R.id.rl_steps_record, R.id.rl_achievement, R.id.rl_common_questions,
                R.id.rl_advited_friends, R.id.ll_get_coins, R.id.ll_to_wallet, R.id.rl_coins_record};
        Class<?>[] screens = {SettingsActivity.class, WalksRecordActivity.class, AchievementActivity.class, CommonQuestionsActivity.class,
                AdvitedFriendsActivity.class, ToGetCoinsActivity.class, MyCoinsRecordActivity.class, MyCoinsRecordActivity.class};
        for (int i = 0; i < entries.length; i++) {
            opens(host.current().findViewById(entries[i]), screens[i]);
        }
    }

    // Job 7: the mine tab's ad, answered just as the user goes back to the steps tab, loads nothing
    @Test
    public void adAnsweredAfterLeaving() throws InterruptedException {
        signIn();
        SpUtil.writeInt("ADS_ENABLE", 1);
        BottomBar bar = (BottomBar) find(main.getWindow().getDecorView(), BottomBar.class);
        // The lock on host.ads holds back the ad reply while the app switches to the mine tab,
        // idles the looper so its ad request goes out, and switches back to the steps tab.
        synchronized (host.ads) {
            bar.getChildAt(3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            bar.getChildAt(0).performClick();
        }
        // The reply reaches the mine tab's listener before the steps tab replaces it.
        Thread.sleep(1000);
        // After the held reply has been handled, the steps fragment must still occupy
        // main_fragment_layout.
        host.run(500);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_layout) instanceof RunMakeMoneyFragment);
    }

    private void click(int id) {
        host.current().findViewById(id).performClick();
    }
}
