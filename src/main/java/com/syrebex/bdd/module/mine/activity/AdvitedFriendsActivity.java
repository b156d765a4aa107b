/*
 * Shows the user's invitation code under the title "邀请好友". initView first fills the code from
 * preferences, then asks MinePresenter for the user info, and onSuccess overwrites the text with
 * the code from the reply. The back button calls the activity manager's finishActivity;
 * initContentView registered this screen with that manager.
 */
package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.bean.SelfInfoBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.SpUtil;

/**
 * Shows the user's own invitation code to pass on to friends, as v1/get_user_data returns it.
 */
public class AdvitedFriendsActivity extends BasicActivity implements IBaseViewIsFlay {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_invited_code)
    TextView mTvInvitedCode;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advited_friends);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("邀请好友");
    }

    @Override
    public void initView() {
        super.initView();
        // MineFragment stores the code after each v1/wd reply; before the first one this is "".
        mTvInvitedCode.setText(SpUtil.readString("INVITATION_CODE"));
        MinePresenter minePresenter = new MinePresenter(this);
        // Registers this activity as the receiver of onSuccess and fail before the request starts.
        minePresenter.setmBaseViewIsFlay(this);
        minePresenter.getSelfInfo();
    }

    @Override
    public void onSuccess(Object data, String tag) {
        if (data != null) {
            // Every non-null reply is taken as a SelfInfoBean whatever its tag, since this is the
            // only request the screen makes.
            mTvInvitedCode.setText(((SelfInfoBean) data).getInvitation_code());
        }
    }

    @Override
    public void fail(String msg, String tag) {
    }

    @OnClick(R.id.iv_back)
    void onClickView(View view) {
        onClick(view.getId());
    }

    /**
     * Routes by view id; iv_back is the only id bound here, so any other id does nothing.
     */
    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }
}
