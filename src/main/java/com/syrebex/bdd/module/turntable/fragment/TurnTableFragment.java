/*
 * Drives a lucky-wheel screen: it loads activity data through TurnTablePresenter, shows the
 * remaining count and participant number, spins a four-slot LuckPan to the prize level a draw
 * returns, and switches an auto-scrolling list between winning users and the user's own records.
 * Results arrive in onSuccess, told apart by label: "v1/dzp" for the activity query and
 * "v1/lottery" for a draw. A tap on img_start checks the coins, fee and remaining count cached by
 * the last query before requesting a draw. A draw result sets the wheel slot, starts the spin and
 * queries again so those cached figures refresh.
 */
package com.syrebex.bdd.module.turntable.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.BaseFragment;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.luckpan.LuckPan;
import com.syrebex.bdd.module.turntable.adapter.AutoPollPrizeAdapter;
import com.syrebex.bdd.module.turntable.adapter.AutoPollWinningAdapter;
import com.syrebex.bdd.module.turntable.bean.LotteryBean;
import com.syrebex.bdd.module.turntable.bean.LuckersBean;
import com.syrebex.bdd.module.turntable.bean.MyWinningRecord;
import com.syrebex.bdd.module.turntable.bean.WinningUser;
import com.syrebex.bdd.module.turntable.presenter.TurnTablePresenter;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.view.AutoPollRecyclerView;
import com.syrebex.bdd.view.PromptPopupCenter;
import com.syrebex.bdd.view.RecycleViewDivider;

import java.util.List;

/**
 * Presenter results come back through the IBaseViewIsFlay callbacks onSuccess and fail, because
 * initPresenter registers this fragment with the presenter.
 */
public class TurnTableFragment extends BaseFragment implements IBaseViewIsFlay {


    @BindView(R.id.iv_activity_intro)
    ImageView mIvActivityIntro;
    @BindView(R.id.lucky_pan)
    LuckPan mLuckyPan;
    @BindView(R.id.autoPollRecyclerView)
    AutoPollRecyclerView mRecyclerView;
    @BindView(R.id.tv_walk_coins_num)
    TextView mTvWalkCoinsNum;
    @BindView(R.id.tv_joins_num)
    TextView mTvJoinsNum;
    @BindView(R.id.tv_winner)
    TextView mTvWinner;
    @BindView(R.id.tv_my_prize)
    TextView mTvMyPrize;
    @BindView(R.id.img_start)
    ImageView mImgStart;

    private LuckersBean luckersBean;
    private LotteryBean lotteryBean;
    private AutoPollWinningAdapter winnerAdapter;
    private AutoPollPrizeAdapter prizeAdapter;
    private PromptPopupCenter promptPopup;
    private TurnTablePresenter turnTablePresenter;

    /**
     * Kept as the strings the query returns; both stay null until the first "v1/dzp" result, which
     * is what initPresenter tests.
     */
    private String todayRemainingNum;
    private String participantNum;
    /**
     * Text for the popup opened by iv_activity_intro; null before the first query.
     */
    private String activeDescrption;
    /**
     * Both counters stay 0 until the first query, so a tap on img_start before data arrives
     * reports that coins are not enough.
     */
    private int myGoldCoins;//金币数量
    private int mRaffleFees;//抽一次奖为金币数的数量
    /**
     * Set only by the "v1/dzp" branch of onSuccess; the tab handlers rebuild adapters from these
     * cached lists without fetching again.
     */
    private List<WinningUser> winningUsers;
    private List<MyWinningRecord> myWinningRecords;

    public static TurnTableFragment newInstance() {
        return new TurnTableFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_turn_table;
    }

    /**
     * On the first call no query result can exist yet, so both strings are null and a query is
     * sent.
     */
    private void initPresenter() {
        turnTablePresenter = new TurnTablePresenter(getActivity());
        turnTablePresenter.setmBaseViewIsFlay(this);
        if (TextUtils.isEmpty(todayRemainingNum) || TextUtils.isEmpty(participantNum)) {
            queryTurnTable();
        }
    }

    /**
     * 查询转盘活动信息
     */
    private void queryTurnTable() {
        turnTablePresenter.queryTurnTable();
    }

    @Override
    public void initView() {
        super.initView();
        initRecyclerView();
        initLuckyPan();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume creates the presenter, which queries; every later resume queries again
        // so returning to the page refreshes the figures.
        if (turnTablePresenter == null) {
            initPresenter();
        } else {
            //需要每次进来都调用此网络接口
            queryTurnTable();
        }
        // onStop stopped the auto-scrolling; a page shown again scrolls again.
        if (mRecyclerView != null) {
            mRecyclerView.start();
        }
    }

    /**
     * 竖向向上滚动列表
     */
    private void initRecyclerView() {
        // Skipped while detached; the adapter set here is replaced by setWinningUserAdapter once
        // the first query result arrives.
        if (getActivity() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.addItemDecoration(new RecycleViewDivider());
            mRecyclerView.setAdapter(winnerAdapter);
            mRecyclerView.start();//自动轮播
        }
    }

    //只有四个区域 下标从0开始 0 1 2 3
    private String[] mItemStrs = {"一等奖",
            "二等奖",
            "三等奖",
            "阳光普照奖"
    };

    /**
     * 幸运大转盘
     */
    private void initLuckyPan() {
        // A failure while configuring the wheel is printed and swallowed, so the rest of initView
        // still runs.
        try {
            // Slot indices follow the mItemStrs order, which the level switch in onSuccess relies
            // on.
            mLuckyPan.setItems(mItemStrs);
            //启动时指向位置0
            mLuckyPan.setLuckNumber(0);
            // Runs when the spin animation ends, so the message LuckPan passes appears only after
            // the wheel stops.
            mLuckyPan.setLuckPanAnimEndCallBack(message -> {
                showPopupView(message, false);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All four clickable views reach this through the binding class; the action is chosen by view
     * id.
     */
    @OnClick({R.id.iv_activity_intro, R.id.tv_winner, R.id.tv_my_prize, R.id.img_start})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_activity_intro:
                showPopupView(activeDescrption, false);
                break;
            case R.id.img_start:
                // Example: with 30 coins and a fee of 50, 30 < 50 shows the not-enough popup; with
                // 0 coins the second test catches it even when the fee is 0.
                if (myGoldCoins < mRaffleFees || myGoldCoins <= 0) {//转盘开始游戏时先判断金币数目是否够用 抽一次奖为金币数的数量
                    showPopupView(getResources().getString(R.string.coins_is_not_enough), false);
                } else {
                    //剩余次数为0 提示
                    if (todayRemainingNum.equals("0")) {
                        showPopupView(getResources().getString(R.string.prize_is_end), false);
                    } else {
                        // The draw result arrives later in onSuccess under "v1/lottery"; the wheel
                        // is spun there, not here.
                        turnTablePresenter.toLottery();

                    }
                }
                break;
            case R.id.tv_winner://中奖用户
                // Highlights the tab, then swaps the list to the cached data.
                selectTab(0);
                setWinningUserAdapter();
                break;
            case R.id.tv_my_prize://我的中奖记录
                selectTab(1);
                setWinnerRecordAdapter();
                break;
            default:
                break;
        }
    }

    /**
     * 生产随机中奖数，选定产生100个随机数
     * 如果产生数据是1则为一等奖
     * 2-5---二等奖（4%）
     * 6-10--三等奖（5%）
     * 11-100--安慰奖（90%）
     */
    public static int randomLuck() {
        // Math.random() is in [0,1), so luckNumber runs 0 to 100; e.g. 0.034 gives 3.4, ceil 4,
        // index 1. Of 1 to 100, one value maps to index 0, four to 1, five to 2 and ninety to 3;
        // 0, reached only when random returns exactly 0, also falls to index 3.
        int luckNumber = (int) Math.ceil(Math.random() * 100);
        int luckPoolIndex = 0;
        if (luckNumber == 1) {
            //一等奖
            luckPoolIndex = 0;
        } else if (luckNumber >= 2 && luckNumber <= 5) {
            //二等奖
            luckPoolIndex = 1;
        } else if (luckNumber >= 6 && luckNumber <= 10) {
            //三等奖
            luckPoolIndex = 2;
        } else {
            //安慰奖
            luckPoolIndex = 3;
        }
        return luckPoolIndex;
    }

    /**
     * 标题内容，是否只有取消单个按钮
     */
    private void showPopupView(String title, boolean isCancelButton) {
        // A detached fragment cannot host the popup, so the message falls back to a toast.
        if (getActivity() != null) {
            // The field always holds the latest popup, so onDestroy can dismiss it. Confirm
            // dismisses the popup it belongs to.
            promptPopup = new PromptPopupCenter(getActivity(), title, isCancelButton) {
                @Override
                protected void onConfirm() {
                    dismiss();
                }
            };
            promptPopup.showPopupWindow();
        } else {
            ToastUtils.show(title);
        }
    }

    @Override
    public void onSuccess(Object object, String label) {
        // A null result is dropped silently; a cast or read failure below is printed and
        // swallowed, and fields assigned before the failure keep their new values.
        if (object == null) return;
        try {
            if (TextUtils.equals(label, "v1/dzp")) {//转盘接口
                luckersBean = (LuckersBean) object;
                activeDescrption = luckersBean.getActive_description();
                // Read by the img_start check before the next draw.
                myGoldCoins = luckersBean.getMy_gold_coins();
                mRaffleFees = luckersBean.getRaffle_fees();
                todayRemainingNum = luckersBean.getToday_remaining();//获取每日剩余次数
                // View fields are null after unbinding, so each text update is guarded while the
                // data is still cached.
                if (mTvWalkCoinsNum != null) {
                    mTvWalkCoinsNum.setText(todayRemainingNum);
                }
                participantNum = luckersBean.getParticipant_num();//获取转盘活动参与人数
                if (mTvJoinsNum != null) {
                    mTvJoinsNum.setText(participantNum);
                }
                winningUsers = luckersBean.getWinning_user();//获取中奖用户信息
                // Every query result switches the list, and the tab shown as selected, to winning
                // users. The user's own records are only stored until tv_my_prize is clicked.
                selectTab(0);
                setWinningUserAdapter();
                myWinningRecords = luckersBean.getMy_winning_record();//获取我的中奖记录
            } else if (TextUtils.equals(label, "v1/lottery")) {//转动转盘
                lotteryBean = (LotteryBean) object;
                // With the wheel unbound the draw result is dropped and no refresh query is sent.
                if (mLuckyPan == null) return;
                int level = lotteryBean.getLevel();
                // Level to slot: 1 to 0, 2 to 1, 3 to 2, and any other value, such as 0 or 4, to
                // 3, matching the mItemStrs order.
                switch (level) {
                    case 1://一等奖在位置0
                        mLuckyPan.setLuckNumber(0);
                        break;
                    case 2://二等奖在位置1
                        mLuckyPan.setLuckNumber(1);
                        break;
                    case 3://三等奖在位置2
                        mLuckyPan.setLuckNumber(2);
                        break;
                    default://安慰奖在位置3
                        mLuckyPan.setLuckNumber(3);
                        break;
                }
                // The refresh query that follows the spin runs the "v1/dzp" branch, which also
                // resets the list to winning users.
                mLuckyPan.startAnim();//开动转盘
                //开动转盘后去更新下上面的各个数据值
                turnTablePresenter.queryTurnTable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void fail(String msg, String tag) {
        // Only the message is shown; the tag is ignored, so failures from both requests look
        // alike.
        ToastUtils.show(msg);
    }

    /**
     * 设置"中奖用户"数据填充到列表
     */
    private void setWinningUserAdapter() {
        try {
            if (mRecyclerView == null) return;
            // A null or empty list clears the adapter so rows from the other tab do not stay
            // visible.
            if (winningUsers != null && winningUsers.size() > 0) {
                // A new adapter is built on every call from the cached list.
                prizeAdapter = new AutoPollPrizeAdapter(getActivity(), winningUsers);
                mRecyclerView.setAdapter(prizeAdapter);
            } else {
                mRecyclerView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置"我的中奖记录"数据填充到列表
     */
    private void setWinnerRecordAdapter() {
        try {
            if (mRecyclerView == null) return;
            // Same rule as for winning users: no records clears the list.
            if (myWinningRecords != null && myWinningRecords.size() > 0) {
                winnerAdapter = new AutoPollWinningAdapter(getActivity(), myWinningRecords);
                mRecyclerView.setAdapter(winnerAdapter);
            } else {
                mRecyclerView.setAdapter(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 中奖用户与我的中奖记录点击切换
     *
     * @param tabIndex 0=winning_user 中奖用户 1=my_winning_record我的中奖记录
     */
    private void selectTab(int tabIndex) {
        try {
            // Index 0 highlights tv_winner; any other value highlights tv_my_prize.
            if (tabIndex == 0) {
                if (mTvWinner != null) {
                    mTvWinner.setBackgroundResource(R.drawable.gradient_orange);
                }
                if (mTvMyPrize != null) {
                    mTvMyPrize.setBackgroundResource(R.drawable.gradient_orange_unselected);
                }
            } else {
                if (mTvMyPrize != null) {
                    mTvMyPrize.setBackgroundResource(R.drawable.gradient_orange);
                }
                if (mTvWinner != null) {
                    mTvWinner.setBackgroundResource(R.drawable.gradient_orange_unselected);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRecyclerView != null) {
            mRecyclerView.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup still held so it does not outlive the fragment, then drops the
        // reference.
        if (promptPopup != null) {
            promptPopup.dismiss();
            promptPopup = null;
        }
    }

}
