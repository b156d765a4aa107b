package com.syrebex.bdd.view;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * Full-screen popup over a dimmed background. Subclasses build the content in getPopupView(),
 * which runs inside this constructor, so fields assigned there are ready right after super(...).
 */
public abstract class BasePopupWindow {
    protected Context mContext;
    private Activity mActivity;
    private View mPopupView;
    private PopupWindow mPopupWindow;

    public BasePopupWindow(Activity activity) {
        mActivity = activity;
        mContext = activity;
        mPopupView = getPopupView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // Only a popup with an input field takes focus; otherwise key events (back) still reach
        // the activity and its fragments.
        mPopupWindow.setFocusable(getInputView() != null);
        View dismissView = getDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    public abstract View getPopupView();

    /**
     * Animation started on getAnimatorView() when shown; null for none.
     */
    protected Animation getAnimation() {
        return null;
    }

    /**
     * Used when getAnimation() is null; its target is set to getAnimatorView().
     */
    protected Animator getAnimator() {
        return null;
    }

    /**
     * A non-null input view makes the popup focusable so the soft keyboard can reach it.
     */
    protected View getInputView() {
        return null;
    }

    public View getAnimatorView() {
        return null;
    }

    /**
     * A tap on this view dismisses the popup; null for none.
     */
    protected View getDismissView() {
        return null;
    }

    /**
     * Grows from nothing to full size around the view's centre in 300 ms.
     */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View animatorView = getAnimatorView();
        if (animatorView == null) {
            return;
        }
        Animation animation = getAnimation();
        if (animation != null) {
            animatorView.startAnimation(animation);
        } else {
            Animator animator = getAnimator();
            if (animator != null) {
                animator.setTarget(animatorView);
                animator.start();
            }
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * dp to whole pixels, for the popups of this package that build their views in code.
     */
    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
