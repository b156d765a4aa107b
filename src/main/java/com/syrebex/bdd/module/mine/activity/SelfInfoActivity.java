/*
 * Profile screen that loads the nickname, the invitation code and whether a phone is bound, and
 * links to the edit screens. Each onStart creates a MinePresenter, registers this activity as its
 * IBaseViewIsFlay callback and calls getSelfInfo. The reply comes back through onSuccess with tag
 * "v1/get_user_data"; it fills the views and caches the phone in userMobile. Taps on the nickname
 * and mobile rows open EditNameOrPhoneActivity with bindType 1 or 2. Because loading runs in
 * onStart, the values refresh when the user returns from that screen.
 */
package com.syrebex.bdd.module.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.bean.SelfInfoBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;

public class SelfInfoActivity extends BasicActivity implements IBaseViewIsFlay {
    private MinePresenter minePresenter;
    private SelfInfoBean selfInfoBean;
    /**
     * Null until the first successful load; TextUtils.isEmpty treats null the same as no bound
     * phone.
     */
    private String userMobile;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_nickname)
    RelativeLayout mRlNickName;
    @BindView(R.id.tv_user_nick)
    TextView mTvNickName;
    @BindView(R.id.tv_invited_code)
    TextView mTvInvitedCode;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_info);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        // Makes the status bar transparent without insetting the layout, so the page content draws
        // beneath the status bar.
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("个人中心");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();

    }

    @Override
    protected void onStart() {
        super.onStart();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        minePresenter.getSelfInfo();
    }

    @OnClick({R.id.iv_back, R.id.rl_nickname, R.id.rl_mobile, R.id.tv_mobile})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int id) {
        Intent intent;
        switch (id) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
            case R.id.rl_nickname:
                intent = new Intent(SelfInfoActivity.this, EditNameOrPhoneActivity.class);
                intent.putExtra("bindType", 1);
                startActivity(intent);
                break;
            case R.id.rl_mobile:
                intent = new Intent(SelfInfoActivity.this, EditNameOrPhoneActivity.class);
                intent.putExtra("bindType", 2);
                startActivity(intent);
                break;
            case R.id.tv_mobile:
                // While no phone is bound, the mobile text stays clickable and shows the back
                // drawable on its right. setCompoundDrawables draws nothing without bounds, so the
                // bounds are first set to the drawable's minimum width and height. Once a phone is
                // bound, the text stops taking clicks.
                if (TextUtils.isEmpty(userMobile)) {
                    mTvMobile.setClickable(true);
                    Drawable rightDrawable = getResources().getDrawable(R.drawable.back);
                    rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    mTvMobile.setCompoundDrawables(null, null, rightDrawable, null);
                } else {
                    mTvMobile.setClickable(false);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        // Null data and other tags are ignored, so replies to other requests on the same callback
        // leave the views alone.
        if (data != null) {
            if (TextUtils.equals(tag, "v1/get_user_data")) {
                selfInfoBean = (SelfInfoBean) data;
                mTvNickName.setText(selfInfoBean.getUser_nick_name());
                mTvInvitedCode.setText(selfInfoBean.getInvitation_code());
                userMobile = selfInfoBean.getTelephone_bd();
                // Only the binding state is shown, not the number: R.string.unbind for an empty or
                // null phone, R.string.bind otherwise.
                if (TextUtils.isEmpty(userMobile)) {
                    mTvMobile.setText(R.string.unbind);
                } else {
                    mTvMobile.setText(R.string.bind);
                }
            }
        }
    }

    /**
     * Failures change nothing on screen; the views keep whatever the last success set.
     */
    @Override
    public void fail(String msg, String tag) {

    }
}
