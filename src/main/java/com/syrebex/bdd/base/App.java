/*
 * Sets up process-wide state when the app starts and offers static access to it. onCreate first
 * publishes the instance and the application context in static fields, then records the screen
 * size, registers a lifecycle counter and starts analytics and the step-count service. The static
 * getters return null if read before onCreate has run. The counter adds one on each activity start
 * and subtracts one on each stop, and isForeground reads it.
 */
package com.syrebex.bdd.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.today.step.lib.TodayStepManager;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {
    /**
     * Assigned in onCreate. Code that runs earlier in the process sees null here.
     */
    public static App s_instance;
    public static float screenDensity;
    public static int screenHeight;
    public static int screenWidth;
    private boolean isDownload;
    private static Context mApplicationContext;
    private static ActivityManager mActivityManagerInstance;

    public boolean isIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean mIsDownload) {
        this.isDownload = mIsDownload;
    }

    public static Context getContext() {
        return mApplicationContext;
    }

    public static App getInstance() {
        return s_instance;
    }

    public static ActivityManager getActivityManager() {
        return mActivityManagerInstance;
    }


    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls below, so getContext and getInstance already work inside
        // them.
        mApplicationContext = this;
        s_instance = this;
        mActivityManagerInstance = ActivityManager.getActivityManager();
        MultiDex.install(this);
        initCrash();
        registerActivityLifecycle();
        initScreenSize();
        initApp();

        UMConfigure.init(mApplicationContext, 1, "");

        UMConfigure.setLogEnabled(true);//设置打开日志
        UMConfigure.setEncryptEnabled(false);//关闭数据加密

        TodayStepManager.startTodayStepService(this);//启动计步的服务


    }

    private void registerActivityLifecycle() {  //注册Activity声明周期监听
        this.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            // When activity A opens activity B, B starts before A stops. The count goes 1, 2, 1
            // and never touches 0 during the switch.
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            public void onActivityStopped(Activity activity) {
                appCount--; //appCount==0 时应用已退出前台
            }
        });
    }


    /**
     * Changed only by the lifecycle callbacks above. It stays 0 until the first activity starts.
     */
    private int appCount = 0;

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public boolean isForeground() {
        return appCount > 0;
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public static String getVersion() {
        String version = "";
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(mApplicationContext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Any other kind of context, such as a Service, counts as not existing, and so does an
     * Activity that is finishing.
     */
    public static boolean isContextExisted(Context context) {   //Activity是否存在
        boolean existed = false;
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    existed = true;
                }
            } else if (context instanceof Application) {
                existed = true;
            }
        }
        return existed;
    }

    protected void initApp() {
    }

    private void initCrash() {
    }

    /**
     * Runs only from onCreate, so these values are the display size in pixels at launch.
     */
    private void initScreenSize() { //屏幕的适配
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

}
