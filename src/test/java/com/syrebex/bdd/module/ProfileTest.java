package com.syrebex.bdd.module;

import android.widget.EditText;

import com.syrebex.bdd.R;
import com.syrebex.bdd.SignedIn;
import com.syrebex.bdd.module.mine.activity.EditNameOrPhoneActivity;
import com.syrebex.bdd.module.mine.activity.InCashActivity;
import com.syrebex.bdd.module.mine.activity.SelfInfoActivity;
import com.syrebex.bdd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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

    // WeChat's login answer: a cancelled one sends nothing; one with a code binds a WeChat ID (v1/wx_token).
    @Test
    public void wechatLoginAnswer() {
        signIn();
        answer(BaseResp.ErrCode.ERR_USER_CANCEL, "refused");
        answer(BaseResp.ErrCode.ERR_OK, "c0de");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        host.launch(InCashActivity.class);
        host.until(() -> text(R.id.tv_wechat_account).equals("wx_c0de"));
    }

    /** Hands WeChat's answer to the entry screen as the SDK does after reading WeChat's intent. */
    private void answer(int errCode, String code) {
        WXEntryActivity entry = host.launch(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        host.until(entry::isDestroyed);
    }

    private void submit(String input) {
        ((EditText) host.current().findViewById(R.id.et_nick_name)).setText(input);
        host.click(R.id.btn_submit);
    }
}
