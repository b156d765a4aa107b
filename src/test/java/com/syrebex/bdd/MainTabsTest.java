/*
 * Signs in through SignedIn and taps the bottom tabs in the order 1, 2, 3, 0. Each tap checks
 * which fragment class is shown and waits for the texts loaded from the backend.
 */
package com.syrebex.bdd;

import com.syrebex.bdd.module.bowl.fragment.BowlFragment;
import com.syrebex.bdd.module.mine.fragment.MineFragment;
import com.syrebex.bdd.module.run.fragment.RunMakeMoneyFragment;
import com.syrebex.bdd.module.turntable.fragment.TurnTableFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainTabsTest extends SignedIn {

    // job 3: each tab shows its page with the backend's content
    @Test
    public void tabsShowTheirPages() {
        signIn();
        // tab() returns the fragment in the main container after a second of looper time.
        assertEquals(TurnTableFragment.class, tab(1).getClass());
        expect(R.id.tv_walk_coins_num, "5");
        assertEquals(BowlFragment.class, tab(2).getClass());
        expect(R.id.tv_sign_in, "已连续签到1天");
        assertEquals(MineFragment.class, tab(3).getClass());
        // The patterns are regular expressions; for example, "\\d{4}" accepts any four digits.
        expect(R.id.tv_user_phone, "用户\\d{4}");
        expect(R.id.tv_invited_code, "邀请码：\\d{8}");
        expect(R.id.my_coins, "18");
        assertEquals(RunMakeMoneyFragment.class, tab(0).getClass());
        // expect waits up to 15 s; on timeout it asserts equality so the failure shows the actual
        // text.
        expect(R.id.btn_name, "再走1000步领80金币");
        expect(R.id.tv_walk_coins_num, "300");
    }
}
