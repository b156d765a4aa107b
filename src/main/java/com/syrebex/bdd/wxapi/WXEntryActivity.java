/*
 * Handles WeChat SDK callbacks sent to this activity. onCreate passes the launching intent to
 * handleIntent, which calls onReq or onResp. A successful SendAuth response sends its code through
 * MinePresenter.toWechatToken. The presenter's onSuccess or fail callback then shows a toast and
 * closes the screen.
 */
package com.syrebex.bdd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.activity.SettingsActivity;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Receives WeChat's answer to the login SettingsActivity sends. An authorised answer's code goes
 * to v1/wx_token; any other answer closes the screen with nothing sent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IBaseViewIsFlay {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, SettingsActivity.WX_APP_ID, true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that come from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MinePresenter minePresenter = new MinePresenter(this);
            // Registering this activity as the presenter's callback lets onSuccess or fail finish
            // it. The activity stays open until one of them runs.
            minePresenter.setmBaseViewIsFlay(this);
            minePresenter.toWechatToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        ToastUtils.show("绑定成功");
        finish();
    }

    @Override
    public void fail(String msg, String tag) {
        ToastUtils.show(msg);
        finish();
    }
}
