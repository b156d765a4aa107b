/*
 * Wires ToGetCoinsActivity's views by id, connects the delete, submit and back views to its
 * onClickView through debouncing listeners, and reverses this once in unbind. The title, edit
 * field and two text views go straight into fields. The two buttons are cast into fields and also
 * kept here, so their listeners can be removed. The back arrow is kept only for its listener. With
 * the one-argument constructor, lookups start at the decor view, so the layout must already be
 * set.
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

public class ToGetCoinsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ToGetCoinsActivity target;

  /**
   * Saved click targets; unbind uses them to detach listeners.
   */
  private View view2131296346;

  private View view2131296352;

  /**
   * The back arrow has no field on the activity, so this reference is the only way to reach it
   * again.
   */
  private View view2131296445;

  public ToGetCoinsActivity_ViewBinding(ToGetCoinsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToGetCoinsActivity_ViewBinding(final ToGetCoinsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The et_nick_name id is bound to mEditInvitation; a view of any class other than EditText at
    // that id makes the lookup throw.
    target.mEditInvitation = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEditInvitation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClickView'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    view2131296346 = view;
    // Delete, submit and back all call the same onClickView, which switches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickView'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // mTvPrompt and mTvRewardHint are the views that onSuccess re-texts and hides.
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTvPrompt'", TextView.class);
    target.mTvRewardHint = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTvRewardHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ToGetCoinsActivity target = this.target;
    // Throws on a repeat call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEditInvitation = null;
    target.mBtnDelete = null;
    target.mBtnSubmit = null;
    target.mTvPrompt = null;
    target.mTvRewardHint = null;

    // Listeners are detached through the saved views rather than through the activity's fields,
    // which have just been cleared.
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
