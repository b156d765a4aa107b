/*
 * Shows today's step count from a bound step-counter service alongside the server's reward state
 * for a walk task and a run task, and lets the user claim coins and start tasks. initView starts
 * and binds the step service; once connected, the current steps go to the presenter through
 * refreshStep, and a one-second poll on mDelayHandler refreshes the UI whenever the count changes.
 * Presenter replies return through onSuccess or fail, told apart by endpoint tag. The "v1/qbz"
 * state reply fills runMakeBean, the task buttons, the water-drop coin views and the new-user gift
 * prompt. Coin claims end in the "v1/get_coins" reply, which re-queries state and may open the ad
 * page with the claimed amount and the URL that onAdResponse cached.
 */
package com.syrebex.bdd.module.run.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.ad.AdBean;
import com.syrebex.bdd.ad.AdListener;
import com.syrebex.bdd.ad.AdViewActivity;
import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BaseFragment;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.run.bean.GetPageBean;
import com.syrebex.bdd.module.run.bean.RunMakeBean;
import com.syrebex.bdd.module.run.presenter.RunPresenter;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.DeviceUtils;
import com.syrebex.bdd.utils.ImageLoadProxyUtils;
import com.syrebex.bdd.utils.JsonUtils;
import com.syrebex.bdd.utils.LogEventUtils;
import com.syrebex.bdd.utils.LogUtils;
import com.syrebex.bdd.utils.SpUtil;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.view.AdsPopupCenter;
import com.syrebex.bdd.view.GlideImageLoader;
import com.syrebex.bdd.view.PopupCenter;
import com.syrebex.bdd.view.ScrollingImageView;
import com.syrebex.bdd.view.water.WaterContainer;
import com.syrebex.bdd.view.water.WaterView;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.SportStepJsonUtils;
import com.today.step.lib.TodayStepService;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RunMakeMoneyFragment extends BaseFragment implements IBaseViewIsFlay, AdListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Prefix for the step log written by updateStepCount.
     */
    private static String TAG = "RunMakeMoneyFragment：";
    /**
     * Message code that TodayStepCounterCall handles; each handled message schedules the next one,
     * which forms the poll loop.
     */
    private static final int REFRESH_STEP_WHAT = 1000;
    private static final int HANDLER_SHOW = 1001;
    /**
     * 踏的总步数
     */
    private int mStepSum;
    /**
     * 用来跟计步传感应交互
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Delay in milliseconds between step polls.
     */
    private long TIME_INTERVAL_REFRESH = 1000;
    /**
     * Its messages are handled by TodayStepCounterCall; keeping the poll on its own handler lets
     * onDestroy cancel every pending poll with one removeCallbacksAndMessages(null).
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    /**
     * Set to true after the first read in onServiceConnected and cleared by the poll once the
     * count changes.
     */
    private boolean stepInit;
    /**
     * 专门处理UI变化等操作
     */
    private Handler handler = new Handler(msg -> false);
    /**
     * Holds the connection passed to bindService, so that onDestroy can unbind exactly that
     * connection.
     */
    private ServiceConnection stepConnection;
    /**
     * 按钮下方的规则
     */
    @BindView(R.id.tv_bonus_notes)
    TextView mTvBonusNote;
    @BindView(R.id.btn_walk_status)
    Button mBtnWalkStatus;
    @BindView(R.id.btn_run_status)
    Button mBtnRunStatus;
    @BindView(R.id.textRight)
    TextView mTextRight;
    @BindView(R.id.textLeft)
    TextView mTextLeft;
    @BindView(R.id.tv_walk_coins_num)
    TextView mTvWalkCoins;
    @BindView(R.id.tv_run_coins_num)
    TextView mTvRunCoins;
    @BindView(R.id.tv_walkmiles)
    TextView mTvWalkMiles;
    @BindView(R.id.tv_steps_minutes)
    TextView mTvStepsMinutes;
    @BindView(R.id.tv_calories_num)
    TextView mTvCaloriesNum;

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.scrollImageView)
    ScrollingImageView mScrollImageView;
    @BindView(R.id.tv_now_step)
    TextView mTvNowStep;
    @BindView(R.id.step_textview)
    TextView mStepTextView;

    @BindView(R.id.banner1)
    Banner mBanner;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_name)
    Button mBtnName;
    @BindView(R.id.relative)
    WaterContainer relative;
    /**
     * 水滴控件
     */
    WaterView waterView;
    /**
     * 弹窗
     */
    private PopupCenter promptPopup;
    /**
     * The walk and run figures below are copied from runMakeBean in setWalkOrRun. They feed both
     * the rule popups and the balance checks in onClick, and all stay 0 until the first "v1/qbz"
     * reply.
     */
    private int walkMinute;
    private int runMinute;
    private int walkStepTarget;
    private int runStepTarget;
    private int walkDeductionAmout;
    private int runDeductionAmout;
    private int walkReward;
    private int runReward;
    /**
     * 0 means the task can be started. 1 means it is in progress and blocks starting either task.
     * 2 and 3 are further states that leave the button disabled.
     */
    private int walkStatus;
    private int runStatus;
    /**
     * Derived from mStepSum by SportStepJsonUtils and sent with refreshStep. They stay null until
     * the service first connects, so a pull-to-refresh before that sends null values with a step
     * count of 0.
     */
    private String walkMiles;
    private String burnCalories;
    private RunMakeBean runMakeBean;
    private RunPresenter presenter;
    private AdsPopupCenter adsPopupCenter;
    /**
     * 1-走路， 2-跑步
     */
    private String walkOrRunType = "";
    /**
     * Ad URL from the latest ad reply, passed to AdViewActivity as URL_NAME; null until an ad
     * reply with a body arrives.
     */
    private String url;

    /**
     * Nonzero only while the latest "v1/qbz" reply has need_get == 1. It decides whether btn_name
     * claims coins or only re-sends steps, and setCoinsNum maps ids 5 to 8 to fixed amounts.
     */
    private int coinsId;
    /**
     * Coin amounts shown in the four water drops at positions 1 to 4; a value of 0 means that drop
     * is not added.
     */
    private int rand1_coins;
    private int rand2_coins;
    private int rand3_coins;
    private int rand4_coins;
    /**
     * Position of the last tapped drop. It stays 0 until a drop is tapped and is not reset after a
     * claim.
     */
    private int waterPosition;
    private int myGoldCoins;
    private int receivedGift;
    private int newUserGiftNum;
    /**
     * Set to 1001 while the new-user gift is unclaimed; the prompt confirm claims with it and
     * clears it.
     */
    private int newUserCoinsId;
    private int needGet;
    /**
     * Counts handled "v1/qbz" replies since initView so that drops are added only once per view;
     * later refreshes would otherwise stack duplicate drops.
     */
    private int isShowWater;

    public static RunMakeMoneyFragment newInstance() {
        return new RunMakeMoneyFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Reset so that the first state reply for this view adds its water drops again.
        isShowWater = 0;
        mLayoutRefresh.setOnRefreshListener(this);
        // The presenter has to exist before startStepService, because the connection callback
        // calls refreshStep on it.
        presenter = new RunPresenter(getActivity());
        presenter.setmBaseViewIsFlay(this);
        setBanner();
        //随机展示广告
        randomShowAds();

        startStepService();
    }

    /**
     * Does nothing while the stored ADS_ENABLE flag is 0. Otherwise it opens AdViewActivity only
     * when the random value is even, the launch state read under key "0" equals "2", and the
     * cached SP_URL contains "mp4".
     */
    private void randomShowAds() {
        if (SpUtil.readInt("ADS_ENABLE") == 0) {
            return;
        }
        String launchState = SpUtil.readString("0");
        int randNum = AppUtil.radomInt();
        if (randNum % 2 == 0 && launchState.equals("2")) {
            // run() is called directly rather than start(), so no thread is created: the lambda
            // runs on the calling thread, and runOnUiThread executes the block at once when that
            // is the UI thread.
            new Thread(() -> getActivity().runOnUiThread(() -> {
                if (!SpUtil.readString("SP_URL").contains("mp4"))
                    return;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startActivity(new Intent(getActivity(), AdViewActivity.class).putExtra("2", "1_1"));
                }
            })).run();
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_run;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the scrolling background that onStop halted.
        if (mScrollImageView != null) {
            mScrollImageView.start();
        }
        //用来判断服务是否运行.
        boolean isServiceRun = AppUtil.isServiceRunning(getActivity(), "com.today.step.lib.TodayStepService");
        if (isServiceRun) {
            LogUtils.d("SERVICE IS RUNNING");
            LogEventUtils.logStepServiceIsOpen(getActivity(), true);
        } else {
            LogUtils.d("SERVICE IS NOT RUNNING");
            LogEventUtils.logStepServiceIsOpen(getActivity(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The listener is registered again on each resume, before the request, so that the
            // reply to request "2" reaches onAdResponse and refreshes url.
            HttpUtil.setAdListener(this);
            HttpUtil.requestAd(getActivity(), "2", "");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //监听返回键
        getFocus();
    }

    //监听返回键
    private void getFocus() {
        // A view's OnKeyListener receives key events only while the view holds focus, so it is
        // made focusable in touch mode and focused before the listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                // 广告弹窗显示时拦截返回键
                if (adsPopupCenter != null && adsPopupCenter.isShowing())
                    return true;
            }
            // Returning false passes every other key, including back when no ad popup is showing,
            // on to the host.
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses banner autoplay and the scrolling image while the fragment is not visible.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        if (mScrollImageView != null) {
            mScrollImageView.stop();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_name, R.id.btn_run_status, R.id.btn_walk_status, R.id.tv_walk, R.id.tv_run, R.id.textLeft, R.id.iv_invited_friends, R.id.tv_finish_task})
    void onClickView(View view) {
        // Butter Knife delivers the listed view ids here; the id-based switch in onClick does the
        // routing.
        onClick(view.getId());
    }

    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.tv_walk:
            case R.id.tv_finish_task:
                // The rule text concatenates string resources with the current walk minutes, step
                // target, reward and deduction. For example, with values 30, 3000, 50 and 100 each
                // number lands between its resource strings.
                showPopupView(getResources().getString(R.string.text) + walkMinute
                        + getResources().getString(R.string.text1) + walkStepTarget
                        + getResources().getString(R.string.text2) + walkReward
                        + getResources().getString(R.string.text3) + walkDeductionAmout
                        + getResources().getString(R.string.text4), false);
                break;
            case R.id.tv_run:
            case R.id.tv_finish_run:
                showPopupView(getResources().getString(R.string.text) + runMinute
                        + getResources().getString(R.string.text5) + runStepTarget
                        + getResources().getString(R.string.text2) + runReward
                        + getResources().getString(R.string.text3) + runDeductionAmout
                        + getResources().getString(R.string.text4), false);
                break;
            /**
             * 领取不同金币类型
             */
            case R.id.btn_name:
                // With need_get == 1 the button claims coinsId, and the reply is handled under
                // "v1/get_coins"; otherwise it only re-sends the local step data.
                if (coinsId != 0) {
                    presenter.getCoins(String.valueOf(coinsId), 0);
                } else {
                    presenter.refreshStep(String.valueOf(mStepSum), burnCalories, walkMiles);
                }
                break;
            case R.id.textLeft:
                // The page content comes back under "v1/get_page" and is shown in a popup.
                presenter.getPage(1);
                break;
            case R.id.btn_walk_status:
                // For example, a balance of 50 against a deduction of 100 shows the not-enough
                // message. A balance of 0 is refused even when the deduction is 0.
                if (myGoldCoins < walkDeductionAmout || myGoldCoins <= 0) {
                    showPopupView(getResources().getString(R.string.coins_not_enough) + walkDeductionAmout + getResources().getString(R.string.coins_not_enough2), false);
                    return;
                }
                // Only one task may run at a time, so an in-progress status on either side blocks
                // starting the other.
                if (walkStatus == 1 || runStatus == 1) {
                    showPopupView(getResources().getString(R.string.task_not_ending), false);
                } else {
                    walkOrRunType = "1";
                    presenter.runOrWalk(String.valueOf(mStepSum), walkOrRunType);
                }
                break;
            case R.id.btn_run_status:
                if (myGoldCoins < runDeductionAmout || myGoldCoins <= 0) {
                    showPopupView(getResources().getString(R.string.coins_not_enough) + runDeductionAmout + getResources().getString(R.string.coins_not_enough2), false);
                    return;
                }
                if (walkStatus == 1 || runStatus == 1) {
                    showPopupView(getResources().getString(R.string.task_not_ending), false);
                } else {
                    walkOrRunType = "2";
                    presenter.runOrWalk(String.valueOf(mStepSum), walkOrRunType);
                }
                break;
            case R.id.iv_invited_friends:
                //邀请好友
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startActivity(new Intent(getActivity(), AdvitedFriendsActivity.class));
                }
                break;

        }
    }

    //tt穿山甲广告验证后的操作
    private void initTTadVerify() {
        setmItemOnClickListener(new ItemOnClickListener() {
            @Override
            public void itemOnClickListener() {
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        //触发刷新 请求服务器
        presenter.refreshStep(String.valueOf(mStepSum), burnCalories, walkMiles);
    }

    @Override
    public void onSuccess(Object data, String tag) {
        // A failed cast or any other exception inside a branch is only logged, so the remaining
        // steps of that branch are skipped.
        try {
            // Each endpoint's response is told apart by its tag.
            if (TextUtils.equals(tag, "v1/qbz")) {
                // "v1/qbz" is the full state reply; it sets the balance, the claim button, the
                // daily figures and both task buttons, and shows the gift prompt.
                runMakeBean = (RunMakeBean) data;
                int nowStep = runMakeBean.getNow_step();
                if (mProgressBar != null)
                    mProgressBar.setProgress(nowStep);
                String bonusNotes = runMakeBean.getBonus_notes();
                if (!TextUtils.isEmpty(bonusNotes) && mTvBonusNote != null) {
                    mTvBonusNote.setVisibility(View.VISIBLE);
                    mTvBonusNote.setText(bonusNotes);
                }
                if (mTextLeft != null) {
                    mTextLeft.setText("什么是步兜兜?");
                }
                //我的总金币
                myGoldCoins = runMakeBean.getMy_gold_coins();
                if (isShowWater == 0) {
                    isShowWater = isShowWater + 1;
                    //添加水滴控件
                    setWaterContainer();
                }

                if (mBtnName != null) {
                    mBtnName.setText(runMakeBean.getButton_name());
                }
                needGet = runMakeBean.getNeed_get();
                // For example, need_get = 1 with type id 6 makes btn_name claim id 6, and
                // setCoinsNum then credits 100 for it.
                if (needGet == 1) {
                    //领取步兜兜
                    coinsId = runMakeBean.getGet_coins_type_id();
                } else {
                    coinsId = 0;
                }
                if (mTvWalkMiles != null) {
                    mTvWalkMiles.setText(runMakeBean.getToday_step_mileage());
                }
                if (mTvStepsMinutes != null) {
                    mTvStepsMinutes.setText(String.valueOf(runMakeBean.getToday_step_minute()));
                }
                if (mTvCaloriesNum != null) {
                    mTvCaloriesNum.setText(String.valueOf(runMakeBean.getToday_calorie()));
                }

                //设置走路和跑步任务的状态
                setWalkOrRun();

                //首次领取新用户金币弹窗
                getNewUserGift();

            } else if (TextUtils.equals(tag, "v1/dongdong")) {//走路跑步
                // State is fetched again so the server's statuses take over, while the started
                // button shows the in-progress text and is disabled right away.
                presenter.queryRunMoney();
                if (walkOrRunType.equals("1")) {
                    mBtnWalkStatus.setText(getResources().getString(R.string.walkstatus2));
                    setWalkBg();
                } else if (walkOrRunType.equals("2")) {
                    mBtnRunStatus.setText(getResources().getString(R.string.walkstatus2));
                    setRunBg();
                }

            } else if (TextUtils.equals(tag, "v1/step")) {
                //刷新步数数据回调
                if (mLayoutRefresh != null) {
                    mLayoutRefresh.setRefreshing(false);
                }
                // After the server stores the steps, fresh state is requested, which arrives as
                // another "v1/qbz" reply.
                if (presenter != null)
                    presenter.queryRunMoney();
            } else if (TextUtils.equals(tag, "v1/get_coins")) {
                //领取金币完成后回调
                int coins = 0;
                setCoinsNum(coins);

            } else if (TextUtils.equals(tag, "v1/get_page")) {
                //服务器下发的提示信息
                GetPageBean getPageBean = (GetPageBean) data;
                String html = getPageBean.getContent();
                if (!TextUtils.isEmpty(html)) {
                    // A fixed substring in the server text is swapped for another before display.
                    html = html.replace("趣步赚", "步兜兜");
                }
                //展示弹窗
                showPopupView(html, false);
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }

    /**
     * The amount comes from the last tapped drop, then ids 5 to 8 override it. Example:
     * waterPosition 2 with rand2_coins 30 gives 30, but coinsId 7 gives 120. Because waterPosition
     * is kept, a later claim with another id still reports that drop's amount.
     */
    private void setCoinsNum(int coins) {
        switch (waterPosition) {
            case 1:
                coins = rand1_coins;
                break;
            case 2:
                coins = rand2_coins;
                break;
            case 3:
                coins = rand3_coins;
                break;
            case 4:
                coins = rand4_coins;
                break;
            default:
                break;
        }
        switch (coinsId) {
            case 5:
                coins = 80;
                break;
            case 6:
                coins = 100;
                break;
            case 7:
                coins = 120;
                break;
            case 8:
                coins = 130;
                break;

        }

        // A result of 0 means no drop was tapped and coinsId is outside 5 to 8; then neither the
        // re-query nor the ad page happens.
        if (coins != 0) {
            //刷新金币数据
            presenter.queryRunMoney();
            //打开广告页，并带上领取的金币数量
            if (SpUtil.readInt("ADS_ENABLE") == 0) {
                return;
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                // The "2" extra carries the int 0 here, while randomShowAds puts the string "1_1"
                // under the same key.
                startActivity(new Intent(getActivity(), AdViewActivity.class).
                        putExtra("2", 0)
                        .putExtra("URL_NAME", url)
                        .putExtra("COIN_NUM", coins)
                        .putExtra("GOID_COINS", myGoldCoins)
                        .putExtra("IS_SIGN", false)
                );
            }
        }


    }


    /**
     * 接口请求失败
     *
     * @param message
     */
    @Override
    public void fail(String message, String tag) {
        // Only the "v1/step" request drives the refresh spinner, so only that tag stops it. Every
        // failure shows the message as a toast.
        if (TextUtils.equals(tag, "v1/step")) {
            if (mLayoutRefresh != null) {
                mLayoutRefresh.setRefreshing(false);
            }
        }
        ToastUtils.show(message);
    }

    @Override
    public void onAdResponse(Response response, String tag) {
        try {
            String jsonData = null;
            if (response.body() != null) {
                // The body can be read only once, so it is read into jsonData and parsed from
                // there. Only the URL is kept; parse errors are printed and leave url unchanged.
                jsonData = response.body().string();
            }
            if (!TextUtils.isEmpty(jsonData)) {
                AdBean bean = JsonUtils.getObject(jsonData, AdBean.class);
                url = bean.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailure(IOException e) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The step poll, the one-second timer and the service binding end with the fragment; a
        // new view starts them again through startStepService.
        mDelayHandler.removeCallbacksAndMessages(null);
        mHandle.removeCallbacks(timerRunnable);
        if (stepConnection != null) {
            // Unbinding goes through the application context because the bind was made on it.
            // Nulling the reference prevents a second unbind.
            App.getContext().unbindService(stepConnection);
            stepConnection = null;
        }
    }

    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // While the interface is null the loop keeps rescheduling without reading, so it
            // survives until the service connects or onDestroy clears it.
            if (msg.what == REFRESH_STEP_WHAT) {
                //定时获取计步数据刷新UI
                if (null != iSportStepInterface) {
                    int step = 0;
                    try {
                        // A RemoteException leaves step at 0, which counts as a change unless
                        // mStepSum is already 0.
                        step = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    // Only a changed count recomputes calories and distance and updates the UI and
                    // analytics, so an idle user costs no work each second.
                    if (mStepSum != step) {
                        mStepSum = step;
                        burnCalories = SportStepJsonUtils.getCalorieByStep(mStepSum);
                        walkMiles = SportStepJsonUtils.getDistanceByStep(mStepSum);
                        stepInit = false;
                        updateStepCount();
                    }
                }
                // The next poll is scheduled whether or not the count changed.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }

    }

    /**
     * 服务
     */

    private void startStepService() {
        // The service is started as well as bound, so it keeps running after this fragment
        // unbinds; BIND_AUTO_CREATE creates it for the bind if needed.
        Intent intent = new Intent(getActivity(), TodayStepService.class);
        App.getContext().startService(intent);
        App.getContext().bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    // The count, calories and distance are saved in SpUtil so that
                    // onServiceDisconnected can resend the last known values after the service is
                    // gone.
                    SpUtil.writeString("STEP_NUMBER", String.valueOf(mStepSum));
                    burnCalories = SportStepJsonUtils.getCalorieByStep(mStepSum);
                    SpUtil.writeString("STEP_CALORIES", burnCalories);
                    walkMiles = SportStepJsonUtils.getDistanceByStep(mStepSum);
                    SpUtil.writeString("STEP_MILES", walkMiles);
                    stepInit = true;
                    LogEventUtils.logStepServiceIsOpen(getActivity(), true);
                    updateStepCount();
                    // First server sync with the freshly read count; its reply triggers the state
                    // query under "v1/step".
                    presenter.refreshStep(String.valueOf(mStepSum), burnCalories, walkMiles);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // The poll starts only after a connection, since before that there is no interface
                // to read from.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);


            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                try {
                    LogEventUtils.logStepServiceIsOpen(getActivity(), false);
                    // Without a live service, the values last saved in onServiceConnected are sent
                    // instead of the in-memory fields.
                    presenter.refreshStep(SpUtil.readString("STEP_NUMBER"), SpUtil.readString("STEP_CALORIES"), SpUtil.readString("STEP_MILES"));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }, Context.BIND_AUTO_CREATE);
        // Starts the one-second timer together with the service; it is stopped in onDestroy.
        mHandle.post(timerRunnable);
    }

    /**
     * Pushes the local count and its derived distance and calories into the views and analytics.
     * The distance and calorie views are also written from server values in onSuccess, and the
     * latest write wins.
     */
    private void updateStepCount() {
        Log.e(TAG, "updateStepCount : " + mStepSum);
        if (mTvNowStep != null) {
            mTvNowStep.setText(mStepSum + "步");
        }
        if (mStepTextView != null) {
            mStepTextView.setText(mStepSum + "");
        }
        if (mProgressBar != null) {
            mProgressBar.setProgress(mStepSum);
        }
        if (mTvWalkMiles != null) {
            mTvWalkMiles.setText(walkMiles);
        }
        if (mTvCaloriesNum != null) {
            mTvCaloriesNum.setText(burnCalories);
        }

        //收集步数到友盟统计
        logEventStep(getActivity(), mStepSum);
    }

    /**
     * Static, so it uses no fragment state: it sends the step count and the stored token as the
     * "updateStepCount" event through the analytics SDK.
     */
    public static void logEventStep(Activity context, int nowStep) {
        Map<String, Object> map = new HashMap<>();
        map.put("nowStep", nowStep);
        map.put("userToken", SpUtil.readString("TOKEN"));
        MobclickAgent.onEventObject(context, "updateStepCount", map);
    }

    /**
     * 设置走路和跑步任务的状态
     */
    private void setWalkOrRun() {
        try {
            // Catching here means a bad field leaves the remaining walk and run values from the
            // previous reply.
            walkMinute = runMakeBean.getWalk_minute();
            walkStepTarget = runMakeBean.getWalk_step_target();
            walkDeductionAmout = runMakeBean.getWalk_deduction_amout();
            walkReward = runMakeBean.getWalk_reward();
            if (mTvWalkCoins != null) {
                mTvWalkCoins.setText(String.valueOf(walkReward));
            }
            walkStatus = runMakeBean.getWalk_reward_status();
            //0-按钮可点击，1/2/3-按钮不可点击
            switch (walkStatus) {
                // Status 0 restores the start text and the clickable blue background. Statuses 1
                // to 3 each set their own text and then disable the button; any other value
                // changes nothing.
                case 0:
                    setWalkingBg();
                    break;
                case 1:
                    if (mBtnWalkStatus != null) {
                        // getResources throws when the fragment is not attached, so the text is
                        // set only while isAdded.
                        if (isAdded()) {
                            mBtnWalkStatus.setText(getResources().getString(R.string.walkstatus2));
                        }
                    }
                    setWalkBg();
                    break;
                case 2:
                    if (mBtnWalkStatus != null) {
                        if (isAdded()) {
                            mBtnWalkStatus.setText(getResources().getString(R.string.walkstatus3));
                        }
                    }
                    setWalkBg();
                    break;
                case 3:
                    if (mBtnWalkStatus != null) {
                        if (isAdded()) {
                            mBtnWalkStatus.setText(getResources().getString(R.string.walkstatus4));
                        }
                    }
                    setWalkBg();
                    break;
                default:
                    break;
            }

            // The run block mirrors the walk block. For example, runStatus 2 shows walkstatus3
            // text on the run button and disables it.
            runMinute = runMakeBean.getRun_minute();
            runStepTarget = runMakeBean.getRun_setp_target();
            runDeductionAmout = runMakeBean.getRun_deduction_amout();
            runReward = runMakeBean.getRun_reward();
            if (mTvRunCoins != null) {
                mTvRunCoins.setText(String.valueOf(runReward));
            }
            runStatus = runMakeBean.getRun_reward_status();
            //0-按钮可点击，1/2/3-按钮不可点击
            switch (runStatus) {
                case 0:
                    setRunningBg();
                    break;
                case 1:
                    if (mBtnRunStatus != null) {
                        if (isAdded()) {
                            mBtnRunStatus.setText(getResources().getString(R.string.walkstatus2));
                        }
                    }
                    setRunBg();
                    break;
                case 2:
                    if (mBtnRunStatus != null) {
                        if (isAdded()) {
                            mBtnRunStatus.setText(getResources().getString(R.string.walkstatus3));
                        }
                    }
                    setRunBg();
                    break;
                case 3:
                    if (mBtnRunStatus != null) {
                        if (isAdded()) {
                            mBtnRunStatus.setText(getResources().getString(R.string.walkstatus4));
                        }
                    }
                    setRunBg();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Enables the run button with its start text; setRunBg is the disabling counterpart and leaves
     * the text to the caller.
     */
    private void setRunningBg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mBtnRunStatus != null) {
                if (isAdded()) {
                    mBtnRunStatus.setText(getResources().getString(R.string.walkstatus1));
                    mBtnRunStatus.setClickable(true);
                    mBtnRunStatus.setBackgroundResource(R.drawable.gradient_blue);
                }
            }
        }
    }

    private void setWalkingBg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mBtnWalkStatus != null) {
                if (isAdded()) {
                    mBtnWalkStatus.setText(getResources().getString(R.string.walkstatus1));
                    mBtnWalkStatus.setClickable(true);
                    mBtnWalkStatus.setBackgroundResource(R.drawable.gradient_blue);
                }
            }
        }
    }

    /**
     * Disables the walk button and switches it to the transparent background, keeping whatever
     * text was set before.
     */
    private void setWalkBg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mBtnWalkStatus != null) {
                if (isAdded()) {
                    mBtnWalkStatus.setClickable(false);
                    mBtnWalkStatus.setBackgroundResource(R.drawable.gradient_blue_transparent);
                }
            }
        }
    }

    private void setRunBg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mBtnRunStatus != null) {
                if (isAdded()) {
                    mBtnRunStatus.setClickable(false);
                    mBtnRunStatus.setBackgroundResource(R.drawable.gradient_blue_transparent);
                }
            }
        }
    }

    /**
     * 新用户首次登录获赠金币
     */
    private void getNewUserGift() {
        // Every state reply with is_received_gift 0 re-arms the claim id and shows the prompt
        // again, until the server marks the gift as received.
        receivedGift = runMakeBean.getIs_received_gift();
        newUserGiftNum = runMakeBean.getNew_user_gift();
        if (receivedGift == 0) {
            newUserCoinsId = 1001;
            if (getActivity() != null && !getActivity().isFinishing()) {
                // A short worker thread hands the prompt to the UI thread, so it is shown after
                // the current reply handling.
                new Thread(() -> getActivity().runOnUiThread(() -> showPopupView(getResources().getString(R.string.new_user_text1) + newUserGiftNum + getResources().getString(R.string.new_user_text2), false))).start();
            }

        }
    }

    /**
     * 展示提示弹窗
     *
     * @param msg 提示内容
     */
    private void showPopupView(String msg, boolean isCoinButton) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Each call builds a new popup, and promptPopup keeps only the latest one, which its
            // own confirm dismisses.
            promptPopup = new PopupCenter(getActivity(), msg, isCoinButton) {
                @Override
                protected void onConfirm() {
                    promptPopup.dismiss();
                    // Claims the gift only after a prompt confirm, never by the prompt being
                    // shown, and only once: later prompts no longer claim it.
                    if (newUserCoinsId == 1001) {
                        presenter.getCoins(String.valueOf(newUserCoinsId), 0);
                        newUserCoinsId = 0;
                    }
                }
            };
            promptPopup.showPopupWindow();
        }
    }

    private void showAdsPopview(Activity activity, String id, int type, int count, double sec) {
    }

    /**
     * Stops the timer from rescheduling once true.
     */
    private boolean isPause;
    private long elapsedMillis;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs timerRunnable.
     */
    private Handler mHandle = new Handler();
    /**
     * 每秒计时一次，暂停时停止
     */
    private Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Counts ticks rather than measured time: after five ticks it holds 5000, whatever the
            // real delays were.
            elapsedMillis += 1000;
            if (!isPause) {
                mHandle.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Drops go to the left at x 20 or the right at x screenWidth - 185, and at y 120 or 350. For
     * example, a width of 1080 puts the right drops at x 895. Drops with 0 coins are skipped.
     */
    private void setWaterContainer() {
        int screenWidth = DeviceUtils.getScreenWidth(getActivity());
        rand1_coins = runMakeBean.getRand1_coins();
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (rand1_coins > 0 && relative != null) {
                addChildView(getActivity(), relative, 1, rand1_coins, 20, 120);
            }
            rand2_coins = runMakeBean.getRand2_coins();
            if (rand2_coins > 0 && relative != null) {
                addChildView(getActivity(), relative, 2, rand2_coins, screenWidth - 200 + 15, 120);
            }
            rand3_coins = runMakeBean.getRand3_coins();
            if (rand3_coins > 0 && relative != null) {
                addChildView(getActivity(), relative, 3, rand3_coins, screenWidth - 200 + 15, 350);
            }
            rand4_coins = runMakeBean.getRand4_coins();
            if (rand4_coins > 0 && relative != null) {
                addChildView(getActivity(), relative, 4, rand4_coins, 20, 350);
            }
        }
    }

    private void addChildView(Context context, WaterContainer relative, int position, int coinsNum, int x, int y) {
        try {
            // The delay is (position - 1) * 300 ms, that is 0, 300, 600 and 900, so the drops
            // appear one after another.
            relative.postDelayed(() -> {
                if (context == null)
                    return;
                // Each drop is a 60 dp square.
                int width = (int) DeviceUtils.dpToPixel(context, 60);
                int height = (int) DeviceUtils.dpToPixel(context, 60);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
                // The waterView field holds only the most recently created drop.
                waterView = new WaterView(context);
                waterView.setPosition(position, x, y);
                waterView.setText(position, String.valueOf(coinsNum));

                waterView.setLayoutParams(params);
                relative.setChildPosition(x, y);
                relative.addView(waterView);
                // A tap stores its position and claims with that position as the id, so the
                // "v1/get_coins" reply credits that drop's amount.
                waterView.setmItemOnClickListener((view, waterPosition) -> {
                    this.waterPosition = waterPosition;
                    presenter.getCoins(String.valueOf(this.waterPosition), 0);

                });
            }, (position - 1) * 300);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setBanner() {
        // Two local drawable images with matching titles, cycling every 3000 ms.
        List<String> images = new ArrayList<>();
        images.add(ImageLoadProxyUtils.getStringFromDrawableRes(getActivity(), R.mipmap.banner1));
        images.add(ImageLoadProxyUtils.getStringFromDrawableRes(getActivity(), R.mipmap.banner2));

        List<String> titles = new ArrayList<>();
        titles.add("图片1");
        titles.add("图片2");

        mBanner.setBannerStyle(5);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.Default);
        mBanner.setBannerTitles(titles);
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        // A tap on a slide only logs its index.
        mBanner.setOnBannerListener(position -> {
            Log.i("tag", "你点了第" + position + "张轮播图");
        });

        // start() comes after all settings so the banner renders with them.
        mBanner.start();

    }
}
