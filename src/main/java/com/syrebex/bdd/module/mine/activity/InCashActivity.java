/*
 * Lets the user pick one of six fixed withdrawal tiers, withdraw it through MinePresenter, and see
 * the current coin balance and bound WeChat account. A tier tap stores that tier's coin value in
 * coins and marks it alone as selected; the cash button sends coins as a string. Each onStart
 * re-requests the balance and the WeChat binding with empty arguments, and onSuccess tells a real
 * withdrawal from that refresh by whether coins is non-zero. The WeChat row opens
 * EditNameOrPhoneActivity in binding mode, and returning from it runs onStart again, which
 * refreshes this screen.
 */
package com.syrebex.bdd.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.adapter.InCashAdapter;
import com.syrebex.bdd.module.mine.bean.CashBean;
import com.syrebex.bdd.module.mine.bean.SubmitCashBean;
import com.syrebex.bdd.module.mine.bean.WechatBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.view.PopupCenter;
import com.syrebex.bdd.view.RecycleViewGridDivider;

import java.util.ArrayList;
import java.util.List;

public class InCashActivity extends BasicActivity implements IBaseViewIsFlay {
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.btn_cash)
    Button mBtnCash;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_wechat_account)
    TextView mTvWechatAccount;
    @BindView(R.id.tv_cash_coins)
    TextView mTvCashCoins;
    @BindView(R.id.tv_my_coins)
    TextView mTvMyCoins;
    private MinePresenter minePresenter;
    private InCashAdapter inCashAdapter;
    private List<CashBean> cashBeanList;
    private int cashCoins;
    private PopupCenter promptPopup;
    private int coins;
    private String wechatId;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_in_cash);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();

        mTvTitle.setText("提现金额");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Builds the presenter here if onStart runs before initPresenter has created it.
        if (minePresenter == null) {
            minePresenter = new MinePresenter(this);
            minePresenter.setmBaseViewIsFlay(this);
        }
        // Reset on every start, then set back to the tier still shown as selected, so a return from
        // the binding screen withdraws that tier. The "v1/my_withdraw" reply to the empty-amount
        // request below withdraws nothing, so onSuccess only updates the balance from it.
        coins = 0;
        // If no tier is flagged, coins stays 0 and a later cash tap sends "0".
        for (CashBean cashBean : cashBeanList) {
            if (cashBean.isFlag()) {
                coins = cashBean.getCoins();
            }
        }
        minePresenter.toWithDraw("");
        // Sends an empty WeChat ID; onSuccess handles the v1/my_wechat reply by showing a bound ID
        // or the to-bind prompt.
        minePresenter.toBindWechat("");
    }

    @Override
    public void initView() {
        super.initView();
        // Six fixed tiers built locally; the getCoins value of the tapped tier becomes the
        // withdrawal amount.
        cashBeanList = new ArrayList<>();
        cashBeanList.add(new CashBean(5, 50000));
        cashBeanList.add(new CashBean(10, 100000));
        cashBeanList.add(new CashBean(30, 300000));
        cashBeanList.add(new CashBean(50, 500000));
        cashBeanList.add(new CashBean(100, 1000000));
        cashBeanList.add(new CashBean(200, 2000000));

        inCashAdapter = new InCashAdapter(this, cashBeanList);
        // Six spans with every item taking two gives three tiers per row, so the six tiers fill
        // two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 2;
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvRecyclerView.setLayoutManager(layoutManager);
        mRvRecyclerView.addItemDecoration(new RecycleViewGridDivider());
        mRvRecyclerView.setAdapter(inCashAdapter);

        initItemClick();
    }

    private void initItemClick() {
        inCashAdapter.setmItemOnClickListener((view, list, viewHolder, position) -> {
            // For example, tapping the second tier sets coins to that CashBean's getCoins value
            // and shows it in the amount view before the flags are updated.
            coins = list.get(position).getCoins();
            mTvCashCoins.setText(coins + "");
            // Clears every other flag so exactly one tier stays selected, which onStart relies on
            // to restore coins.
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setFlag(true);
                } else {
                    list.get(i).setFlag(false);
                }
                inCashAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_wechat_account, R.id.btn_cash, R.id.tv_my_cash})
    void onClickView(View v) {
        onClick(v.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;

            case R.id.tv_wechat_account:
                //绑定微信
                Intent intent = new Intent(this, EditNameOrPhoneActivity.class);
                // Type 3 puts EditNameOrPhoneActivity in WeChat-binding mode.
                intent.putExtra("bindType", 3);
                startActivity(intent);
                break;

            // Sends the selected tier's coins as text; with nothing selected this is "0", which
            // onSuccess treats like the refresh.
            case R.id.btn_cash:
                //提现
                minePresenter.toWithDraw(coins + "");
                break;

            case R.id.tv_my_cash:
                Intent cashIntent = new Intent(this, WithdrawRecordActivity.class);
                startActivity(cashIntent);
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String apipath) {
        if (TextUtils.equals(apipath, "v1/my_wechat")) {
            if (object != null) {
                wechatId = ((WechatBean) object).getWechat();
                mTvWechatAccount.setText(wechatId);
                // Once an ID is shown, the row stops taking taps and loses its compound drawables,
                // so the binding screen can't be reopened from here.
                mTvWechatAccount.setClickable(false);
                mTvWechatAccount.setCompoundDrawables(null, null, null, null);
            } else {
                // A null reply means no account is shown, so the row keeps its click and displays
                // the bind prompt.
                mTvWechatAccount.setText(R.string.to_bind_wechat);
            }
        } else if (TextUtils.equals(apipath, "v1/my_withdraw")) {
            if (object != null) {
                SubmitCashBean cashBean = (SubmitCashBean) object;
                // Non-zero coins marks a cash-button request: status 1 shows the submitted popup,
                // and in either case the balance updates from getCurrent_coins.
                if (coins != 0) {
                    if (cashBean.getStatus() == 1) {
                        //成功
                        showPopupView(getResources().getString(R.string.submit_cash), false);
                    }
                    mTvMyCoins.setText(cashBean.getCurrent_coins() + "");
                } else {
                    mTvMyCoins.setText(cashBean.getCurrent_coins() + "");
                }
            } else {
                // Any null withdraw reply shows the not-enough-coins popup, including the reply to
                // the empty refresh sent from onStart.
                showPopupView(getResources().getString(R.string.coin_not_enough), false);
            }
        }
    }

    @Override
    public void fail(String error, String apipath) {
        // Errors from either request are only shown as a toast.
        ToastUtils.show(error);
    }

    private void showPopupView(String text, boolean backgroundAlpha) {
        // Each call builds a new PopupCenter and keeps it in promptPopup so onConfirm dismisses
        // that same instance.
        promptPopup = new PopupCenter(this, text, backgroundAlpha) {
            @Override
            protected void onConfirm() {
                InCashActivity.this.promptPopup.dismiss();
            }
        };
        promptPopup.showPopupWindow();
    }
}
