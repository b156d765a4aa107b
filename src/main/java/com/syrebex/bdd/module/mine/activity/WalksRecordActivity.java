/*
 * Shows the user's walk records in a vertical RecyclerView. initView attaches a WalkRecordsAdapter
 * over an empty list, and initPresenter asks MinePresenter for the records. When a reply arrives
 * with the url "v1/walk_record", onSuccess replaces the list and sets a new adapter over it, but
 * only if initView has already created the first adapter. The back arrow finishes the screen
 * through App's activity manager.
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
import com.syrebex.bdd.module.mine.adapter.WalkRecordsAdapter;
import com.syrebex.bdd.module.mine.bean.WalkRecordsBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class WalksRecordActivity extends BasicActivity implements IBaseViewIsFlay {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    private MinePresenter minePresenter;
    /**
     * Replaced, not appended to, on each reply; initView also reassigns it to a new empty list.
     */
    private List<WalkRecordsBean> walkRecordsList;
    private WalkRecordsAdapter walkRecordsAdapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_walk_record);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("步数记录");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        // Sends the request. The reply reaches onSuccess through the IBaseViewIsFlay registered on
        // the line above.
        minePresenter.getWalkRecords();
    }

    @Override
    public void initView() {
        super.initView();
        // Starting with an empty list lets the RecyclerView have an adapter before any data
        // arrives.
        walkRecordsList = new ArrayList<>();
        walkRecordsAdapter = new WalkRecordsAdapter(getContext(), walkRecordsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Vertical is set explicitly, so the records stack one per row.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvRecyclerView.setLayoutManager(linearLayoutManager);
        mRvRecyclerView.addItemDecoration(new RecycleViewDivider());
        mRvRecyclerView.setAdapter(walkRecordsAdapter);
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
        if (object != null && TextUtils.equals(url, "v1/walk_record")) {
            // The cast only checks that the object is a List; the element type is not checked at
            // this point.
            walkRecordsList = (List<WalkRecordsBean>) object;
            // When the reply comes before initView, the adapter is null, so the records are stored
            // but not shown. Each reply builds a fresh adapter instead of updating the old one.
            if (walkRecordsAdapter != null){
                walkRecordsAdapter = new WalkRecordsAdapter(getContext(),walkRecordsList);
                mRvRecyclerView.setAdapter(walkRecordsAdapter);
            }
        }
    }

    /**
     * Failures are ignored, so the list keeps whatever it last showed.
     */
    @Override
    public void fail(String msg, String tag) {

    }
}
