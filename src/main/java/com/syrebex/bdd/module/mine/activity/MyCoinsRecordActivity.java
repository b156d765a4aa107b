/*
 * Lists the user's coin records in a vertical RecyclerView, fetched through MinePresenter when the
 * presenter is set up. initView installs an adapter over an empty list, and onSuccess swaps in a
 * new adapter over the list returned for the v1/my_coins path. Only the back view handles taps.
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
import com.syrebex.bdd.module.mine.adapter.CoinsRecordsAdapter;
import com.syrebex.bdd.module.mine.bean.GetCoinsBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MyCoinsRecordActivity extends BasicActivity implements IBaseViewIsFlay {
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private CoinsRecordsAdapter coinsRecordsAdapter;
    private MinePresenter minePresenter;
    private List<GetCoinsBean> getCoinsList;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_coins_record);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();

        mTvTitle.setText("金币记录");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        // Records are requested only here; nothing reloads them later.
        minePresenter.getCoinsRecords();
    }

    @Override
    public void initView() {
        super.initView();
        // Starts empty, so the list shows nothing until the reply arrives.
        getCoinsList = new ArrayList<>();
        coinsRecordsAdapter = new CoinsRecordsAdapter(getContext(), getCoinsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvRecyclerView.setLayoutManager(layoutManager);
        mRvRecyclerView.addItemDecoration(new RecycleViewDivider());
        mRvRecyclerView.setAdapter(coinsRecordsAdapter);
    }

    @OnClick({R.id.iv_back})
    void onClickView(View v) {
        onClick(v.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String apipath) {
        if (object != null) {
            if (TextUtils.equals(apipath, "v1/my_coins")) {
                // The cast is unchecked; the reply for this path is taken as a list of
                // GetCoinsBean.
                getCoinsList = ((List<GetCoinsBean>) object);
                // A null adapter means initView hasn't run yet, so the reply is skipped rather
                // than touching an unbound RecyclerView.
                if (coinsRecordsAdapter != null) {
                    // A fresh adapter is built rather than updating the old one, since
                    // getCoinsList now points at the new list object.
                    coinsRecordsAdapter = new CoinsRecordsAdapter(getContext(), getCoinsList);
                    mRvRecyclerView.setAdapter(coinsRecordsAdapter);
                }
            }
        }
    }

    /**
     * Failures are ignored, and the list keeps whatever it last showed.
     */
    @Override
    public void fail(String error, String apipath) {

    }
}
