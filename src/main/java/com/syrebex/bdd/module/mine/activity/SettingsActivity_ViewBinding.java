/*
 * Binds the settings screen's views into a SettingsActivity and sends clicks on five views to its
 * single onClickView method, then undoes this in unbind. The constructor looks up each id under
 * the source view, stores the text and layout views in the activity's fields, and keeps every
 * clickable view in a field of its own so its listener can be removed later. Every lookup is
 * required, so a layout that lacks one of these ids fails at bind time. unbind may run once per
 * binding; a second call throws.
 */
package com.syrebex.bdd.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is also how a
   * repeated unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; this one and the four
   * below each hold one row or button wired in the constructor.
   */
  private View view2131296535;

  private View view2131296522;

  private View view2131296518;

  private View view2131296445;

  private View view2131296713;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups find nothing.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's required lookups throw when an id is missing or the view has the wrong class,
   * and they quote the text argument in the message.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, saved for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.rl_self_info, "field 'mRlSelfInfo' and method 'onClickView'");
    target.mRlSelfInfo = Utils.castView(view, R.id.rl_self_info, "field 'mRlSelfInfo'", RelativeLayout.class);
    view2131296535 = view;
    // All five listeners forward to the same onClickView, so the activity has to tell the views
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onClickView'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClickView'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    // The back arrow and the login view have no activity field, so the saved view reference is the
    // only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "method 'onClickView'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // target is null only after an earlier unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first so it no longer holds these views.
    target.mTvTitle = null;
    target.mRlSelfInfo = null;
    target.mTvVersion = null;
    target.mRlClearCache = null;
    target.mRlAboutUs = null;
    target.mTvCache = null;

    // Listeners are removed through the saved views, because the back and login views were never
    // stored on the activity.
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
