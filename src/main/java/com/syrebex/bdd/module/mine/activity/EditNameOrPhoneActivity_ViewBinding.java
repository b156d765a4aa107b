/*
 * Connects EditNameOrPhoneActivity's annotated fields to views in its layout and sends taps on the
 * delete, submit and back views to onClickView. The constructor must run after the layout is set,
 * because each lookup fails when its id is absent. unbind reverses all of it and may run only
 * once.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class EditNameOrPhoneActivity_ViewBinding implements Unbinder {
  private EditNameOrPhoneActivity target;

  private View view7f09005a;

  private View view7f090060;

  private View view7f0900bd;

  public EditNameOrPhoneActivity_ViewBinding(EditNameOrPhoneActivity target) {
    // Uses the window's decor view as the search root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public EditNameOrPhoneActivity_ViewBinding(final EditNameOrPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    // The delete button is both a field and a click target, so its view is also kept for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClickView'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view7f09005a = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvWechatAttention = Utils.findRequiredViewAsType(source, R.id.tv_wechat_attention, "field 'mTvWechatAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickView'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Back has no field; its view is held only in view7f0900bd so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNameOrPhoneActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtNickName = null;
    target.mBtnDelete = null;
    target.mTvWechatAttention = null;
    target.mBtnSubmit = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
