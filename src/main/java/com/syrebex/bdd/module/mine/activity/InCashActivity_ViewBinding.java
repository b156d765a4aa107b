/*
 * Binds InCashActivity's title, tier list, WeChat row, amount, cash button and balance views, and
 * sends taps on the WeChat row, cash button, back and record views to onClickView. Each lookup
 * fails when its id is missing, so the layout must contain all eight. unbind clears the fields and
 * detaches the four listeners, and it may run only once.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class InCashActivity_ViewBinding implements Unbinder {
  private InCashActivity target;

  private View view7f0901c7;

  private View view7f090059;

  private View view7f0900bd;

  private View view7f0901a1;

  public InCashActivity_ViewBinding(InCashActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public InCashActivity_ViewBinding(final InCashActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    // The WeChat row is both a field and a click target; the field lets onSuccess disable its
    // clicks later.
    view = Utils.findRequiredView(source, R.id.tv_wechat_account, "field 'mTvWechatAccount' and method 'onClickView'");
    target.mTvWechatAccount = Utils.castView(view, R.id.tv_wechat_account, "field 'mTvWechatAccount'", TextView.class);
    view7f0901c7 = view;
    // Debounced so rapid repeat taps don't reach onClickView twice; this matters most for the cash
    // button, where each tap sends a withdrawal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvCashCoins = Utils.findRequiredViewAsType(source, R.id.tv_cash_coins, "field 'mTvCashCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'mBtnCash' and method 'onClickView'");
    target.mBtnCash = Utils.castView(view, R.id.btn_cash, "field 'mBtnCash'", Button.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'mTvMyCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The record link has no field; its view is held only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_my_cash, "method 'onClickView'");
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InCashActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRecyclerView = null;
    target.mTvWechatAccount = null;
    target.mTvCashCoins = null;
    target.mBtnCash = null;
    target.mTvMyCoins = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listener classes.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
  }
}
