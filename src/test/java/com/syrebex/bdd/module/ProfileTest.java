package com.syrebex.bdd.module;

import android.widget.EditText;

import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.EditNameOrPhoneActivity;
import com.syrebex.bdd.module.mine.activity.InCashActivity;
import com.syrebex.bdd.module.mine.activity.SelfInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends SignedIn {

    // Job 8: nickname shown; under 5 characters refused; a valid one saved and shown back.
    @Test
    public void editNickname() {
        signIn();
        host.launch(SelfInfoActivity.class);
        host.until(() -> text(R.id.tv_user_nick).startsWith("用户"));
        host.click(R.id.rl_nickname);
        assertEquals("修改昵称", text(R.id.tv_title));
        submit("abcd");
        assertEquals(str(R.string.content_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof EditNameOrPhoneActivity);
        submit("Walker");
        host.until(() -> host.current() instanceof SelfInfoActivity && text(R.id.tv_user_nick).equals("Walker"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    // Job 8: binding a WeChat ID from the withdrawal screen shows it there.
    @Test
    public void bindWechat() {
        signIn();
        host.launch(InCashActivity.class);
        host.until(() -> text(R.id.tv_wechat_account).equals(str(R.string.to_bind_wechat)));
        host.click(R.id.tv_wechat_account);
        assertEquals("绑定微信", text(R.id.tv_title));
        submit("wx_walker");
        host.until(() -> host.current() instanceof InCashActivity && text(R.id.tv_wechat_account).equals("wx_walker"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    private void submit(String input) {
        ((EditText) host.current().findViewById(R.id.et_nick_name)).setText(input);
        host.click(R.id.btn_submit);
    }
}
