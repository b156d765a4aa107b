package com.syrebex.bdd.luckpan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Prize wheel. Item i's sector is centred i * (360 / n) degrees clockwise from the top while the
 * wheel is at rest at 0; the pointer is the triangle at the top. startAnim spins several turns
 * and stops with the pointer on the item set by setLuckNumber, then reports that item's label.
 */
public class LuckPan extends View {
    private static final int TURNS = 5;
    private static final long DURATION = 4000;
    private static final int[] COLORS = {0xFFFFC542, 0xFFFF8C3B};
    private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Path mPointer = new Path();
    private String[] mItems;
    private int mLuckNumber;
    /**
     * Current rotation in degrees, clockwise.
     */
    private float mStartAngle;
    private ValueAnimator mAnimator;
    private LuckPanAnimEndCallBack mLuckPanAnimEndCallBack;

    public LuckPan(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    public void setItems(String[] items) {
        mItems = items;
        invalidate();
    }

    /**
     * Index into the items where the next spin stops.
     */
    public void setLuckNumber(int luckNumber) {
        mLuckNumber = luckNumber;
    }

    public void setLuckPanAnimEndCallBack(LuckPanAnimEndCallBack luckPanAnimEndCallBack) {
        mLuckPanAnimEndCallBack = luckPanAnimEndCallBack;
    }

    /**
     * A spin still running is dropped without its callback; the new one starts from where the
     * wheel is.
     */
    public void startAnim() {
        cancelAnim();
        final int index = mLuckNumber;
        float sweep = 360f / mItems.length;
        mStartAngle %= 360;
        float end = TURNS * 360 + (360 - index * sweep) % 360;
        mAnimator = ValueAnimator.ofFloat(mStartAngle, end);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mStartAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStartAngle = end % 360;
                if (mLuckPanAnimEndCallBack != null) {
                    mLuckPanAnimEndCallBack.onAnimEnd(mItems[index]);
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No result popup for a page that is gone.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null || mItems.length == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float pointerSize = getWidth() / 16f;
        float radius = Math.min(cx, cy) - pointerSize;
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mTextPaint.setTextSize(radius / 7f);
        float sweep = 360f / mItems.length;
        for (int i = 0; i < mItems.length; i++) {
            // Canvas angles start at three o'clock; -90 is the top.
            mSectorPaint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(mRect, mStartAngle + i * sweep - 90 - sweep / 2, sweep, true, mSectorPaint);
            canvas.save();
            canvas.rotate(mStartAngle + i * sweep, cx, cy);
            canvas.drawText(mItems[i], cx, cy - radius * 0.6f, mTextPaint);
            canvas.restore();
        }
        mPointer.reset();
        mPointer.moveTo(cx - pointerSize / 2, 0);
        mPointer.lineTo(cx + pointerSize / 2, 0);
        mPointer.lineTo(cx, pointerSize * 1.5f);
        mPointer.close();
        mSectorPaint.setColor(Color.RED);
        canvas.drawPath(mPointer, mSectorPaint);
    }
}
