// Stand-in for com.youth.banner.Transformer (youth Banner library): only the Default page animation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer classes for {@link Banner#setBannerAnimation(Class)}.
 */
public class Transformer {
    /** The ViewPager's plain slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
