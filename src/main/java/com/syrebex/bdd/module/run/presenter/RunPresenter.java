/*
 * Sends the run screen's step, coin and paging requests to the server and passes each answer back
 * to the view. Each public method follows the same path. It fills a request bean with the token
 * read from SpUtil under "TOKEN" and builds a listener that forwards success or failure to
 * mBaseViewIsFlay, tagged with the endpoint path. It wraps that listener in a ProgressSubscriber
 * and hands it, with an HttpResultFunc for the expected bean type, to mBaseModel. Every call
 * reassigns the inherited mSONListener, progressSubscriber and mSubscription, so those fields
 * refer only to the most recent request.
 */
package com.syrebex.bdd.module.run.presenter;

import android.content.Context;

import com.syrebex.bdd.base.BaseModel;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.login.bean.DeviceBean;
import com.syrebex.bdd.module.run.bean.GetPageBean;
import com.syrebex.bdd.module.run.bean.RunMakeBean;
import com.syrebex.bdd.module.run.req.GetCoinsReq;
import com.syrebex.bdd.module.run.req.GetPageReq;
import com.syrebex.bdd.module.run.req.RefreshStepReq;
import com.syrebex.bdd.module.run.req.RunReq;
import com.syrebex.bdd.utils.SpUtil;

public class RunPresenter extends BasePresenter {

    /**
     * 默认分页大小
     */
    public static int pageSize = 20;

    /**
     * mContext, mBaseModel and mBaseViewIsFlay are not declared in this class, so every request
     * method relies on BasePresenter for them.
     */
    public RunPresenter(Context context) {
        super(context);
    }

    /**
     * 查询金币
     */
    public void queryRunMoney() {
        // The token is read again on each call, so a token stored after this presenter was created
        // is still the one sent.
        final DeviceBean deviceBean = new DeviceBean();
        deviceBean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<RunMakeBean>() {
            @Override
            public void onNext(RunMakeBean bean) {
                // The path goes to the view as a tag on both success and failure, so a view that
                // starts several of these requests can tell which one answered.
                mBaseViewIsFlay.onSuccess(bean, "v1/qbz");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/qbz");
            }
        };
        // The third argument is true here and in refreshStep, false in getCoins, and left out in
        // runOrWalk and getPage.
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, true);
        // RunMakeBean.class matches the listener's type parameter; getPage pairs GetPageBean with
        // its listener in the same way.
        HttpResultFunc httpResultFunc = new HttpResultFunc<>(RunMakeBean.class);
        // Every call passes POST_JSON and the same empty string; only the path and the
        // body change.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, httpResultFunc,
                "v1/qbz", "", deviceBean);
    }

    /**
     * 更新步数、卡路里和里程
     */
    public void refreshStep(String current_step, String burn_calories, String walk_miles) {
        // The three values are sent exactly as the caller gives them; no parsing or unit
        // conversion happens here.
        final RefreshStepReq req = new RefreshStepReq();
        req.setToken(SpUtil.readString("TOKEN"));
        req.setCurrent_step(current_step);
        req.setBurn_calories(burn_calories);
        req.setWalk_miles(walk_miles);
        mSONListener = new SubscriberOnNextListener<RunMakeBean>() {
            @Override
            public void onNext(RunMakeBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/step");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/step");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, true);
        HttpResultFunc httpResultFunc = new HttpResultFunc<>(RunMakeBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, httpResultFunc,
                "v1/step", "", req);
    }


    /**
     * 上传步数
     */
    public void runOrWalk(String current_step, String type) {
        // type is copied into the body unchanged, and its accepted values are not checked on this
        // side.
        final RunReq req = new RunReq();
        req.setToken(SpUtil.readString("TOKEN"));
        req.setCurrent_step(current_step);
        req.setType(type);
        mSONListener = new SubscriberOnNextListener<RunMakeBean>() {
            @Override
            public void onNext(RunMakeBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/dongdong");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/dongdong");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext);
        HttpResultFunc httpResultFunc = new HttpResultFunc<>(RunMakeBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, httpResultFunc,
                "v1/dongdong", "", req);
    }

    /**
     * 领取金币
     */
    public void getCoins(String type_id, int reward_amount) {
        // reward_amount stays an int in the request bean, while type_id and the token are strings.
        final GetCoinsReq req = new GetCoinsReq();
        req.setToken(SpUtil.readString("TOKEN"));
        req.setType_id(type_id);
        req.setReward_amount(reward_amount);
        mSONListener = new SubscriberOnNextListener<RunMakeBean>() {
            @Override
            public void onNext(RunMakeBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/get_coins");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/get_coins");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, false);
        HttpResultFunc httpResultFunc = new HttpResultFunc<>(RunMakeBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, httpResultFunc,
                "v1/get_coins", "", req);
    }

    /**
     * 分页查询
     */
    public void getPage(int id) {
        // The request carries only the token and this id.
        final GetPageReq req = new GetPageReq();
        req.setToken(SpUtil.readString("TOKEN"));
        req.setId(id);
        mSONListener = new SubscriberOnNextListener<GetPageBean>() {
            @Override
            public void onNext(GetPageBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/get_page");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/get_page");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext);
        HttpResultFunc httpResultFunc = new HttpResultFunc<>(GetPageBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, httpResultFunc,
                "v1/get_page", "", req);
    }

}
