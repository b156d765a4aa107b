package com.syrebex.bdd.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng events.
 */
public class LogEventUtils {

    /**
     * Reports whether the step service runs. Without a context (e.g. the fragment is detached)
     * it is only logged.
     */
    public static void logStepServiceIsOpen(Context context, boolean isOpen) {
        if (context == null) {
            LogUtils.d("step_service isOpen=" + isOpen);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("is_open", isOpen);
        MobclickAgent.onEventObject(context, "step_service", map);
    }
}
