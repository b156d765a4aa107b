/*
 * Lists the user's withdrawal history. initView attaches a WithdrawRecordAdapter over an empty
 * list in a vertical RecyclerView, and initPresenter asks MinePresenter for the records. A reply
 * with the url "v1/my_withdraw_list" replaces both the list and the adapter. Unlike the walk
 * records screen, onSuccess does not check the old adapter first, so the reply is applied as long
 * as mRvRecyclerView is bound. The back arrow finishes the screen through App's activity manager.
 */
package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.adapter.WithdrawRecordAdapter;
import com.syrebex.bdd.module.mine.bean.WithdrawBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BasicActivity implements IBaseViewIsFlay {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    /**
     * Replaced by each successful reply; initView sets it to an empty list.
     */
    private List<WithdrawBean> withdrawBeanList;
    private MinePresenter minePresenter;
    private WithdrawRecordAdapter adapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw_record);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        // The title is a fixed literal rather than a string resource.
        mTvTitle.setText("提现历史");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        // The reply comes back through the IBaseViewIsFlay set on the line above, as onSuccess or
        // fail.
        minePresenter.getWithdrawRecords();
    }

    @Override
    public void initView() {
        super.initView();
        withdrawBeanList = new ArrayList<>();
        adapter = new WithdrawRecordAdapter(getContext(), withdrawBeanList);
        // The activity itself is the layout manager's context here, while the adapter gets
        // getContext().
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRecyclerView.setLayoutManager(linearLayoutManager);
        mRvRecyclerView.addItemDecoration(new RecycleViewDivider());
        mRvRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String url) {
        if (object != null && TextUtils.equals(url, "v1/my_withdraw_list")) {
            // The cast only checks for a List, not for its element type.
            withdrawBeanList = (List<WithdrawBean>) object;
            // A new adapter is built over the received list on every reply; the old adapter is
            // dropped instead of being notified.
            adapter = new WithdrawRecordAdapter(WithdrawRecordActivity.this, withdrawBeanList);
            mRvRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Failures are ignored, so the screen keeps showing its last list, or the empty one.
     */
    @Override
    public void fail(String msg, String tag) {

    }
}
