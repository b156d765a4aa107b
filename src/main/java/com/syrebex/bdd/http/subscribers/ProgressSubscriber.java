/*
 * Wraps an RxJava subscriber around a SubscriberOnNextListener. onStart asks a
 * ProgressDialogHandler to show a dialog, and onCompleted or onError asks it to dismiss. Results
 * reach the listener through onNext, and errors reach it as user-facing strings. Socket timeouts
 * and connection failures share one network message. An ApiException with the token-invalid code
 * writes a preference flag and may toast instead of reaching the listener. The handler receives
 * this object as its ProgressCancelListener, and onCancelProgress unsubscribes from the request.
 */
package com.syrebex.bdd.http.subscribers;

import android.content.Context;

import com.syrebex.bdd.R;
import com.syrebex.bdd.http.ApiException;
import com.syrebex.bdd.http.progress.ProgressCancelListener;
import com.syrebex.bdd.http.progress.ProgressDialogHandler;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.LogUtils;
import com.syrebex.bdd.utils.SpUtil;
import com.syrebex.bdd.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示进度条(也可以不显示)
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    /**
     * Matched against ApiException.getExceptionCode in onError to detect an invalid token.
     */
    public static final int TOKENNO_INVALID = -401;//token失效
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;

    /**
     * When false, both show and dismiss are skipped, so no dialog messages reach the handler.
     */
    private Boolean mIsShowProgress = true;

    /**
     * 默认显示进度条
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
        mIsShowProgress = true;
    }

    /**
     * @param isShowProgress 控制预加载时加载动画时显示与否
     */
    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context, Boolean isShowProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, false);
        mIsShowProgress = isShowProgress;
    }

    /**
     * SHOW_PROGRESS_DIALOG is the show request sent to the handler; it is skipped when showing is off.
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null && mIsShowProgress) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null && mIsShowProgress) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Clearing the handler makes later dismiss and show calls no-ops, so a second terminal
            // call sends no extra dismiss message.
            mProgressDialogHandler = null;
        }
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 错误时处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        LogUtils.e("错误时处理：" + e + " --- " + e.getLocalizedMessage());

        // With no listener, the error is only logged and its stack trace printed.
        if (mSubscriberOnNextListener != null) {
            if (e instanceof SocketTimeoutException) {
                mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
            } else if (e instanceof ConnectException) {
                mSubscriberOnNextListener.onError("网络中断，请检查您的网络状态");
            } else if (e instanceof ApiException) {
                // The token-invalid case never calls the listener; it only sets the isAutoLogout
                // flag to false and may show a toast.
                if (((ApiException) e).getExceptionCode() == TOKENNO_INVALID) {
                    SpUtil.writeBoolean("isAutoLogout", false);
                    // The toast is shown only when AppUtil.isBackground reports that the app is
                    // not in the background.
                    if (!AppUtil.isBackground(context)) {//后台不显示
                        ToastUtils.show(context.getString(R.string.exception_logon_failure));
                    }
                } else {
                    mSubscriberOnNextListener.onError(e.getLocalizedMessage());
                }
            } else {
                mSubscriberOnNextListener.onError(e.getLocalizedMessage());
            }
        }
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // Cancelling the dialog stops further delivery to this subscriber; nothing is done if it
        // is already unsubscribed.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }
}
