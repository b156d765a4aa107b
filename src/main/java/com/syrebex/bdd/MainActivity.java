/*
 * Hosts four tab fragments under a bottom bar: initContentView builds the bar from a menu
 * resource, and initView adds the first tab's fragment into main_fragment_layout and then swaps in
 * the matching fragment whenever a tab is selected. Each fragment field is filled on first use and
 * reused after that, so returning to a tab puts the same instance back rather than a new one. The
 * bar writes its selected tab into the saved state so it survives recreation. Analytics page
 * timing starts on resume and ends on pause.
 */
package com.syrebex.bdd;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.bowl.fragment.BowlFragment;
import com.syrebex.bdd.module.mine.fragment.MineFragment;
import com.syrebex.bdd.module.run.fragment.RunMakeMoneyFragment;
import com.syrebex.bdd.module.turntable.fragment.TurnTableFragment;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnMenuTabClickListener;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BasicActivity implements IBaseViewIsFlay {

    /**
     * Holds only the latest transaction; each helper begins and commits its own, and nothing reads
     * it afterward.
     */
    private FragmentTransaction transaction;
    private RunMakeMoneyFragment runMakeMoneyFragment;
    private TurnTableFragment turnTableFragment;
    private BowlFragment bowlFragment;
    private MineFragment mineFragment;

    private BottomBar mBottomBar;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        //集成BottomBar
        createBottomBar(savedInstanceState);

        //添加Activity
        App.getActivityManager().addActivity(this);

    }


    @Override
    protected void onStart() {
        super.onStart();
        initPopView(this);

    }

    public void initPopView(Activity activity) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume; the label must match the one given to
        // onPageStart for the two to pair.
        MobclickAgent.onPageEnd("BaseActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BaseActivity");
    }

    /**
     * 创建BottomBar
     *
     * @param savedInstanceState
     */
    private void createBottomBar(Bundle savedInstanceState) {
        // Passing savedInstanceState lets the bar restore the tab it stored in
        // onSaveInstanceState.
        mBottomBar = BottomBar.attach(this, savedInstanceState);
        mBottomBar.setMaxFixedTabs(4);
        mBottomBar.noTabletGoodness();
        mBottomBar.useFixedMode();
        // The menu's item ids tab1 to tab4 are the ids the listener in initView switches on.
        mBottomBar.setItems(R.menu.bottombar_menu);
    }

    @Override
    public void initView() {
        // Needs mBottomBar from initContentView. The first fragment is added, not replaced,
        // because the container starts empty.
        super.initView();
        //默认展示签到赚钱首页
        if (runMakeMoneyFragment == null) {
            runMakeMoneyFragment = RunMakeMoneyFragment.newInstance();
        }
        defaultFragment(runMakeMoneyFragment);

        //底部按键监听
        mBottomBar.setOnMenuTabClickListener(new OnMenuTabClickListener() {
            @Override
            public void onMenuTabSelected(@IdRes int itemId) {
                switch (itemId) {
                    case R.id.tab1:
                        // All four branches apply the same transparent status bar setup and differ
                        // only in which cached fragment they create or show.
                        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                        if (runMakeMoneyFragment == null) {
                            runMakeMoneyFragment = RunMakeMoneyFragment.newInstance();
                        }
                        replaceFragment(runMakeMoneyFragment);
                        break;
                    case R.id.tab2:
                        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                        //判断展示哪个fragment
                        if (turnTableFragment == null) {
                            turnTableFragment = TurnTableFragment.newInstance();
                        }
                        replaceFragment(turnTableFragment);
                        break;
                    case R.id.tab3:
                        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                        //判断展示哪个fragment
                        if (bowlFragment == null) {
                            bowlFragment = BowlFragment.newInstance();
                        }
                        replaceFragment(bowlFragment);
                        break;
                    case R.id.tab4:
                        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
                        //判断展示哪个fragment
                        if (mineFragment == null) {
                            mineFragment = MineFragment.newInstance();
                        }
                        replaceFragment(mineFragment);

                        break;
                }
            }

            @Override
            public void onMenuTabReSelected(@IdRes int itemId) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Necessary to restore the BottomBar's state, otherwise we would lose the current tab.
        mBottomBar.onSaveInstanceState(outState);
    }


    /**
     * replace removes whatever sits in main_fragment_layout, including the fragment added by
     * defaultFragment, then adds this one; commit schedules the change instead of running it at
     * once.
     */
    private void replaceFragment(Fragment fragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fragment_layout, fragment);
        transaction.commit();
    }

    /**
     * add leaves any fragment already in the container in place, so it suits only the empty
     * container at startup.
     */
    private void defaultFragment(Fragment fragment) {
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onSuccess(Object data, String tag) {

    }

    @Override
    public void fail(String msg, String tag) {

    }
}
