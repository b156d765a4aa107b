/*
 * Sends two token-carrying POST_JSON requests, to "v1/jbp" and "v1/qd", decodes each reply as a
 * BowlBean and reports it to the view with the endpoint path as the tag, so one view callback can
 * tell the two replies apart. Both methods build a RunReq with the stored token, replace the
 * listener, subscriber and subscription fields inherited from BasePresenter, and pass them to
 * mBaseModel.request. Because those fields are shared, they only ever refer to the most recently
 * started request.
 */
package com.syrebex.bdd.module.bowl.presenter;

import android.content.Context;

import com.syrebex.bdd.base.BaseModel;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.bowl.bean.BowlBean;
import com.syrebex.bdd.module.run.req.RunReq;
import com.syrebex.bdd.utils.SpUtil;

public class BowlPresenter extends BasePresenter {
    public static int pageSize = 20;

    public BowlPresenter(Context context) {
        super(context);
    }

    public void queryBowl() {
        RunReq params = new RunReq();
        params.setToken(SpUtil.readString("TOKEN"));
        // The path string doubles as the tag on both success and failure, so the view branches on
        // "v1/jbp" for either outcome.
        mSONListener = new SubscriberOnNextListener<BowlBean>() {
            @Override
            public void onNext(BowlBean bowlBean) {
                mBaseViewIsFlay.onSuccess(bowlBean, "v1/jbp");
            }

            @Override
            public void onError(String errorMsg) {
                mBaseViewIsFlay.fail(errorMsg, "v1/jbp");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, false);
        // The BowlBean class tells the result function which type to decode the reply body into.
        HttpResultFunc<BowlBean> resultFunc = new HttpResultFunc<>(BowlBean.class);
        // The returned subscription is kept in the shared field, replacing any earlier one.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, resultFunc, "v1/jbp", "", params);
    }

    /**
     * Same flow as queryBowl, with "v1/qd" used both as the request path and as the tag passed to
     * the view.
     */
    public void toQd() {
        RunReq params = new RunReq();
        params.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<BowlBean>() {
            @Override
            public void onNext(BowlBean bowlBean) {
                mBaseViewIsFlay.onSuccess(bowlBean, "v1/qd");
            }

            @Override
            public void onError(String errorMsg) {
                mBaseViewIsFlay.fail(errorMsg, "v1/qd");
            }
        };
        progressSubscriber = new ProgressSubscriber<>(mSONListener, mContext, false);
        HttpResultFunc<BowlBean> resultFunc = new HttpResultFunc<>(BowlBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, resultFunc, "v1/qd",
                "", params);
    }
}
