package com.syrebex.bdd.wxapi.uikit;

import com.syrebex.bdd.base.App;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat helpers.
 */
public class WRKShareUtil {

    /**
     * The same app id SettingsActivity registers.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static WRKShareUtil mInstance;

    private WRKShareUtil() {
    }

    public static synchronized WRKShareUtil getInstance() {
        if (mInstance == null) {
            mInstance = new WRKShareUtil();
        }
        return mInstance;
    }

    public boolean isWeiXinAppInstall() {
        return WXAPIFactory.createWXAPI(App.getContext(), WX_APP_ID, true).isWXAppInstalled();
    }
}
