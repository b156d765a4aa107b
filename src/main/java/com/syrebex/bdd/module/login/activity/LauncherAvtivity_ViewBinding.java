/*
 * Butter Knife binding that assigns LauncherAvtivity's mViewPager from the layout and clears it
 * again on unbind.
 */
package com.syrebex.bdd.module.login.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrebex.bdd.R;

public class LauncherAvtivity_ViewBinding implements Unbinder {
    private LauncherAvtivity target;


    public LauncherAvtivity_ViewBinding(LauncherAvtivity target) {
        // The window's decor view is the search root, so the lookup covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public LauncherAvtivity_ViewBinding(LauncherAvtivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LauncherAvtivity target = this.target;
        // The target is nulled below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;

    }
}
