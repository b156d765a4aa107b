/*
 * Builds a device record from the platform's secure settings and build constants, hands it to the
 * model's request as a POST_JSON call to v1/register, and passes the unwrapped reply to the view
 * set through setmBaseViewIsFlay. The listener is wrapped in a ProgressSubscriber, and
 * HttpResultFunc with DeviceBean turns the reply envelope into the bean the listener receives.
 */
package com.syrebex.bdd.base;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.syrebex.bdd.http.HttpResultFunc;
import com.syrebex.bdd.http.subscribers.ProgressSubscriber;
import com.syrebex.bdd.http.subscribers.SubscriberOnNextListener;
import com.syrebex.bdd.module.login.bean.DeviceBean;
import com.syrebex.bdd.utils.SpUtil;

import rx.Subscription;

/**
 * Base of all presenters. The listener, subscriber and subscription fields are shared by every
 * request of a presenter, so each call overwrites what the previous call stored.
 */
public class BasePresenter {
    protected Context mContext;
    protected BaseModel mBaseModel;
    protected IBaseViewIsFlay mBaseViewIsFlay;
    protected SubscriberOnNextListener mSONListener;
    protected ProgressSubscriber progressSubscriber;
    protected Subscription mSubscription;

    public BasePresenter(Context context) {
        mContext = context;
        mBaseModel = new BaseModel(context);
    }

    public void setmBaseViewIsFlay(IBaseViewIsFlay baseViewIsFlay) {
        mBaseViewIsFlay = baseViewIsFlay;
    }

    /**
     * Registers this device and stores the token the server hands back under "TOKEN".
     */
    public void submitPhoneInfo() {
        DeviceBean bean = new DeviceBean();
        // The device id is the platform's per-device ANDROID_ID string read from the secure
        // settings.
        bean.setDevice_id(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setBrand(Build.BRAND);
        bean.setModel(Build.MODEL);
        bean.setOs_version(Build.VERSION.RELEASE);
        mSONListener = new SubscriberOnNextListener<DeviceBean>() {
            @Override
            public void onNext(DeviceBean deviceBean) {
                // The token is stored before the view is notified, so the view's success handler
                // runs after the write has been issued.
                SpUtil.writeString("TOKEN", deviceBean.getToken());
                // The tag is the endpoint path, so a view can tell this reply apart from its other
                // requests.
                mBaseViewIsFlay.onSuccess(deviceBean, "v1/register");
            }

            @Override
            public void onError(String msg) {
                mBaseViewIsFlay.fail(msg, "v1/register");
            }
        };
        progressSubscriber = new ProgressSubscriber(mSONListener, mContext, false);
        // Without setListClass, the data object is parsed as a single DeviceBean.
        HttpResultFunc func = new HttpResultFunc(DeviceBean.class);
        // The returned subscription replaces whatever the previous request of this presenter
        // stored in mSubscription.
        mSubscription = mBaseModel.request(BaseModel.POST_JSON, progressSubscriber, func, "v1/register", "", bean);
    }
}
