/*
 * Tests the lucky wheel on tab 1. With no coins a spin only shows a popup. After the 1000-coin
 * gift, each of five spins shows the backend's prize, lowers the spin count and adds a row to the
 * prize list, and a sixth spin reports that none are left. LuckPan is also driven directly to
 * check that it stops on the index it was given.
 */
package com.syrebex.bdd.module;

import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.Host;
import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.luckpan.LuckPan;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LuckyWheelTest extends SignedIn {

    // Job 5: no coins -> popup; each spin shows the backend's prize, counts spins down, credits it; then no spins left.
    @Test
    public void spinsLandOnTheBackendsPrize() {
        signIn();
        tab(1);
        host.until(() -> text(R.id.tv_walk_coins_num).equals("5"));
        host.click(R.id.img_start);
        assertEquals(str(R.string.coins_is_not_enough), popup().get(0));
        tapPopup("确定");
        tab(0);
        claimGift();
        tab(1);
        int coins = 1000;
        // Each spin costs 100 coins and adds the amount won, so a 300-coin prize moves the
        // expected balance from 1000 to 1200; after five spins the mine tab must show the final
        // sum.
        for (int left = 4; left >= 0; left--) {
            host.click(R.id.img_start);
            host.until(() -> !popup().isEmpty());
            String label = popup().get(0);
            tapPopup("确定");
            String spins = String.valueOf(left);
            host.until(() -> text(R.id.tv_walk_coins_num).equals(spins));
            host.click(R.id.tv_my_prize);
            RecyclerView list = host.current().findViewById(R.id.autoPollRecyclerView);
            // The prize list grows by one row per spin, from 1 after the first to 5 after the
            // last, with the newest entry at position 0.
            assertEquals(5 - left, list.getAdapter().getItemCount());
            list.scrollToPosition(0);
            // Gives the scroll a chance to apply, so the view holder at position 0 exists when it
            // is looked up.
            host.run(0);
            String newest = Host.texts(list.findViewHolderForAdapterPosition(0).itemView).get(0);
            // The newest row must end with the popup's label, then the amount and "金币"; the
            // captured number is that spin's prize.
            Matcher m = Pattern.compile("获得  " + label + "(\\d+)金币$").matcher(newest);
            assertTrue(newest, m.find());
            coins += Integer.parseInt(m.group(1)) - 100;
        }
        host.click(R.id.img_start);
        assertEquals(str(R.string.prize_is_end), popup().get(0));
        tab(3);
        String balance = String.valueOf(coins);
        host.until(() -> text(R.id.my_coins).equals(balance));
    }

    // Rule: LuckPan stops on the item set before startAnim and reports that item's label.
    @Test
    public void luckPanStopsOnTheItemSet() {
        signIn();
        LuckPan pan = new LuckPan(host.current(), null);
        String[] landed = new String[1];
        pan.setItems(new String[]{"a", "b", "c", "d"});
        pan.setLuckPanAnimEndCallBack(label -> landed[0] = label);
        // The luck number indexes the items array, so 2 selects "c" and 1 selects "b"; running
        // 4100 ms lets the animation end and fire the callback.
        pan.setLuckNumber(2);
        pan.startAnim();
        host.run(4100);
        assertEquals("c", landed[0]);
        pan.setLuckNumber(1);
        pan.startAnim();
        host.run(4100);
        assertEquals("b", landed[0]);
    }
}
