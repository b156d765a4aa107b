/*
 * Connects a RunMakeMoneyFragment to the views of its layout and removes those links again. The
 * constructor looks up each view by id in the given source view, stores eighteen of them in the
 * fragment's fields and gives eight of them a click listener. Every listener forwards to the
 * fragment's single onClickView method and passes the clicked view along. unbind must be called
 * once, after the constructor, and it clears the fragment fields and detaches the eight listeners.
 */
package com.syrebex.bdd.module.run.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;
import com.syrebex.bdd.view.ScrollingImageView;
import com.syrebex.bdd.view.water.WaterContainer;
import com.youth.banner.Banner;

/**
 * Keeps its own reference to each clickable view so that unbind can remove the listeners, even for
 * the four views that have no field in the fragment.
 */
public class RunMakeMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which is how unbind detects a second call.
   */
  private RunMakeMoneyFragment target;

  /**
   * Each of these eight fields holds a view that received a listener, so unbind can call
   * setOnClickListener(null) on it later.
   */
  private View btnNameView;
  private View textLeftView;
  private View btnWalkStatusView;
  private View btnRunStatusView;
  private View tvWalkView;
  private View tvRunView;
  private View ivInvitedFriendsView;
  private View tvFinishTaskView;

  /**
   * Butterknife's required-view lookups throw an IllegalStateException naming the field or method
   * if an id is missing from source, or if a cast fails, so the layout must contain every id used
   * here.
   */
  public RunMakeMoneyFragment_ViewBinding(final RunMakeMoneyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because such a view needs both a cast into the fragment
    // field and a listener.
    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mScrollImageView = Utils.findRequiredViewAsType(source, R.id.scrollImageView, "field 'mScrollImageView'", ScrollingImageView.class);
    target.mTvNowStep = Utils.findRequiredViewAsType(source, R.id.tv_now_step, "field 'mTvNowStep'", TextView.class);
    target.mStepTextView = Utils.findRequiredViewAsType(source, R.id.step_textview, "field 'mStepTextView'", TextView.class);
    target.mTvBonusNote = Utils.findRequiredViewAsType(source, R.id.tv_bonus_notes, "field 'mTvBonusNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_name, "field 'mBtnName' and method 'onClickView'");
    target.mBtnName = Utils.castView(view, R.id.btn_name, "field 'mBtnName'", Button.class);
    btnNameView = view;
    // The debouncing listener drops a click that arrives too soon after another debounced click,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textLeft, "field 'mTextLeft' and method 'onClickView'");
    target.mTextLeft = Utils.castView(view, R.id.textLeft, "field 'mTextLeft'", TextView.class);
    textLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTextRight = Utils.findRequiredViewAsType(source, R.id.textRight, "field 'mTextRight'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", WaterContainer.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'mBanner'", Banner.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mTvWalkMiles = Utils.findRequiredViewAsType(source, R.id.tv_walkmiles, "field 'mTvWalkMiles'", TextView.class);
    target.mTvStepsMinutes = Utils.findRequiredViewAsType(source, R.id.tv_steps_minutes, "field 'mTvStepsMinutes'", TextView.class);
    target.mTvCaloriesNum = Utils.findRequiredViewAsType(source, R.id.tv_calories_num, "field 'mTvCaloriesNum'", TextView.class);
    target.mTvWalkCoins = Utils.findRequiredViewAsType(source, R.id.tv_walk_coins_num, "field 'mTvWalkCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_walk_status, "field 'mBtnWalkStatus' and method 'onClickView'");
    target.mBtnWalkStatus = Utils.castView(view, R.id.btn_walk_status, "field 'mBtnWalkStatus'", Button.class);
    btnWalkStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTvRunCoins = Utils.findRequiredViewAsType(source, R.id.tv_run_coins_num, "field 'mTvRunCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_run_status, "field 'mBtnRunStatus' and method 'onClickView'");
    target.mBtnRunStatus = Utils.castView(view, R.id.btn_run_status, "field 'mBtnRunStatus'", Button.class);
    btnRunStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // tv_walk, tv_run, iv_invited_friends and tv_finish_task are found only so their clicks can be
    // handled, so the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_walk, "method 'onClickView'");
    tvWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_run, "method 'onClickView'");
    tvRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invited_friends, "method 'onClickView'");
    ivInvitedFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_task, "method 'onClickView'");
    tvFinishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the fragment can still be
    // reached while its bindings are nulled.
    RunMakeMoneyFragment target = this.target;
    // A second unbind, or one after this line has run, fails here because this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so that it no longer holds these views, and so any fragment
    // code that runs after unbind sees null instead of a detached view.
    target.mProgressBar = null;
    target.mScrollImageView = null;
    target.mTvNowStep = null;
    target.mStepTextView = null;
    target.mTvBonusNote = null;
    target.mBtnName = null;
    target.mTextLeft = null;
    target.mTextRight = null;
    target.relative = null;
    target.mBanner = null;
    target.mLayoutRefresh = null;
    target.mTvWalkMiles = null;
    target.mTvStepsMinutes = null;
    target.mTvCaloriesNum = null;
    target.mTvWalkCoins = null;
    target.mBtnWalkStatus = null;
    target.mTvRunCoins = null;
    target.mBtnRunStatus = null;

    // Removes each listener before dropping its view reference, so a view that outlives the
    // binding can no longer call onClickView on the fragment.
    btnNameView.setOnClickListener(null);
    btnNameView = null;
    textLeftView.setOnClickListener(null);
    textLeftView = null;
    btnWalkStatusView.setOnClickListener(null);
    btnWalkStatusView = null;
    btnRunStatusView.setOnClickListener(null);
    btnRunStatusView = null;
    tvWalkView.setOnClickListener(null);
    tvWalkView = null;
    tvRunView.setOnClickListener(null);
    tvRunView = null;
    ivInvitedFriendsView.setOnClickListener(null);
    ivInvitedFriendsView = null;
    tvFinishTaskView.setOnClickListener(null);
    tvFinishTaskView = null;
  }
}
