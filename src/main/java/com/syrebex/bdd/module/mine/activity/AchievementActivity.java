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
import com.syrebex.bdd.module.mine.adapter.AcheievementAdapter;
import com.syrebex.bdd.module.mine.adapter.AcheievementListAdapter;
import com.syrebex.bdd.module.mine.bean.AchievementBean;
import com.syrebex.bdd.module.mine.bean.AchievementsListBean;
import com.syrebex.bdd.module.mine.presenter.MinePresenter;
import com.syrebex.bdd.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's achievement groups, requested once when the presenter is created.
 */
public class AchievementActivity extends BasicActivity implements IBaseViewIsFlay {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRvRecyclerView;
    private MinePresenter minePresenter;
    private List<AchievementsListBean> achievementsList;
    private AcheievementAdapter acheievementAdapter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_achievement);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("我的成就");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        minePresenter = new MinePresenter(this);
        minePresenter.setmBaseViewIsFlay(this);
        // The reply arrives through onSuccess under url v1/my_achievement.
        minePresenter.myAchievements();
    }

    @Override
    public void initView() {
        super.initView();
        // Starts with an empty list so the view has an adapter before any data arrives.
        achievementsList = new ArrayList<>();
        acheievementAdapter = new AcheievementAdapter(getContext(), achievementsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvRecyclerView.setLayoutManager(linearLayoutManager);
        mRvRecyclerView.setAdapter(acheievementAdapter);
        // The listener is static in AcheievementListAdapter, so setting it through this instance
        // covers the cell adapters that AcheievementAdapter creates for every group. Only
        // completed items are tappable.
        new AcheievementListAdapter(getContext(), new ArrayList<>()).setmItemOnClickListener(
                (view, holder, position) -> ToastUtils.show(holder.mTvTitle.getText() + " 已完成"));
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
        // Replies for other urls and null results are ignored.
        if (object != null && TextUtils.equals(url, "v1/my_achievement")) {
            // achievements_list stays null when the reply leaves it out; the old list is kept then.
            List<AchievementsListBean> list = ((AchievementBean) object).getAchievements_list();
            if (list != null && acheievementAdapter != null) {
                achievementsList = list;
                acheievementAdapter = new AcheievementAdapter(getContext(), achievementsList);
                mRvRecyclerView.setAdapter(acheievementAdapter);
            }
        }
    }

    @Override
    public void fail(String msg, String url) {
        ToastUtils.show(msg);
    }
}
