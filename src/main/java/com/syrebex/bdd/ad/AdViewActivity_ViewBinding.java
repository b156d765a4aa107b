/*
 * Connects an AdViewActivity's view fields to the views in its layout, sends clicks on four of
 * them to its onClickView, and undoes both on unbind. The constructor looks up each id under the
 * source view, casts it and writes it into the target's field. For the clickable ids it also keeps
 * its own reference, so unbind can still remove the listener after the target's fields are
 * cleared. The one-argument constructor searches the window's decor view, so the activity's
 * content must already be set. unbind may run once; a second call throws.
 */
package com.syrebex.bdd.ad;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class AdViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses null as its marker that the bindings were already
   * cleared.
   */
  private AdViewActivity target;

  /**
   * This and the next three fields hold the clickable views apart from the target's fields,
   * because unbind nulls those fields before it detaches the listeners.
   */
  private View mImageContainer;

  private View mTvDelete;

  private View mTvSkip;

  private View mBtnType;

  public AdViewActivity_ViewBinding(AdViewActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  public AdViewActivity_ViewBinding(final AdViewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that carries the quoted description if the id is
    // absent or the view is of another type.
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'mLinear'", LinearLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
    target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
    // The lookup and the cast are split here because the same view both fills a field and receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.image_container, "field 'adImageView' and method 'onClickView'");
    target.adImageView = Utils.castView(view, R.id.image_container, "field 'adImageView'", ImageView.class);
    mImageContainer = view;
    // ButterKnife's debouncing listener drops a click that follows another handled click too
    // quickly, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share onClickView, so the handler must tell them apart by the
        // id of the view it receives.
        target.onClickView(clicked);
      }
    });
    target.mRlGetCoins = Utils.findRequiredViewAsType(source, R.id.rl_get_coins, "field 'mRlGetCoins'", RelativeLayout.class);
    target.mRlSignIn = Utils.findRequiredViewAsType(source, R.id.rl_sign_in, "field 'mRlSignIn'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickView'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    mTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClickView'");
    target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    mTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // The ids textView6, textView4 and textView7 do not match the field names, so a layout change
    // must be matched here by id.
    target.tvGoldCoins = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'tvGoldCoins'", TextView.class);
    target.tvCoinsNum = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvCoinsNum'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'tvRmb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_type, "field 'mBtnType' and method 'onClickView'");
    target.mBtnType = Utils.castView(view, R.id.btn_type, "field 'mBtnType'", Button.class);
    mBtnType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mTvSignDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'mTvSignDays'", TextView.class);
    target.mTvSignCoins = Utils.findRequiredViewAsType(source, R.id.tv_sign_coins, "field 'mTvSignCoins'", TextView.class);
  }

  @Override
  public void unbind() {
    AdViewActivity target = this.target;
    // A second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so later calls see the bindings as gone even though the fields are nulled
    // after it.
    this.target = null;

    target.mLinear = null;
    target.mFrame = null;
    target.mRelative = null;
    target.adImageView = null;
    target.mRlGetCoins = null;
    target.mRlSignIn = null;
    target.mTvDelete = null;
    target.surfaceView = null;
    target.mTvSkip = null;
    target.tvGoldCoins = null;
    target.tvCoinsNum = null;
    target.tvRmb = null;
    target.mBtnType = null;
    target.mTvSignDays = null;
    target.mTvSignCoins = null;

    // Uses the saved references, since target.adImageView and the other fields were nulled above.
    mImageContainer.setOnClickListener(null);
    mImageContainer = null;
    mTvDelete.setOnClickListener(null);
    mTvDelete = null;
    mTvSkip.setOnClickListener(null);
    mTvSkip = null;
    mBtnType.setOnClickListener(null);
    mBtnType = null;
  }
}
