package com.syrebex.bdd.module.mine;

import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.InCashActivity;
import com.syrebex.bdd.module.run.presenter.RunPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class WithdrawTest extends SignedIn {

    /** Earns coins as the app claims them: the new-user gift and an ad reward; opens the withdrawal screen. */
    private void openWithCoins(int adReward, String balance) {
        RunPresenter run = new RunPresenter(host.current());
        run.setmBaseViewIsFlay(view);
        run.getCoins("1001", 0);
        if (adReward > 0) run.getCoins("1002", adReward);
        host.until(() -> replies.size() == (adReward > 0 ? 2 : 1));
        host.launch(InCashActivity.class);
        host.until(() -> text(R.id.tv_my_coins).equals(balance));
    }

    private void chooseTier(int position) {
        RecyclerView tiers = host.current().findViewById(R.id.recyclerView);
        tiers.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearlayout2).performClick();
    }

    /** Job 11: a chosen tier, kept while the binding screen was open, is submitted and its coins are taken off the balance. */
    @Test
    public void submittingATierTakesItsCoinsOff() {
        registerOnSplash();
        openWithCoins(60000, "61000");
        chooseTier(0);
        assertEquals("50000", text(R.id.tv_cash_coins));
        host.click(R.id.tv_wechat_account);
        host.click(R.id.iv_back);
        host.click(R.id.btn_cash);
        host.until(() -> text(R.id.tv_my_coins).equals("11000"));
        assertEquals(Arrays.asList(host.app.getString(R.string.submit_cash), "确定"), popup());
    }

    /** Job 11 rules: more than the balance shows the not-enough popup and keeps it; no tier gets the server's refusal. */
    @Test
    public void refusedWithdrawals() {
        registerOnSplash();
        openWithCoins(0, "1000");
        host.click(R.id.btn_cash);
        host.until(() -> "提现金额有误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        chooseTier(1);
        host.click(R.id.btn_cash);
        host.until(() -> !popup().isEmpty());
        assertEquals(Arrays.asList(host.app.getString(R.string.coin_not_enough), "确定"), popup());
        assertEquals("1000", text(R.id.tv_my_coins));
    }
}
