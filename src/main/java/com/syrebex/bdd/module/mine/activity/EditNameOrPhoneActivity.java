/*
 * Shows one text field that either renames the user or binds a WeChat ID, chosen by the integer
 * bindType extra read in initView, and submits it through MinePresenter. Taps reach onClick
 * through onClickView. A submit is rejected locally when the text is empty or shorter than five
 * characters; otherwise it goes to one presenter call picked by bindType. Results come back
 * through onSuccess and fail, keyed by API path, and a successful reply for any of the three paths
 * closes the screen through the app-wide activity manager.
 */
package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;

public class EditNameOrPhoneActivity extends BasicActivity implements IBaseViewIsFlay {
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_wechat_attention)
    TextView mTvWechatAttention;
    private MinePresenter minePresenter;
    private String nickName;
    private int bindType;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_nick_name);
        // Registered with the app-wide activity manager, which the back and success paths call to
        // finish.
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();

        // Default title; initView overwrites it when bindType is 3.
        mTvTitle.setText("修改昵称");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        // Hands this activity, as its IBaseViewIsFlay, to the presenter for result callbacks.
        minePresenter.setmBaseViewIsFlay(this);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra gives 0, which matches none of the submit branches, so submit then does
        // nothing after the length check.
        bindType = getIntent().getIntExtra("bindType", 0);

        if (bindType == 3) {//绑定微信
            mTvTitle.setText("绑定微信");
            mEtNickName.setHint("请输入您的微信ID");
            mTvWechatAttention.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back, R.id.btn_submit, R.id.btn_delete})
    void onClickView(View v) {
        onClick(v.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;

            case R.id.btn_submit:
                nickName = mEtNickName.getText().toString();
                // isEmpty covers null and empty text, and the length rule rejects a four-character
                // entry such as abcd while five characters pass; both failures show the same
                // toast.
                if (TextUtils.isEmpty(nickName) || nickName.length() < 5) {
                    ToastUtils.show(R.string.content_not_null);
                    return;
                }

                // Mode 2 sends no text, yet the five-character check above still has to pass
                // first.
                if (bindType == 1) {
                    //修改昵称
                    minePresenter.editNickName(nickName);
                } else if (bindType == 2) {
                    //绑定手机号
                    minePresenter.bindTelephone();
                } else if (bindType == 3) {
                    //绑定微信
                    minePresenter.toBindWechat(nickName);
                }
                break;

            case R.id.btn_delete:
                // Only clears the field; nothing is sent.
                mEtNickName.setText("");
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String apipath) {
        if (object != null) {
            if (TextUtils.equals(apipath, "v1/my_change_nick")) {
                ToastUtils.show("修改成功");
                App.getActivityManager().finishActivity();
            } else if (TextUtils.equals(apipath, "v1/telphone_bd")) {
                // The phone-binding reply closes the screen without a toast.
                App.getActivityManager().finishActivity();
            } else if (TextUtils.equals(apipath, "v1/my_wechat")) {
                ToastUtils.show("绑定成功");
                App.getActivityManager().finishActivity();
            }
        }
    }

    @Override
    public void fail(String error, String apipath) {
        // Shows the error text and keeps the screen open so the user can retry.
        ToastUtils.show(error);
    }
}
