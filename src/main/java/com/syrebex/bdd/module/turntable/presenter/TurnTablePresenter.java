/*
 * Sends the wheel's two JSON POST requests: v1/dzp reads the wheel info and v1/lottery draws a
 * prize. Each call builds a listener, wraps it in a ProgressSubscriber with the false flag, and
 * stores the listener, subscriber and subscription in the shared BasePresenter fields. A later
 * call therefore replaces what an earlier one stored. The parsed LuckersBean or LotteryBean, or
 * the error message, goes to the view set through setmBaseViewIsFlay, which must be set before a
 * reply arrives.
 */
package com.syrebex.bdd.module.turntable.presenter;

import android.content.Context;

import com.syrebex.bdd.base.BaseModel;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.login.bean.DeviceBean;
import com.syrebex.bdd.module.turntable.bean.LotteryBean;
import com.syrebex.bdd.module.turntable.bean.LuckersBean;
import com.syrebex.bdd.utils.SpUtil;

/**
 * Both requests send only the stored token and report to the view tagged with their endpoint path,
 * so the wheel page can tell the two replies apart.
 */
public class TurnTablePresenter extends BasePresenter {

    public TurnTablePresenter(Context context) {
        super(context);
    }

    /**
     * 查询转盘活动信息
     */
    public void queryTurnTable() {
        DeviceBean params = new DeviceBean();
        // The token is sent exactly as read from preferences, with no check for an empty value.
        params.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<LuckersBean>() {
            @Override
            public void onNext(LuckersBean luckersBean) {
                mBaseViewIsFlay.onSuccess(luckersBean, "v1/dzp");
            }

            @Override
            public void onError(String errorMsg) {
                mBaseViewIsFlay.fail(errorMsg, "v1/dzp");
            }
        };
        // No progress dialog: the page queries on every resume and again while the wheel spins.
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, false);
        // HttpResultFunc turns the reply into a LuckersBean before onNext sees it.
        HttpResultFunc<LuckersBean> resultFunc = new HttpResultFunc<>(LuckersBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, resultFunc, "v1/dzp", "", params);
    }

    /**
     * 抽奖，由服务器决定中奖等级
     */
    public void toLottery() {
        DeviceBean params = new DeviceBean();
        params.setToken(SpUtil.readString("TOKEN"));
        // This replaces the listener of any earlier request in the shared field.
        mSONListener = new SubscriberOnNextListener<LotteryBean>() {
            @Override
            public void onNext(LotteryBean lotteryBean) {
                mBaseViewIsFlay.onSuccess(lotteryBean, "v1/lottery");
            }

            @Override
            public void onError(String errorMsg) {
                mBaseViewIsFlay.fail(errorMsg, "v1/lottery");
            }
        };
        // This call uses the same false flag on the subscriber as queryTurnTable.
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, false);
        HttpResultFunc<LotteryBean> resultFunc = new HttpResultFunc<>(LotteryBean.class);
        // mSubscription is overwritten, so it holds only the subscription of the latest request.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, resultFunc, "v1/lottery", "", params);
    }
}
