/*
 * Binds MineFragment's views from a source view and wires thirteen of them to the fragment's
 * onClickView. The constructor fills six fragment fields, keeps each clicked view in its own field
 * and gives it a DebouncingOnClickListener that calls back into the target. unbind reverses all of
 * this. unbind must run at most once after construction, because a second call finds target null
 * and throws.
 */
package com.syrebex.bdd.module.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * Each of these view fields holds one clicked view so that unbind can remove its listener; they
   * are set in the constructor and nulled in unbind.
   */
  private View view2131296425;

  private View view2131296431;

  private View view2131296446;

  private View view2131296519;

  private View view2131296520;

  private View view2131296524;

  private View view2131296525;

  private View view2131296530;

  private View view2131296538;

  private View view2131296662;

  private View view2131296472;

  private View view2131296474;

  private View view2131296475;

  /**
   * The required lookups throw when an id is absent from source, so the layout must contain every
   * view bound here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup; each value is copied into its own field before the next lookup
    // overwrites it.
    View view;
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mNickName'", TextView.class);
    target.mInvitedCode = Utils.findRequiredViewAsType(source, R.id.tv_invited_code, "field 'mInvitedCode'", TextView.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.my_coins, "field 'mCoins'", TextView.class);
    target.mCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mCash'", TextView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
    // image_container is both a field and a click target, so it is found once, cast to ImageView
    // for adImageView, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.image_container, "field 'adImageView' and method 'onClickView'");
    target.adImageView = Utils.castView(view, R.id.image_container, "field 'adImageView'", ImageView.class);
    view2131296431 = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a fast double
    // tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on the views are click-only: they are stored for unbind but not copied into the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ib_settings, "method 'onClickView'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_steps_record, "method 'onClickView'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_achievement, "method 'onClickView'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_questions, "method 'onClickView'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advited_friends, "method 'onClickView'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_coins, "method 'onClickView'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_advited, "method 'onClickView'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_headphoto, "method 'onClickView'");
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_wallet, "method 'onClickView'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rl_message is wired like the rest, passing its view to onClickView.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClickView'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coins_record, "method 'onClickView'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_cash, "method 'onClickView'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and checked before being nulled, so only the first call proceeds and any
    // repeat throws IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields makes MineFragment's null checks skip these views after
    // unbinding.
    target.mNickName = null;
    target.mInvitedCode = null;
    target.mCoins = null;
    target.mCash = null;
    target.mExpressContainer = null;
    target.adImageView = null;

    // Each anonymous listener captures target, so removing it from the view and then dropping the
    // view reference stops the views and the fragment from holding each other.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
  }
}
