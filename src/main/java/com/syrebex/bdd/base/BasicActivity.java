package com.syrebex.bdd.base;

import android.app.Activity;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.syrebex.bdd.view.PopupCenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of all screens. onCreate calls, in this order: initContentView, the view binding,
 * the ImmersionBar creation, initHeadView, initPresenter and initView. So bound views exist in
 * initHeadView, and mImmersionBar exists before initView.
 */
public abstract class BasicActivity extends BaseActivity {
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        initHeadView();
        initPresenter();
        initView();
    }

    /**
     * Sets the content view.
     */
    public abstract void initContentView(Bundle savedInstanceState);

    public void initHeadView() {
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    /**
     * Shows a centered prompt with text; confirm only dismisses it.
     */
    public void showPopupView(Activity activity, String text, boolean b) {
        PopupCenter popupCenter = new PopupCenter(activity, text, b) {
            @Override
            protected void onConfirm() {
                dismiss();
            }
        };
        popupCenter.showPopupWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings throw when unbound twice, so the unbinder is dropped after use.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        ActivityManager.getActivityManager().removeActivity(this);
    }
}
