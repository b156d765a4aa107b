/*
 * Shows the coin bowl screen: the user's coins and cash, a seven-column sign-in grid and a list of
 * daily tasks. Each resume asks BowlPresenter for the bowl data, which returns through onSuccess
 * under tag "v1/jbp". That reply fills the header and task list, and while isLoad is false it also
 * rebuilds the grid and signs today in through toQd. The "v1/qd" reply to toQd reloads the bowl
 * and, when ads are enabled, opens an ad screen. Ad replies from HttpUtil reach the listener set
 * in setAdListener, which keeps the ad URL for the sign-in path and opens a video ad for the video
 * task.
 */
package com.syrebex.bdd.module.bowl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.ad.AdBean;
import com.syrebex.bdd.ad.AdListener;
import com.syrebex.bdd.ad.AdViewActivity;
import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.base.BaseFragment;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.bowl.adapter.BowlAdapter;
import com.syrebex.bdd.module.bowl.adapter.SignInAdapter;
import com.syrebex.bdd.module.bowl.bean.BowlBean;
import com.syrebex.bdd.module.bowl.bean.SignInConfigBean;
import com.syrebex.bdd.module.bowl.bean.TodayTaskBean;
import com.syrebex.bdd.module.bowl.presenter.BowlPresenter;
import com.syrebex.bdd.module.mine.activity.AchievementActivity;
import com.syrebex.bdd.module.mine.activity.AdvitedFriendsActivity;
import com.syrebex.bdd.module.mine.activity.ToGetCoinsActivity;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.JsonUtils;
import com.syrebex.bdd.utils.SpUtil;
import com.syrebex.bdd.utils.TimerCountDownUtil;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.view.AdsPopupCenter;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 功能：金币碗
 */
public class BowlFragment extends BaseFragment implements IBaseViewIsFlay {

    private static final int HANDLER_SHOW = 1001;
    @BindView(R.id.tv_my_coins)
    TextView myCoins;
    @BindView(R.id.tv_my_cash)
    TextView myCash;
    @BindView(R.id.tv_sign_in)
    TextView mSignDays;
    @BindView(R.id.tv_coins_num)
    TextView mTvCoinsNum;
    @BindView(R.id.signin_recyclerView)
    RecyclerView signInRecyclerView;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    /**
     * False until a bowl reply has rebuilt the sign-in grid; initView and each sign-in reply set
     * it back to false, so the next bowl reply rebuilds the grid again.
     */
    private boolean isLoad;
    private BowlAdapter bowlAdapter;
    private BowlPresenter bowlPresenter;
    private BowlBean bowlBean;
    private List<TodayTaskBean> todayTaskList;
    private List<SignInConfigBean> signInList;
    private SignInAdapter signInAdapter;
    /**
     * Copied from the bowl reply; 1 means today is signed, and any other value lets
     * setSignDaysData and grid taps call toQd.
     */
    private int todaySignStatus;
    /**
     * Ad URL from the latest ad reply of any tag; the sign-in ad screen receives it as URL_NAME.
     */
    private String url;
    /**
     * Day number and coin amount of the grid cell being signed, set just before toQd and passed to
     * the ad screen when the "v1/qd" reply arrives.
     */
    private int signInCoins;
    private int signInDays;
    /**
     * Coin balance as text from the bowl reply; it is parsed to an int only for the sign-in ad
     * screen.
     */
    private String goldCoins;
    /**
     * Button of the last tapped video task row; the callback set in initTTadVerify starts its
     * countdown.
     */
    private Button videoTaskButton;
    private String mCash;
    private AdsPopupCenter adsPopupCenter;
    private Handler handler = new Handler(message -> false);

    public static BowlFragment newInstance() {
        return new BowlFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_bowl;
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the bowl data and asks for
        // another ad.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initPresenter() {
        // The presenter is made once and keeps this fragment as its view, so its replies reach
        // onSuccess and fail.
        if (bowlPresenter == null) {
            bowlPresenter = new BowlPresenter(getActivity());
            bowlPresenter.setmBaseViewIsFlay(this);
        }
        bowlPresenter.queryBowl();
        // Ad request with "6" as its arguments; unless its reply carries tag "5", the listener
        // only stores its URL in url.
        HttpUtil.requestAd(getActivity(), "6", "6");
        // A new listener object is passed to HttpUtil on each call.
        setAdListener();
    }

    @Override
    public void initView() {
        super.initView();
        // A new view means a new, empty sign-in grid, so the next bowl reply must fill it.
        isLoad = false;
        initTaskRecyclerView();
        initSignInRecyclerView();
        initTTadVerify();
    }

    private void initTTadVerify() {
        // Callback kept by BaseFragment; when invoked it reloads everything and, if a video task
        // was tapped, starts that task button's countdown.
        setmItemOnClickListener(() -> {
            initPresenter();
            if (videoTaskButton != null) TimerCountDownUtil.startCountdown(videoTaskButton);
        });
    }

    private void initTaskRecyclerView() {
        try {
            todayTaskList = new ArrayList<>();
            bowlAdapter = new BowlAdapter(getActivity(), todayTaskList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            mRvRecyclerView.setLayoutManager(layoutManager);
            // Keeps repeated setup on the same RecyclerView from stacking a second divider.
            if (mRvRecyclerView.getItemDecorationCount() == 0) {
                mRvRecyclerView.addItemDecoration(new RecycleViewDivider());
            }
            mRvRecyclerView.setAdapter(bowlAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSignInRecyclerView() {
        try {
            signInList = new ArrayList<>();
            // bowlBean may still be null here; a fresh adapter replaces this one when the bowl
            // reply arrives.
            signInAdapter = new SignInAdapter(getActivity(), bowlBean, signInList);
            // Seven columns match the seven day statuses in BowlBean, so a seven-day config fills
            // one row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            signInRecyclerView.setLayoutManager(layoutManager);
            signInRecyclerView.setAdapter(signInAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdListener() {
        HttpUtil.setAdListener(new AdListener() {
            @Override
            public void onAdResponse(Response response, String tag) {
                try {
                    String adJson = null;
                    // The body is read once into a string, since an OkHttp response body can be
                    // consumed only once.
                    if (response.body() != null) {
                        adJson = response.body().string();
                    }
                    if (!TextUtils.isEmpty(adJson)) {
                        AdBean adBean = JsonUtils.getObject(adJson, AdBean.class);
                        url = adBean.getUrl();
                        //准备视频广告
                        if (!TextUtils.isEmpty(tag) && tag.equals("5")) {
                            SpUtil.writeString("SP_URL", url);
                            SpUtil.writeString("BACK_URL", adBean.getBack());
                            // SP_URL and BACK_URL are saved before this check, so they are updated
                            // even when ads are off.
                            if (0 == SpUtil.readInt("ADS_ENABLE"))
                                return;

                            // Only a URL containing .mp4 is treated as a playable video; anything
                            // else shows a toast and opens nothing.
                            if (!url.contains(".mp4")) {
                                ToastUtils.show("福利视频不在线，请稍后再试哟~");
                                return;
                            }

                            // videoTaskCoins was taken from the tapped task "3" row.
                            startActivity(new Intent(getActivity(), AdViewActivity.class).putExtra("2", "1_2")
                                    .putExtra("COIN_NUM", videoTaskCoins)
                            );
                        }
                    }
                } catch (Exception e) {
                    // Errors are printed and the reply is dropped with no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailure(IOException e) {
            }
        });
    }

    @OnClick({})
    void onClickView(View view) {
        onClick(view.getId());
    }

    @Override
    public void onSuccess(Object data, String methodTag) {
        // Null data is ignored for every tag.
        if (data == null) return;
        try {
            if (TextUtils.equals(methodTag, "v1/jbp")) {
                bowlBean = ((BowlBean) data);
                goldCoins = bowlBean.getMy_gold_coins();
                // Views are null-checked because unbind sets them to null and a reply can still
                // arrive after that.
                if (null != myCoins)
                    myCoins.setText(!TextUtils.isEmpty(goldCoins) ? goldCoins : "");
                mCash = bowlBean.getMy_reminbi();
                if (null != myCash)
                    myCash.setText(!TextUtils.isEmpty(mCash) ? "=" + mCash : "");
                if (null != mSignDays)
                    mSignDays.setText("已连续签到" + bowlBean.getRunning_days() + "天");
                if (null != mTvCoinsNum)
                    mTvCoinsNum.setText("" + bowlBean.getTomorrow_coins());
                todaySignStatus = bowlBean.getToday_sign_status();

                if (null != bowlAdapter && null != mRvRecyclerView) {
                    // The list field is replaced so taps index into the list the new adapter
                    // shows, and the click listener is attached again because it belongs to the
                    // adapter.
                    todayTaskList = bowlBean.getToday_task();
                    bowlAdapter = new BowlAdapter(getContext(), todayTaskList);
                    mRvRecyclerView.setAdapter(bowlAdapter);
                    initTaskInItemClick();
                }

                // Later refreshes update only the header and tasks; the one after a sign-in also
                // rebuilds the grid. Without this stop, a reply that still showed today unsigned
                // would trigger toQd and queryBowl again, in a loop.
                if (isLoad) return;

                if (null != signInAdapter && null != signInRecyclerView) {
                    signInList = bowlBean.getSing_in_config();
                    signInAdapter = new SignInAdapter(getActivity(), bowlBean, signInList);
                    signInRecyclerView.setAdapter(signInAdapter);
                    // Called only once signInList and signInAdapter hold the new data, because it
                    // reads both and sets the grid's click listener.
                    setSignDaysData();
                }
                isLoad = true;
            } else if (TextUtils.equals(methodTag, "v1/qd")) {
                // This refresh rebuilds the sign-in grid; today is signed now, so it sends no
                // other sign-in.
                isLoad = false;
                // The reload and the ad screen start together; goldCoins below still holds the
                // balance from before this sign-in.
                bowlPresenter.queryBowl();
                if (0 == SpUtil.readInt("ADS_ENABLE"))
                    return;
                // Integer.parseInt throws when goldCoins is not a whole number, and the catch
                // below then skips the ad screen.
                startActivity(new Intent(getActivity(), AdViewActivity.class).putExtra("2", 0)
                        .putExtra("URL_NAME", url)
                        .putExtra("SIGN_DAYS", signInDays)
                        .putExtra("SIGN_COINS", signInCoins)
                        .putExtra("GOID_COINS", Integer.parseInt(goldCoins))
                        .putExtra("IS_SIGN", true)

                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String info, String methodTag) {
    }

    private void showAdsPopview(Activity activity, int position, int signInDays, int signInCoins, double cash, int isGiveReward) {

        // The cash shown is signInCoins divided by 10000 and rounded to two places, so 500 coins
        // show as 0.05.
        adsPopupCenter = new AdsPopupCenter(activity, position, signInDays, signInCoins, AppUtil.round(signInCoins / 10000.0, 2), true) {
            @Override
            protected void onConfirm() {
                // Confirm registers the reload callback again before closing the popup.
                initTTadVerify();
                adsPopupCenter.dismiss();
            }

            @Override
            protected void onCancle() {
                adsPopupCenter.dismiss();
            }
        };
        adsPopupCenter.showPopupWindow();
    }

    private void setSignDaysData() {
        try {
            int signIndex = 0;

            // Statuses for days 1 to 7 in order; 0 means that day is not yet signed.
            signStatus = new int[]{bowlBean.getDays_1_status(), bowlBean.getDays_2_status(), bowlBean.getDays_3_status(), bowlBean.getDays_4_status(),
                    bowlBean.getDays_5_status(), bowlBean.getDays_6_status(), bowlBean.getDays_7_status()
            };

            // first unsigned day, or the last day if all are signed
            for (int i = 0; i < signInList.size(); i++) {
                // Example: statuses 1,1,0,0,0,0,0 stop the loop at index 2; an empty signInList
                // leaves signIndex at 0.
                signIndex = i;
                if (signStatus[i] == 0) {
                    break;
                }
            }

            // todaySignStatus 1 means today is already signed; otherwise the day found above is
            // signed automatically when the data first loads.
            if (todaySignStatus != 1) {
                // If every day is signed but today is not, no cell can be claimed and only a toast
                // is shown.
                if (signStatus[signIndex] == 0) {
                    signInDays = signInList.get(signIndex).getWhich_day();
                    signInCoins = signInList.get(signIndex).getGold_coin_number();

                    // Day and coins are stored first because the "v1/qd" reply reads them for the
                    // ad screen.
                    bowlPresenter.toQd();
                } else {
                    ToastUtils.show("未到可领天数");
                }
            }
            // The grid listener is set whether or not a sign-in was sent, using the index found
            // above.
            initSignInItemClick(signIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initSignInItemClick(int signIndex) {
        // signIndex is fixed when this listener is set; the next bowl reply that rebuilds the grid
        // sets a new listener.
        signInAdapter.setmItemOnClickListener((view, baseHolder, position) -> {
            try {
                if (todaySignStatus != 1) {
                    // Only the cell at signIndex can be claimed; with statuses 1,1,0,... a tap on
                    // position 2 signs in and a tap on 3 shows a toast.
                    if (signIndex != position) {
                        ToastUtils.show("未到可领天数");
                        return;
                    }
                    if (signStatus[signIndex] == 0) {
                        signInDays = signInList.get(position).getWhich_day();
                        signInCoins = signInList.get(position).getGold_coin_number();

                        bowlPresenter.toQd();
                    } else {
                        ToastUtils.show("未到可领天数");
                    }
                } else {
                    ToastUtils.show("今天已签");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initTaskInItemClick() {
        bowlAdapter.setmItemOnClickListener((view, todayTaskBean, holder, position) -> {
            // The task id picks the action; ids not listed do nothing.
            switch (todayTaskList.get(position).getTask_id()) {
                case "2":
                    startActivity(new Intent(getActivity(), AchievementActivity.class));
                    break;
                case "6":
                    startActivity(new Intent(getActivity(), AdvitedFriendsActivity.class));
                    break;
                case "8":
                    startActivity(new Intent(getActivity(), ToGetCoinsActivity.class));
                    break;
                case "3":
                    // Saves the tapped row's button for the countdown the initTTadVerify callback
                    // starts.
                    videoTaskButton = holder.mBtnGet;
                    TimerCountDownUtil.check(1, false);
                    // Requests an ad with "5"; the listener opens the video ad when a reply tagged
                    // "5" brings an .mp4 URL.
                    HttpUtil.requestAd(getActivity(), "5", "5");
                    // The row's coins text must parse as a whole number.
                    videoTaskCoins = Integer.parseInt(todayTaskList.get(position).getCoins());
                    break;
                case "7":
                    startActivity(new Intent(getActivity(), AdvitedFriendsActivity.class));
                    break;
                case "1001":
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Opens the task's own URL in whatever app handles it.
                    Uri uri = Uri.parse(todayTaskBean.getUrl());
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Coin reward of the last tapped video task, sent to the ad screen as COIN_NUM.
     */
    private int videoTaskCoins;
    /**
     * Day statuses from the last grid rebuild; grid taps read them until the next rebuild replaces
     * them.
     */
    private int[] signStatus;

    private void onClick(int id) {

    }

}
