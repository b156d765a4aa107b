package com.syrebex.bdd.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that scrolls itself a few pixels every 20 ms while started, jumping back to the
 * first row once the last one is fully shown. A list that fits, or has no adapter, stays still.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 20;
    private static final int STEP = 2;
    private boolean mRunning;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getLayoutManager() != null) {
                if (canScrollVertically(1)) {
                    scrollBy(0, STEP);
                } else if (canScrollVertically(-1)) {
                    scrollToPosition(0);
                }
            }
            if (mRunning) {
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            postDelayed(mPollTask, TIME_AUTO_POLL);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPollTask);
    }
}
