package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

/**
 * Binds the title and list views and sends back clicks to onClickView. unbind may run only once.
 */
public class AchievementActivity_ViewBinding implements Unbinder {
  private AchievementActivity target;

  private View view2131296445;

  /**
   * Uses the window's decor view as root, so the layout must already be set.
   */
  public AchievementActivity_ViewBinding(AchievementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchievementActivity_ViewBinding(final AchievementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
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
    AchievementActivity target = this.target;
    // Clearing target first makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvRecyclerView = null;

    // Detaching the listener drops its reference to the activity.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
  }
}
