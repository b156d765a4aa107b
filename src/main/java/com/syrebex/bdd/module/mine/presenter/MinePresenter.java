/*
 * Sends the signed-in user's account requests from the mine screens and reports each reply back to
 * the view. Every public method follows the same order. It builds a request body holding the saved
 * token plus any argument, then creates a listener that forwards the parsed result or error
 * message to mBaseViewIsFlay, tagged with the endpoint path. It wraps that listener in a
 * ProgressSubscriber, sets up an HttpResultFunc with the expected response class, and posts the
 * request through mBaseModel. The inherited listener, subscriber and subscription fields are
 * shared state that each call overwrites.
 */
package com.syrebex.bdd.module.mine.presenter;

import android.content.Context;

import com.syrebex.bdd.base.BaseModel;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.login.bean.DeviceBean;
import com.syrebex.bdd.module.mine.bean.AchievementBean;
import com.syrebex.bdd.module.mine.bean.GetCoinsBean;
import com.syrebex.bdd.module.mine.bean.InvitationBean;
import com.syrebex.bdd.module.mine.bean.MineModel;
import com.syrebex.bdd.module.mine.bean.QuestionAnswer;
import com.syrebex.bdd.module.mine.bean.SelfInfoBean;
import com.syrebex.bdd.module.mine.bean.SubmitCashBean;
import com.syrebex.bdd.module.mine.bean.WalkRecordsBean;
import com.syrebex.bdd.module.mine.bean.WechatBean;
import com.syrebex.bdd.module.mine.bean.WechatTokenBean;
import com.syrebex.bdd.module.mine.bean.WithdrawBean;
import com.syrebex.bdd.module.mine.req.BindReq;
import com.syrebex.bdd.utils.SpUtil;

import java.util.List;

/**
 * Adds no state of its own beyond the inherited fields; the context passed up here is later handed
 * to each ProgressSubscriber as mContext.
 */
public class MinePresenter extends BasePresenter {
    public MinePresenter(Context context) {
        super(context);
    }

    /**
     * Public and static, so one value is shared by every instance and any code can change it; none
     * of the request methods in this class sends it.
     */
    public static int pageSize=20;



    public void getMine() {

        // The token stored under the key TOKEN in SpUtil goes into every request body; getMine and
        // getSelfInfo wrap it in a DeviceBean, while the other methods use BindReq.
        DeviceBean bean = new DeviceBean();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The listener is stored in the inherited field before the subscriber is built from it.
        // The path passed to onSuccess and fail is the same string used as the request path, so a
        // view handling several responses can tell them apart by that tag.
        mSONListener = new SubscriberOnNextListener<MineModel>() {

            @Override
            public void onNext(MineModel bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/wd");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/wd");
            }
        };
        // This is the only subscriber in the class built with a third argument, false; every other
        // method uses the two-argument constructor.
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext, false);
        // The class given here must match the listener's type parameter, since the parsed object
        // is what onNext receives.
        HttpResultFunc func = new HttpResultFunc(MineModel.class);
        // Assigning to mSubscription replaces any earlier reference, so after back-to-back calls
        // the presenter holds only the latest subscription; each reply still reaches the listener
        // tied to its own subscriber.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/wd", "", bean);
    }

    public void getSelfInfo() {

        DeviceBean bean = new DeviceBean();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<SelfInfoBean>() {

            @Override
            public void onNext(SelfInfoBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/get_user_data");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/get_user_data");
            }
        };
        // Unlike getMine, this uses the two-argument ProgressSubscriber constructor.
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(SelfInfoBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/get_user_data", "", bean);
    }

    //修改昵称
    public void editNickName(String nickName) {

        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The new nickname travels in the same BindReq as the token, and the reply is parsed as
        // SelfInfoBean, the same type getSelfInfo returns.
        bean.setNick_name(nickName);
        mSONListener = new SubscriberOnNextListener<SelfInfoBean>() {

            @Override
            public void onNext(SelfInfoBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_change_nick");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_change_nick");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(SelfInfoBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_change_nick", "", bean);

    }

    //绑定电话
    public void bindTelephone() {

        // Only the token is set on this request, so this method adds no other field to the body.
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<SelfInfoBean>() {

            @Override
            public void onNext(SelfInfoBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/telphone_bd");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/telphone_bd");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(SelfInfoBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/telphone_bd", "", bean);


    }

    //我的成就
    public void myAchievements() {

        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<AchievementBean>() {

            @Override
            public void onNext(AchievementBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_achievement");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_achievement");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(AchievementBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_achievement", "", bean);


    }



    //我的行走记录
    public void getWalkRecords(){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The listener expects a List, which is why the func below is switched to list mode.
        mSONListener = new SubscriberOnNextListener<List<WalkRecordsBean>>() {

            @Override
            public void onNext(List<WalkRecordsBean> bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/walk_record");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/walk_record");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(WalkRecordsBean.class);
        // setListClass(true) makes the func produce a list of WalkRecordsBean elements; without it
        // the func would be set for one object while onNext expects List<WalkRecordsBean>.
        // getQuestionAnswer, getCoinsRecords and getWithdrawRecords follow the same pattern.
        func.setListClass(true);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/walk_record", "", bean);


    }

    //我的答题记录
    public void getQuestionAnswer(){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<List<QuestionAnswer>>() {

            @Override
            public void onNext(List<QuestionAnswer> bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/question_answer");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/question_answer");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        // QuestionAnswer is the element type here, and the setListClass call on the next line
        // makes the result a List of it.
        HttpResultFunc func = new HttpResultFunc(QuestionAnswer.class);
        func.setListClass(true);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/question_answer", "", bean);

    }


    //提交邀请码
    public void toInvitationCode(String code){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The code is set without any check in this method, so a caller that needs to reject an
        // empty or malformed code must do so before calling.
        bean.setInvitation_code(code);
        mSONListener = new SubscriberOnNextListener<InvitationBean>() {

            @Override
            public void onNext(InvitationBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_invitation_code");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_invitation_code");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(InvitationBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_invitation_code", "", bean);
    }

    //我的金币统计
    public void getCoinsRecords(){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<List<GetCoinsBean>>() {

            @Override
            public void onNext(List<GetCoinsBean> bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_coins");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_coins");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        // GetCoinsBean is the element type, and list mode is turned on below to match the
        // List<GetCoinsBean> the listener receives.
        HttpResultFunc func = new HttpResultFunc(GetCoinsBean.class);
        func.setListClass(true);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_coins", "", bean);
    }

    //提交绑定微信
    public void toBindWechat(String weChat){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The WeChat value goes in the same body as the token, and the reply is parsed as
        // WechatBean.
        bean.setWechat(weChat);
        mSONListener = new SubscriberOnNextListener<WechatBean>() {

            @Override
            public void onNext(WechatBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_wechat");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_wechat");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(WechatBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_wechat", "", bean);
    }


    //提交提现
    public void toWithDraw(String withdraw){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The withdraw amount arrives as a String and is set as passed, so any parsing or range
        // check has to happen outside this method.
        bean.setWithdraw(withdraw);
        mSONListener = new SubscriberOnNextListener<SubmitCashBean>() {

            @Override
            public void onNext(SubmitCashBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_withdraw");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_withdraw");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(SubmitCashBean.class);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_withdraw", "", bean);
    }

    //提现记录
    public void getWithdrawRecords(){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        mSONListener = new SubscriberOnNextListener<List<WithdrawBean>>() {

            @Override
            public void onNext(List<WithdrawBean> bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/my_withdraw_list");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/my_withdraw_list");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(WithdrawBean.class);
        // List mode again, matching the List<WithdrawBean> that the listener's onNext receives.
        func.setListClass(true);
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/my_withdraw_list", "", bean);
    }

    /**
     * 微信登录
     * @param code
     */
    public void toWechatToken(String code){
        BindReq bean = new BindReq();
        bean.setToken(SpUtil.readString("TOKEN"));
        // The code argument sits in the body next to the stored token; the result is parsed as
        // WechatTokenBean and reported under the v1/wx_token tag.
        bean.setCode(code);
        mSONListener = new SubscriberOnNextListener<WechatTokenBean>() {

            @Override
            public void onNext(WechatTokenBean bean) {
                mBaseViewIsFlay.onSuccess(bean, "v1/wx_token");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/wx_token");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext);
        HttpResultFunc func = new HttpResultFunc(WechatTokenBean.class);
        // Sent with the same POST_JSON mode as every other request in this class.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/wx_token", "", bean);
    }




}
