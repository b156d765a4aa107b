// Stand-in for com.youth.banner.Banner (youth Banner library): a small ViewPager image carousel with
// the members the app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ImageView per image in a ViewPager, with the page's title (if titles were set) along
 * the bottom. With auto play on, it moves to the next page every delay time and wraps to the first.
 * Style and indicator gravity are stored only.
 */
public class Banner extends FrameLayout {
    private final ViewPager mViewPager;
    private final TextView mTitleView;
    private final List<ImageView> mImageViews = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mBannerStyle;
    private int mIndicatorGravity;
    private int mDelayTime = 2000;
    private boolean mIsAutoPlay = true;

    /**
     * Nothing here pauses this task while the user touches or drags a page, so pages keep changing
     * under the finger; the library's Banner stops auto play on touch down and resumes it on
     * release.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews.size() > 1) {
                // Past the last page this jumps straight back to page 0 of the same ViewPager, so
                // the pager scrolls back across every page; the library's Banner instead loops
                // seamlessly through extra copies of its end pages.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageViews.size());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setBackgroundColor(0x44000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        mTitleView.setPadding(padding, padding, padding, padding);
        mTitleView.setVisibility(GONE);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    /** transformer is instantiated with its no-argument constructor. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mViewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles;
        return this;
    }

    /** Milliseconds between pages in auto play. */
    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        mIndicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds the pages with the image loader, shows the first one and starts auto play. */
    public Banner start() {
        mImageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), imageView);
            }
            mImageViews.add(imageView);
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(0);
        showTitle(0);
        stopAutoPlay();
        if (mIsAutoPlay) {
            postDelayed(mAutoPlayTask, mDelayTime);
        }
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    private void showTitle(int position) {
        // A title shows whenever the list has one for the page, whatever banner style was set; the
        // library's Banner shows titles only with its title styles.
        boolean hasTitle = mTitles != null && position < mTitles.size();
        mTitleView.setVisibility(hasTitle ? VISIBLE : GONE);
        mTitleView.setText(hasTitle ? mTitles.get(position) : "");
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = mImageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
