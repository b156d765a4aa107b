/*
 * Reports whether the WeChat app is installed, through a lazily created single instance that asks
 * the WeChat SDK using the app context and the app id from SettingsActivity.
 */
package com.syrebex.bdd.wxapi.uikit;

import com.syrebex.bdd.base.App;
import com.syrebex.bdd.module.mine.activity.SettingsActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat helpers.
 */
public class WRKShareUtil {

    private static WRKShareUtil mInstance;

    private WRKShareUtil() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time still share one
     * instance.
     */
    public static synchronized WRKShareUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WRKShareUtil();
        }
        return mInstance;
    }

    public boolean isWeiXinAppInstall() {
        // Builds a new SDK API object on every call instead of keeping one.
        return WXAPIFactory.createWXAPI(App.getContext(), SettingsActivity.WX_APP_ID, true).isWXAppInstalled();
    }
}
