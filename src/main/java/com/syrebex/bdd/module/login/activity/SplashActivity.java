/*
 * Runs the app's launch sequence: consent check, activity-recognition permission, first-launch
 * guide routing, device registration when no token is stored, then an ad-config fetch that decides
 * between showing a splash ad and going straight to MainActivity. setPermissionOrIntent, called
 * from initPresenter, leads to a delayed HANDLER_SPLASH message that either opens the guide or
 * records the launch state. onResume requests the config, and onAdResponse then receives replies
 * tagged "BDD_JSON", then "one", then "INT_THREE", each request issued from the previous reply.
 * The skip label, a parse or network failure, and disabled ads all end in startIntentToMain, which
 * does nothing once the activity is finishing.
 */
package com.syrebex.bdd.module.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrebex.bdd.MainActivity;
import com.syrebex.bdd.R;
import com.syrebex.bdd.ad.AdBean;
import com.syrebex.bdd.ad.AdListener;
import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasePresenter;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.BddJson;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.mine.activity.ProtocolActivity;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.JsonUtils;
import com.syrebex.bdd.utils.NetUtils;
import com.syrebex.bdd.utils.SpUtil;

import java.io.IOException;

import okhttp3.Response;

public class SplashActivity extends BasicActivity implements IBaseViewIsFlay, AdListener {

    private static final String TAG = "SplashActivity";
    /**
     * What value of the delayed message that runs the first-launch guide check.
     */
    private static final int HANDLER_SPLASH = 1001;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.frame_ad)
    FrameLayout mFrameLayout;

    /**
     * Set from the splash ad reply. It is read when the image is clicked and copied to "BACK_URL"
     * when the interstitial reply arrives, which is only requested after this is set.
     */
    private String backUrl;
    /**
     * Created once in initPresenter. onResume dereferences it, so it must exist before onResume
     * runs.
     */
    private BasePresenter basePresenter;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // If the agreement is not recorded and ProtocolActivity.isZh is true, the consent screen
        // opens and finish() is called. The layout is still set, and the isFinishing checks later
        // stop further routing from this instance.
        if (!SpUtil.readBoolean("agreement") && ProtocolActivity.isZh(this)) {
            Intent intent = new Intent(this, ProtocolActivity.class);
            startActivity(intent);
            finish();
        }
        setContentView(R.layout.activity_splash);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        setPermissionOrIntent();
        // The null check keeps a single presenter if initPresenter runs again.
        if (basePresenter == null) {
            basePresenter = new BasePresenter(this);
            basePresenter.setmBaseViewIsFlay(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The network check runs on every start, so returning to this screen offline shows the
        // popup again.
        initPopView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Registration runs only while no token is stored.
            if (TextUtils.isEmpty(SpUtil.readString("TOKEN"))) {
                //初始化
                basePresenter.submitPhoneInfo();
            }

        // The listener is registered before the request so the reply is delivered to this
        // activity.
        HttpUtil.setAdListener(this);
        HttpUtil.requestBddJson();
    }

    @OnClick({R.id.tv_skip, R.id.imageView})
    void onClickView(View view) {
        onClick(view.getId());
    }

    /**
     * Skip goes straight to main. The image opens the ad target only once a splash ad reply has
     * set backUrl.
     */
    private void onClick(int resId) {
        switch (resId) {
            case R.id.tv_skip:
                startIntentToMain();
                break;
            case R.id.imageView:
                if (mImageView != null && !TextUtils.isEmpty(backUrl)) {
                    AppUtil.toIntentUrl(this, backUrl);

                }
                break;
        }
    }

    /**
     * 检查网络状态
     */
    public void initPopView(Activity activity) {
        // The new thread only posts back to the UI thread, so the popup is shown on the main
        // thread.
        if (!NetUtils.isNetworkConnected(activity)) {
            new Thread(() -> runOnUiThread(() -> showPopupView(activity, "当前状态无网，请连接网络。", false))).start();
        }
    }

    /**
     * 跳转到主页面
     */
    private void startIntentToMain() {
        // A splash that already handed over to the consent screen or the guide must not go on.
        if (isFinishing()) {
            return;
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        App.getActivityManager().finishActivity();
    }


    @Override
    public void onAdResponse(Response response, String tag) {

        try {
            // An absent body leaves data empty, and an empty reply is ignored for every tag.
            String data = "";
            if (response.body() != null)
                data = response.body().string();
            if (!TextUtils.isEmpty(data)) {
                // The tag routes the three replies: BDD_JSON is the ad switch, "one" the
                // splash ad, INT_THREE the interstitial.
                if (!TextUtils.isEmpty(tag) && tag.equals("BDD_JSON")) {
                    // The flag is persisted before any UI work.
                    BddJson bddJson = JsonUtils.getObject(data, BddJson.class);
                    SpUtil.writeInt("ADS_ENABLE", bddJson.getAds_enable());
                    // The Handlers are created inside runOnUiThread so they are tied to the main
                    // looper.
                    runOnUiThread(() -> {
                        // Only 1 enables ads, leading to the splash ad request 1000 ms later. Any
                        // other value, for example 0, goes to main after 2000 ms.
                        if (bddJson.getAds_enable() == 1) {
                            HttpUtil.setAdListener(SplashActivity.this);
                            //请求广告
                            new Handler().postDelayed(() -> {
                                HttpUtil.requestAd(SplashActivity.this, "1", "one");
                            }, 1000);
                        } else {
                            new Handler().postDelayed(() -> startIntentToMain(), 2000);
                        }
                    });
                } else if (!TextUtils.isEmpty(tag) && tag.equals("one")) {
                    AdBean adBean = JsonUtils.getObject(data, AdBean.class);
                    backUrl = adBean.getBack();
                    runOnUiThread(() -> {
                        // Glide refuses to start a load for a destroyed activity, so the image is
                        // only loaded while this one is alive.
                        if (!isDestroyed()) {
                            // Disk caching is disabled, so the ad image is fetched anew each time.
                            Glide.with(this).load(adBean.getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageView);
                        }
                        //请求插屏广告
                        HttpUtil.requestAd(SplashActivity.this, "3", "INT_THREE");
                        // The skip label appears 1000 ms after the splash ad. The null check
                        // covers views cleared by unbinding.
                        new Handler().postDelayed(() -> {
                            if (mTvSkip != null)
                                mTvSkip.setVisibility(View.VISIBLE);
                        }, 1000);
                    });
                } else if (!TextUtils.isEmpty(tag) && tag.equals("INT_THREE")) {
                    AdBean adBean = JsonUtils.getObject(data, AdBean.class);
                    // This branch only stores the interstitial URL and the splash back link for
                    // later use. It does not navigate, so the user leaves through the skip label.
                    SpUtil.writeString("SP_URL", adBean.getUrl());
                    SpUtil.writeString("BACK_URL", backUrl);
                }
            }

        } catch (Exception e) {
            // Any exception while reading or parsing a reply, such as a null bean, sends the user
            // on to main.
            startIntentToMain();
            e.printStackTrace();
        }
    }


    @Override
    public void onAdFailure(IOException e) {
        // A network failure on any ad request goes straight to main.
        try {
            //网络错误直接进入
            startIntentToMain();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending HANDLER_SPLASH messages are dropped so the guide check cannot run after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 首次启动时进入引导页
     */
    private Handler handler = new Handler(msg -> {

        // Field initializers run at construction, so this handler exists before initPresenter
        // posts to it.
        switch (msg.what) {
            case HANDLER_SPLASH:
                // A splash that already handed over to the consent screen goes no further.
                if (isFinishing()) {
                    break;
                }
                // Key "0" holds the launch state. Empty or "0" means a first launch: it writes "1"
                // and opens the guide. Any other value is rewritten as "2". Example: after a fresh
                // install the value is empty, so the guide opens, and the guide itself later
                // writes "2".
                String launchState = SpUtil.readString("0");
                if (launchState.equals("0") || TextUtils.isEmpty(launchState)) {
                    SpUtil.writeString("0","1");
                    Intent guideIntent = new Intent(SplashActivity.this, LauncherAvtivity.class);
                    startActivity(guideIntent);
                    App.getActivityManager().finishActivity();
                } else {
                    SpUtil.writeString("0","2");
                }
                break;
        }

        return false;
    });


    private void setPermissionOrIntent() {
        // On SDK levels below 28 no permission is requested and the guide check is posted at once.
        if (Build.VERSION.SDK_INT >= 28) {// android 9 以上(含)
            Log.d(TAG, "[权限]ACTIVITY_RECOGNITION 未获得");
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {//不具有获取权限
                // When the rationale should be shown, this branch only logs and posts no
                // HANDLER_SPLASH, so the guide check does not run on this path.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACTIVITY_RECOGNITION)) {//被已经拒绝过一次
                    Log.d(TAG, "[权限]ACTIVITY_RECOGNITION 以拒绝，需要进入设置权限界面打开");
                } else {//没有拒绝过或者点击了拒绝并且勾选了不在询问
                    //申请权限，字符串数组内是一个或多个要申请的权限，1是申请权限结果的返回参数，在onRequestPermissionsResult可以得知申请结果
                    //申请单个权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1);
                    Log.d(TAG, "[权限]ACTIVITY_RECOGNITION 未彻底拒绝拒绝，请求用户同意");
                }
            } else {
                // With the permission already granted, the guide check runs after 100 ms.
                handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 100);
                Log.d(TAG, "[权限]ACTIVITY_RECOGNITION ready");
            }
        } else {// android 9 以下
            handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {//申请结果的返回需要与我们设置的请求码一致
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "[权限]ACTIVITY_RECOGNITION " + "申请成功");
                } else {
                    Log.d(TAG, "[权限]ACTIVITY_RECOGNITION " + "申请失败");
                }
            }
        }
        // The guide check is posted for every request code and every result, so routing continues
        // even after a denial.
        handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 100);
    }

    /**
     * Replies from basePresenter, such as the submitPhoneInfo call, arrive here and in onSuccess
     * and are not acted on.
     */
    @Override
    public void fail(String msg, String tag) {

    }

    @Override
    public void onSuccess(Object data, String tag) {

    }
}
