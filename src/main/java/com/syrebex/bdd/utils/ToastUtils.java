package com.syrebex.bdd.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syrebex.bdd.base.App;

/**
 * Short toasts on the application context. May be called from any thread; empty or null text
 * shows nothing.
 */
public class ToastUtils {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(() -> Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int resId) {
        show(App.getContext().getString(resId));
    }
}
