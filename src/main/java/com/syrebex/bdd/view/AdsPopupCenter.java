/*
 * Shows a centred popup announcing a coin reward, either a plain coin grant or a sign-in reward,
 * with a container for express content and a close control that unlocks after five seconds. Both
 * constructors store the reward values, then bindEvent fills the inflated layout and
 * initCountDownTimer starts the close countdown. getPopupView inflates the layout into popupView,
 * which bindEvent, getAnimatorView and the timer callbacks rely on. Clicks reach the abstract
 * onConfirm and onCancle hooks that subclasses supply.
 */
package com.syrebex.bdd.view;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrebex.bdd.R;

public abstract class AdsPopupCenter extends BasePopupWindow implements View.OnClickListener {
    private String mTitle;
    private TextView mTvDelete;
    private Activity mActivity;
    /**
     * Has no initializer, so a value assigned during the superclass constructor is not reset when
     * this class's field initializers run.
     */
    private View popupView;
    private long startTime = 0;
    private CountDownTimer countDownTimer;
    private boolean mHasShowDownloadActive = false;
    private String mCoinsNum;
    private int mDaysCoins;
    private int mCoins;
    private double mRmb;
    private boolean mIsSignIn;
    private int mDays;
    private boolean isVisibility;

    /**
     * The title uses coinsNum as given. mDays and mDaysCoins stay 0 here, so the sign-in
     * texts read "0天" and "0金币".
     */
    public AdsPopupCenter(Activity activity, String coinsNum, int coins, double rmb, boolean isSignIn) {
        super(activity);
        mActivity = activity;
        mCoinsNum = coinsNum;
        mCoins = coins;
        mRmb = rmb;
        mIsSignIn = isSignIn;
        bindEvent();
        initTTadExpress(activity);
        initCountDownTimer(activity);
    }

    /**
     * Sign-in variant: days and daysCoins fill tv_sign_days and tv_sign_coins.
     */
    public AdsPopupCenter(Activity activity, int days, int daysCoins, int coins, double rmb, boolean isSignIn) {
        super(activity);
        mActivity = activity;
        mDays = days;
        mDaysCoins = daysCoins;
        mCoins = coins;
        mRmb = rmb;
        mIsSignIn = isSignIn;
        bindEvent();
        initTTadExpress(activity);
        initCountDownTimer(activity);
    }

    protected abstract void onCancle();

    protected abstract void onConfirm();

    @Override
    protected Animation getAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getPopupView() {
        // Inflated with no parent root, so the layout root's own layout params are not applied
        // against a parent here.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.item_native, null);
        return popupView;
    }

    @Override
    protected Animator getAnimator() {
        return null;
    }

    @Override
    protected View getInputView() {
        return null;
    }

    @Override
    public View getAnimatorView() {
        // Requires getPopupView to have run first, because popupView is only assigned there.
        return popupView.findViewById(R.id.ll_popup_anima);
    }

    private void bindEvent() {
        // If the layout has not been inflated yet, all binding is skipped and mTvDelete stays
        // null, which both timer callbacks check for.
        if (popupView != null) {
            popupView.findViewById(R.id.btn_type).setOnClickListener(this);
            mTvDelete = popupView.findViewById(R.id.tv_delete);
            mTvDelete.setOnClickListener(this);

            RelativeLayout getCoins = popupView.findViewById(R.id.rl_get_coins);
            RelativeLayout signIn = popupView.findViewById(R.id.rl_sign_in);
            // Only one of the two blocks is made visible here; the other keeps the visibility the
            // layout gives it.
            if (mIsSignIn) {
                signIn.setVisibility(View.VISIBLE);
            } else {
                getCoins.setVisibility(View.VISIBLE);
            }
            TextView tv_title = popupView.findViewById(R.id.textView4);
            tv_title.setText("恭喜获得" + mCoinsNum + "金币");
            TextView tv_coins = popupView.findViewById(R.id.textView6);
            // Converted to a String because setText(int) would treat the number as a resource id.
            tv_coins.setText(mCoins + "");
            TextView tv_rmb = popupView.findViewById(R.id.textView7);
            // The double is appended as is, e.g. 0.5 gives "≈0.5" and 1 gives "≈1.0".
            tv_rmb.setText("≈" + mRmb);

            TextView tv_sign_days = popupView.findViewById(R.id.tv_sign_days);
            tv_sign_days.setText(mDays + "天");
            TextView tv_sign_coins = popupView.findViewById(R.id.tv_sign_coins);
            tv_sign_coins.setText(mDaysCoins + "金币");

            mExpressContainer = popupView.findViewById(R.id.express_container);
        }
    }

    @Override
    protected View getDismissView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view fall through with no action.
        switch (view.getId()) {
            case R.id.btn_type:
                onConfirm();
                break;
            case R.id.tv_delete:
                onCancle();
                break;
        }
    }

    private void initCountDownTimer(Activity activity) {
        // Runs for 5000 ms and ticks every 500 ms, so the label updates about twice per second.
        countDownTimer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvDelete != null) {
                    // Keeps the close control unclickable on every tick until the countdown ends.
                    mTvDelete.setClickable(false);
                    // Rounds the remaining time up, e.g. 4500 ms gives 4 + 1 = "5s" and 999 ms
                    // gives "1s".
                    mTvDelete.setText(millisUntilFinished / 1000 + 1 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (mTvDelete != null) {
                    mTvDelete.setClickable(true);
                    mTvDelete.setText("");
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_delete);
                    // setCompoundDrawables draws nothing without bounds, so the icon gets its
                    // minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvDelete.setCompoundDrawables(null, null, drawable, null);
                }
            }
        };
        countDownTimer.start();
    }

    FrameLayout mExpressContainer;
    PopupWindow popupWindow;

    // Ad loading is currently disabled.
    private void initTTadExpress(Activity activity) {
    }

    private void loadExpressAd(String codeId) {
    }
}
