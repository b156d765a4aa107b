/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize adds
 * the byte totals of both trees from the recursive getFolderSize, then formats the sum through
 * getFormatSize and scale. clearAllCache walks the same two roots with the recursive
 * deleteContents. An instance holds only the application context, so calls share no other state.
 */
package com.syrebex.bdd.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CaCheUtil {

    private final Context mContext;

    private CaCheUtil(Context context) {
        // Keeping the application context instead of the caller's keeps an activity from being
        // held by this object.
        mContext = context.getApplicationContext();
    }

    /**
     * Cheap, so each call gets a fresh instance on the application context.
     */
    public static CaCheUtil getInstance(Context context) {
        return new CaCheUtil(context);
    }

    /**
     * Total size, e.g. "0K" (under 1 KB), "12.5KB", "1.2MB".
     */
    public String getTotalCacheSize() {
        long size = getFolderSize(mContext.getCacheDir());
        // getExternalCacheDir returns null when external storage is unavailable, and getFolderSize
        // counts null as 0.
        size += getFolderSize(mContext.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside the cache directories, keeping the directories themselves.
     */
    public void clearAllCache() {
        deleteContents(mContext.getCacheDir());
        deleteContents(mContext.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file adds its length; a directory adds the totals of its children.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error or denied access, so such a directory counts as
        // 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A directory is emptied first because File.delete cannot remove a directory that
                // still has entries.
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Each unit is 1024 of the one below. For example, 1,310,720 bytes is 1280 KB and 1.25 MB,
     * which shows as "1.3MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        return scale(gigaByte) + "GB";
    }

    /**
     * BigDecimal.valueOf works on the double's shortest decimal text, so 1.25 rounds half up to
     * 1.3.
     */
    private static String scale(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
