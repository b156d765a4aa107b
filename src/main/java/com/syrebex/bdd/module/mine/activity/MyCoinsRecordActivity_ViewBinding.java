/*
 * Binds MyCoinsRecordActivity's title and record list and routes debounced back taps to
 * onClickView; each lookup fails if its id is missing.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class MyCoinsRecordActivity_ViewBinding implements Unbinder {
  private MyCoinsRecordActivity target;

  private View view7f0900bd;

  public MyCoinsRecordActivity_ViewBinding(MyCoinsRecordActivity target) {
    // Searches from the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public MyCoinsRecordActivity_ViewBinding(final MyCoinsRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    // Back has no field, so its view is kept only for unbind to detach.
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
    MyCoinsRecordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRecyclerView = null;

    // Removing the listener drops the view's reference back to the activity.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
