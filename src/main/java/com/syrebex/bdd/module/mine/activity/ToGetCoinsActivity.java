/*
 * Shows the user's existing invitation code or lets them submit one, using a MinePresenter for
 * both. initPresenter sends an empty code while isFillIn is false, so its reply is handled as a
 * lookup. The reply comes back to onSuccess with the url "v1/my_invitation_code". If the returned
 * code is not "0", a lookup reply fills in the field and hides the edit buttons, and a reply after
 * a submit shows a toast and finishes the screen. A submit is sent only when the typed text has at
 * least 8 characters.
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
import com.syrebex.bdd.module.mine.bean.InvitationBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;

public class ToGetCoinsActivity extends BasicActivity implements IBaseViewIsFlay {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_nick_name)
    EditText mEditInvitation;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.textView)
    TextView mTvPrompt;
    @BindView(R.id.textView2)
    TextView mTvRewardHint;
    /**
     * False until a submit passes validation; onSuccess reads it to tell a lookup reply from a
     * submit reply. Nothing sets it back to false after a submit.
     */
    private boolean isFillIn;
    private InvitationBean invitationBean;
    private MinePresenter minePresenter;
    /**
     * Holds the typed text on submit, then is overwritten with the server's code in onSuccess.
     */
    private String invivationCode;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_to_get_coins);
        // Registers the screen with App's activity manager, whose finishActivity the back and
        // success paths call.
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        // The title is a fixed literal rather than a string resource.
        mTvTitle.setText("领金币");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        isFillIn = false;
        minePresenter = new MinePresenter(this);
        // Hands this activity to the presenter as its IBaseViewIsFlay, the interface whose
        // onSuccess and fail are implemented below.
        minePresenter.setmBaseViewIsFlay(this);
        // An empty code sent while isFillIn is false, so its reply takes the lookup branch in
        // onSuccess.
        minePresenter.toInvitationCode("");
    }

    @OnClick({R.id.btn_submit, R.id.btn_delete, R.id.iv_back})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.btn_delete:
                // Clears only the field; no request is made.
                mEditInvitation.setText("");
                break;
            case R.id.btn_submit:
                invivationCode = mEditInvitation.getText().toString();
                // For example, "abc1234" (7 characters) shows the content_not_null message and
                // sends nothing, while "abc12345" (8) passes. No upper limit is checked here.
                if (TextUtils.isEmpty(invivationCode) || invivationCode.length() < 8) {
                    ToastUtils.show(getResources().getString(R.string.content_not_null));
                    return;
                }
                // Set before the request so that the reply is read as a submit result.
                isFillIn = true;
                minePresenter.toInvitationCode(invivationCode);
                break;
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String url) {
        if (object != null && TextUtils.equals(url, "v1/my_invitation_code")) {
            invitationBean = (InvitationBean) object;
            // String.valueOf turns whatever the bean returns into text. A value of "0" skips both
            // branches and leaves the screen unchanged.
            invivationCode = String.valueOf(invitationBean.getInvitation_code());
            if (!invivationCode.equals("0")) {
                // A lookup reply shows the existing code with its buttons hidden. INVISIBLE keeps
                // their space in the layout, unlike GONE for mTvRewardHint. A submit reply confirms
                // and closes.
                if (!isFillIn) {
                    mEditInvitation.setText(invivationCode);
                    mBtnDelete.setVisibility(View.INVISIBLE);
                    mBtnSubmit.setVisibility(View.INVISIBLE);
                    mTvPrompt.setText(getResources().getString(R.string.code_not_null));
                    mTvRewardHint.setVisibility(View.GONE);
                } else {
                    ToastUtils.show("提交成功");
                    App.getActivityManager().finishActivity();
                }
            }
        }
    }

    /**
     * Failures are ignored: no message is shown and isFillIn keeps its value.
     */
    @Override
    public void fail(String msg, String tag) {

    }
}
