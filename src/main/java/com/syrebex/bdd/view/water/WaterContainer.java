/*
 * Lays out children at absolute pixel positions. setChildPosition stores a point, and when a child
 * is added, generateLayoutParams wraps its params in PositionParams with that point, so the point
 * must be set before each addView. onMeasure sizes the container to the furthest child edge.
 * onLayout places each child at its stored point at its measured size.
 */
package com.syrebex.bdd.view.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each child at the pixel position given by setChildPosition before it was added, at its
 * measured size.
 */
public class WaterContainer extends ViewGroup {
    private int mChildX;
    private int mChildY;

    public WaterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Position (px, relative to this container) for the next child added.
     */
    public void setChildPosition(int x, int y) {
        mChildX = x;
        mChildY = y;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children that are not gone are measured first, because the size below is built from
        // measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PositionParams lp = (PositionParams) child.getLayoutParams();
            // For example, a 40 px wide child at x 100 and a 60 px wide one at x 20 give a width
            // of 140, before resolveSize applies the parent's limits.
            width = Math.max(width, lp.x + child.getMeasuredWidth());
            height = Math.max(height, lp.y + child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PositionParams lp = (PositionParams) child.getLayoutParams();
            // The stored x and y are relative to this container's left and top edges.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    /**
     * Every child's params are replaced by PositionParams holding the position set last.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for any other params makes addView call generateLayoutParams, and that
        // is where the position is captured.
        return p instanceof PositionParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PositionParams(p, mChildX, mChildY);
    }

    /**
     * x and y are final, so later setChildPosition calls do not move children that were already
     * added.
     */
    private static class PositionParams extends ViewGroup.LayoutParams {
        final int x;
        final int y;

        PositionParams(ViewGroup.LayoutParams source, int x, int y) {
            super(source);
            this.x = x;
            this.y = y;
        }
    }
}
