/*
 * Stores a walk, a coin claim and a withdrawal through the app's own presenters, then checks that
 * the three record screens list them. Both presenters are built on the current activity and given
 * the SignedIn view. Each step waits on the replies list for its endpoint before the next one
 * runs. Entries are matched against today's date, formatted yyyy-MM-dd in the default locale.
 */
package com.syrebex.bdd.module.mine;

import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.MyCoinsRecordActivity;
import com.syrebex.bdd.module.mine.activity.WalksRecordActivity;
import com.syrebex.bdd.module.mine.activity.WithdrawRecordActivity;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.module.run.presenter.RunPresenter;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecordsTest extends SignedIn {

    /** Job 10: steps sent, a coin claim and a withdrawal are listed by the walk, coin and withdrawal records. */
    @Test
    public void recordsListWhatTheBackendStored() {
        registerOnSplash();
        RunPresenter run = new RunPresenter(host.current());
        run.setmBaseViewIsFlay(view);
        run.refreshStep("1200", "48.00", "0.84");
        // Both requests are sent before waiting, and containsAll makes the order of their replies
        // irrelevant.
        run.getCoins("1001", 0);
        host.until(() -> replies.containsAll(Arrays.asList("v1/step", "v1/get_coins")));
        MinePresenter mine = new MinePresenter(host.current());
        mine.setmBaseViewIsFlay(view);
        // Withdraws 300 coins. The coin record then lists -300 first, and the withdrawal history
        // shows ¥0.03, which is 300 coins at 10000 coins per yuan.
        mine.toWithDraw("300");
        host.until(() -> replies.contains("v1/my_withdraw"));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        host.launch(WalksRecordActivity.class);
        host.until(() -> screen().contains("1200"));
        // Compares the whole flattened screen exactly. The 1200 steps, 0.84 km and 48.00 kcal are
        // the values sent above.
        assertEquals("步数记录 | " + today + " | 耗时秒数600s | 完成步数： | 1200 |  / 目标步数： | 8000 | 里程： | 0.84公里 | 消耗： | 48.00卡路里", screen());

        host.launch(MyCoinsRecordActivity.class);
        host.until(() -> screen().contains("新用户红包"));
        // The withdrawal is the newest entry and must open the coin list. The earlier claim only
        // has to appear somewhere after it.
        assertTrue(screen(), screen().startsWith("金币记录 | -300 | 提现 | " + today + " ")
                && screen().contains("1000 | 新用户红包 | " + today));

        host.launch(WithdrawRecordActivity.class);
        host.until(() -> screen().contains("提现金币：300"));
        assertTrue(screen(), screen().startsWith("提现历史 | ¥0.03 | 提现金币：300 | " + today + " "));
    }
}
