package com.syrebex.bdd.utils;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Turns a drawable resource into a string path that Glide loads like any other URI.
 */
public class ImageLoadProxyUtils {

    /**
     * E.g. "android.resource://com.syrebex.bdd/2131558400".
     */
    public static String getStringFromDrawableRes(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
