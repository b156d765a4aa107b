package com.syrebex.bdd.utils;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.widget.Button;

/**
 * Cool-down of a task button (type 1 = the video task). check(type, false) starts the cool-down,
 * check(type, true) tells whether it is still running, and startCountdown shows the seconds left
 * on a button. The state is static, so it outlives the fragment and its adapter.
 */
public class TimerCountDownUtil {

    /**
     * Length of a cool-down: 60 s between two video tasks.
     */
    private static final long COOL_DOWN_MILLIS = 60 * 1000;

    // Start time (elapsedRealtime) of each type's cool-down.
    private static final SparseArray<Long> mStartTimes = new SparseArray<>();
    private static int mLastType;
    private static CountDownTimer mTimer;
    private static Button mButton;
    private static CharSequence mButtonText;

    /**
     * With isCheck false, starts the cool-down of type now and returns true. With isCheck true,
     * returns whether the cool-down of type is still running.
     */
    public static boolean check(int type, boolean isCheck) {
        if (!isCheck) {
            mStartTimes.put(type, SystemClock.elapsedRealtime());
            mLastType = type;
            return true;
        }
        return getRemaining(type) > 0;
    }

    /**
     * While the last started cool-down runs, the button is disabled and shows the seconds left,
     * e.g. "60s"; then it gets its text back and is enabled. Only one button counts down at a time.
     */
    public static void startCountdown(Button button) {
        long remaining = getRemaining(mLastType);
        if (remaining <= 0) {
            return;
        }
        // Restores the previous button first, so a rebound button keeps its real text.
        restore();
        mButton = button;
        mButtonText = button.getText();
        button.setEnabled(false);
        mTimer = new CountDownTimer(remaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                restore();
            }
        };
        mTimer.start();
    }

    private static long getRemaining(int type) {
        Long start = mStartTimes.get(type);
        if (start == null) {
            return 0;
        }
        return COOL_DOWN_MILLIS - (SystemClock.elapsedRealtime() - start);
    }

    private static void restore() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mButton != null) {
            mButton.setText(mButtonText);
            mButton.setEnabled(true);
            mButton = null;
            mButtonText = null;
        }
    }
}
