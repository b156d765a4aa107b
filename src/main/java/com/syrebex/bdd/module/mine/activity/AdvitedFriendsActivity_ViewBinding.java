/*
 * Sets the activity's two TextView fields and its back-button handler from views found under a
 * root view, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set on the window.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

/**
 * Binds the title and code views and sends back clicks to onClickView. unbind may run only once.
 */
public class AdvitedFriendsActivity_ViewBinding implements Unbinder {
  private AdvitedFriendsActivity target;

  private View view2131296445;

  public AdvitedFriendsActivity_ViewBinding(AdvitedFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvitedFriendsActivity_ViewBinding(final AdvitedFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInvitedCode = Utils.findRequiredViewAsType(source, R.id.tv_invited_code, "field 'mTvInvitedCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    // Kept so unbind can detach the listener from the same view.
    view2131296445 = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread re-enables
    // it, so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvitedFriendsActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvInvitedCode = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
