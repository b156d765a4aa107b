/*
 * Connects SelfInfoActivity's bound fields and its onClickView handler to the layout, then
 * reverses this in unbind. Five views become fields: the title, the nickname row, the nickname,
 * the invitation code and the mobile text. Four views get click listeners: rl_nickname, tv_mobile,
 * rl_mobile and iv_back. Every listener is a DebouncingOnClickListener that forwards to
 * onClickView, which switches on the view's id.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  private View view2131296532;

  private View view2131296531;

  private View view2131296672;

  private View view2131296445;

  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so the IllegalStateException for a
    // missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickName' and method 'onClickView'");
    target.mRlNickName = Utils.castView(view, R.id.rl_nickname, "field 'mRlNickName'", RelativeLayout.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Plain display fields are looked up and cast in one step, with no listener attached.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'mTvNickName'", TextView.class);
    target.mTvInvitedCode = Utils.findRequiredViewAsType(source, R.id.tv_invited_code, "field 'mTvInvitedCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile' and method 'onClickView'");
    target.mTvMobile = Utils.castView(view, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rl_mobile and iv_back have no fields in the activity. They are looked up only to attach
    // listeners and are held in view2131296531 and view2131296445 so that unbind can reach them.
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClickView'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfInfoActivity target = this.target;
    // Calling unbind a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlNickName = null;
    target.mTvNickName = null;
    target.mTvInvitedCode = null;
    target.mTvMobile = null;

    // The same four views that received listeners have them removed, and each stored reference is
    // then dropped so nothing here keeps the activity reachable.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
