/*
 * Shows the wallet layout under a transparent status bar and registers with the app-wide activity
 * manager; it sends no requests of its own.
 */
package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;

/**
 * 钱包界面
 */
public class MyWalletActivity extends BasicActivity implements IBaseViewIsFlay {

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    /**
     * Both callbacks are empty, so any result that reaches this screen is ignored.
     */
    @Override
    public void onSuccess(Object object, String apipath) {

    }

    @Override
    public void fail(String error, String apipath) {

    }
}
