/*
 * Checks screens that only show backend content, by reading the flattened screen() text of the
 * SignedIn base. The first test sends 1200 steps through a RunPresenter wired to the base's view
 * and waits for the v1/step reply. It then expects the achievements groups, the sport-days group
 * after a scroll, and the common-questions answers. The second test signs in and records the
 * eight-digit code shown by invite friends. It compares that code with the one on the tab at index
 * 3, prefixed by the inviated_code string, and checks the about screen's header, name and version.
 */
package com.syrebex.bdd.module.mine;


import androidx.recyclerview.widget.RecyclerView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.AboutUsActivity;
import com.syrebex.bdd.module.mine.activity.AchievementActivity;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.CommonQuestionsActivity;
import com.syrebex.bdd.module.run.presenter.RunPresenter;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MoreScreensTest extends SignedIn {

    /** Job 13: achievements list the groups with the one reached by the steps sent; questions list their answers. */
    @Test
    public void achievementsAndQuestionsShowTheBackendsContent() {
        registerOnSplash();
        // The presenter is given the base's view before any request is sent, so its results have
        // somewhere to go.
        RunPresenter run = new RunPresenter(host.current());
        run.setmBaseViewIsFlay(view);
        run.refreshStep("1200", "48.00", "0.84");
        host.until(() -> replies.contains("v1/step"));
        host.launch(AchievementActivity.class);
        host.until(() -> screen().contains("累计1万步"));
        assertTrue(screen(), screen().startsWith("我的成就 | 步数成就 | 累计1万步 | 累计5万步 | "));
        ((RecyclerView) host.current().findViewById(R.id.recyclerView)).scrollToPosition(1);
        host.run(100);
        assertTrue(screen(), screen().contains(" | 运动天数 | 运动1天 | 已获20金币 | 运动3天 | "));

        host.launch(CommonQuestionsActivity.class);
        host.until(() -> screen().contains("如何获得金币？"));
        assertTrue(screen(), screen().contains("金币和人民币怎么换算？ | 10000金币=1元。"));
    }

    /** Job 13: invite friends shows the user's code (v1/get_user_data), also opened from the steps page first; about shows the app's name and version. */
    @Test
    public void inviteFriendsAndAbout() {
        signIn();
        host.click(R.id.iv_invited_friends);
        assertTrue(host.current() instanceof AdvitedFriendsActivity);
        // The code arrives from the backend after launch, so the test waits until the field holds
        // exactly eight digits.
        host.until(() -> text(R.id.tv_invited_code).matches("\\d{8}"));
        String code = text(R.id.tv_invited_code);
        host.click(R.id.iv_back);
        tab(3);
        // Here the field holds a prefix followed by the code, so the pattern only anchors the
        // eight digits at the end.
        host.until(() -> text(R.id.tv_invited_code).matches(".*\\d{8}"));
        assertEquals(host.app.getString(R.string.inviated_code) + code, text(R.id.tv_invited_code));

        host.launch(AboutUsActivity.class);
        assertTrue(screen(), screen().startsWith("关于我们 | 走路赚 | V1.0.0 | "));
    }
}
