/*
 * Draws a strip of repeating tiles that moves to the left while it runs. start posts mScrollTask,
 * which adds SPEED to mOffset and invalidates every FRAME_DELAY ms until stop clears mRunning and
 * removes the task. onDraw uses mOffset to shift the tiles. A tile is the src drawable scaled to
 * the view's height; without a drawable it is two circles in a tile twice as wide as the view is
 * tall.
 */
package com.syrebex.bdd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Endless strip scrolling to the left while started. It repeats the android:src drawable
 * (scaled to the view's height) or, without one, a row of pale circles drawn in code.
 */
public class ScrollingImageView extends View {
    private static final long FRAME_DELAY = 16;
    private static final int SPEED = 2;
    private final Drawable mDrawable;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOffset;
    private boolean mRunning;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            mOffset += SPEED;
            invalidate();
            if (mRunning) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        // A drawable without a positive intrinsic size gives no tile width, so it is dropped and
        // the circles are drawn.
        mDrawable = drawable != null && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0 ? drawable : null;
        mPaint.setColor(0x5542A5F5);
    }

    public void start() {
        if (!mRunning) {
            // The guard keeps repeated start calls from posting a second task, which would double
            // the speed.
            mRunning = true;
            postDelayed(mScrollTask, FRAME_DELAY);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        // The drawable keeps its aspect ratio. For example, a 200x100 drawable in a 50 px tall
        // view gives a 100 px tile.
        int tileWidth = mDrawable != null
                ? mDrawable.getIntrinsicWidth() * height / mDrawable.getIntrinsicHeight() : height * 2;
        if (tileWidth <= 0) {
            return;
        }
        if (mDrawable != null) {
            mDrawable.setBounds(0, 0, tileWidth, height);
        }
        // Wrapping mOffset to one tile keeps it small and makes the loop seamless. Starting x at
        // -mOffset covers the left edge.
        mOffset %= tileWidth;
        for (int x = -mOffset; x < getWidth(); x += tileWidth) {
            if (mDrawable != null) {
                canvas.save();
                canvas.translate(x, 0);
                mDrawable.draw(canvas);
                canvas.restore();
            } else {
                canvas.drawCircle(x + tileWidth / 4f, height * 0.6f, height * 0.3f, mPaint);
                canvas.drawCircle(x + tileWidth * 0.7f, height * 0.4f, height * 0.2f, mPaint);
            }
        }
    }
}
