/*
 * ViewPager adapter that creates one ImageView per page on demand, stretched with FIT_XY to fill
 * the pager, and removes it again when the pager drops the page. The view itself serves as the
 * page's key object, so isViewFromObject is an identity check.
 */
package com.syrebex.bdd.module.login.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Guide pages: one full-size image per page, in the order of the resource ids given.
 */
public class LaucherPictureAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<Integer> mImageResIds;

    public LaucherPictureAdapter(Context context, List<Integer> imageResIds) {
        mContext = context;
        mImageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        return mImageResIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // position indexes the list directly and runs from 0 to getCount() - 1.
        imageView.setImageResource(mImageResIds.get(position));
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the ImageView that instantiateItem returned for this position, so removing it
        // undoes the addView.
        container.removeView((View) object);
    }
}
