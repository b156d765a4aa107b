/*
 * Butter Knife binding that finds frame_ad, imageView and tv_skip in the layout, assigns them to
 * SplashActivity's fields, and routes clicks on the image and the skip label to onClickView. The
 * two clickable views are kept so unbind can detach their listeners. unbind clears everything once
 * and throws if it is called again.
 */
package com.syrebex.bdd.module.login.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View imageViewClick;
    private View tvSkipClick;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameLayout'", FrameLayout.class);
        // findRequiredView throws if the id is missing. The description names the field and method
        // in that error message.
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'onClickView'");
        target.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        imageViewClick = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        // The same local variable is reused for the second view.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClickView'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        tvSkipClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mFrameLayout = null;
        target.mImageView = null;
        target.mTvSkip = null;

        // Removing the listeners stops the views from calling back into the released activity.
        imageViewClick.setOnClickListener(null);
        imageViewClick = null;
        tvSkipClick.setOnClickListener(null);
        tvSkipClick = null;

    }
}
