/*
 * Wires ProtocolActivity's bound fields and its onClickView handler to the layout, and undoes this
 * in unbind. The constructor looks up tv_protocol, bt_accept1 and bt_refuse under the source view
 * and stores them in the activity's fields. It gives both buttons a DebouncingOnClickListener that
 * forwards to onClickView. The two button views are also kept here so that unbind can detach their
 * listeners.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View view2131296342;

  private View view2131296344;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run or the
   * required lookups fail.
   */
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException when the id is absent or the view has the
    // wrong type; the quoted description goes into that message.
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_accept1, "field 'mBtnAccept' and method 'onClickView'");
    target.mBtnAccept = Utils.castView(view, R.id.bt_accept1, "field 'mBtnAccept'", Button.class);
    view2131296342 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_refuse, "field 'mBtnRefuse' and method 'onClickView'");
    target.mBtnRefuse = Utils.castView(view, R.id.bt_refuse, "field 'mBtnRefuse'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    // A second unbind throws. Clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProtocol = null;
    target.mBtnAccept = null;
    target.mBtnRefuse = null;

    // Detaching the listeners stops the buttons from keeping the activity reachable through the
    // anonymous classes.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
