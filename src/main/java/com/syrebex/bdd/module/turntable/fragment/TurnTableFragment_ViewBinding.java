/*
 * Binds TurnTableFragment's layout views to its fields and wires four of them to onClickView, then
 * undoes this on unbind. The constructor looks up each view in source by id, checks its type and
 * assigns it straight into the fragment's fields. The four clickable views are also held here so
 * their listeners can be removed later. unbind may run once: it drops the target, nulls every
 * bound field and detaches the listeners.
 */
package com.syrebex.bdd.module.turntable.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;
import com.syrebex.bdd.luckpan.LuckPan;
import com.syrebex.bdd.view.AutoPollRecyclerView;

public class TurnTableFragment_ViewBinding implements Unbinder {
  private TurnTableFragment target;

  private View view7f0902da;

  private View view7f090400;

  private View view7f09022d;

  private View view7f090296;

  /**
   * Every lookup uses the required variants, so a missing view or one of the wrong type stops
   * binding with an exception naming the field.
   */
  public TurnTableFragment_ViewBinding(final TurnTableFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_activity_intro, "field 'mIvActivityIntro' and method 'onClickView'");
    target.mIvActivityIntro = Utils.castView(view, R.id.iv_activity_intro, "field 'mIvActivityIntro'", ImageView.class);
    view7f0902da = view;
    // The debouncing listener collapses rapid repeat taps into one before forwarding to
    // onClickView, whose id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These four views get no listener; they are only assigned.
    target.mLuckyPan = Utils.findRequiredViewAsType(source, R.id.lucky_pan, "field 'mLuckyPan'", LuckPan.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoPollRecyclerView, "field 'mRecyclerView'", AutoPollRecyclerView.class);
    target.mTvWalkCoinsNum = Utils.findRequiredViewAsType(source, R.id.tv_walk_coins_num, "field 'mTvWalkCoinsNum'", TextView.class);
    target.mTvJoinsNum = Utils.findRequiredViewAsType(source, R.id.tv_joins_num, "field 'mTvJoinsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_winner, "field 'mTvWinner' and method 'onClickView'");
    target.mTvWinner = Utils.castView(view, R.id.tv_winner, "field 'mTvWinner'", TextView.class);
    view7f090400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_prize, "field 'mTvMyPrize' and method 'onClickView'");
    target.mTvMyPrize = Utils.castView(view, R.id.tv_my_prize, "field 'mTvMyPrize'", TextView.class);
    view7f09022d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start, "field 'mImgStart' and method 'onClickView'");
    target.mImgStart = Utils.castView(view, R.id.img_start, "field 'mImgStart'", ImageView.class);
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurnTableFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvActivityIntro = null;
    target.mLuckyPan = null;
    target.mRecyclerView = null;
    target.mTvWalkCoinsNum = null;
    target.mTvJoinsNum = null;
    target.mTvWinner = null;
    target.mTvMyPrize = null;
    target.mImgStart = null;

    // Listeners are removed through the views held here, since the fragment's fields were just
    // nulled; afterwards taps no longer reach the fragment.
    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f09022d.setOnClickListener(null);
    view7f09022d = null;
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
  }
}
