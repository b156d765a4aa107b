/*
 * Settings screen that shows the app version and cache size, with entries for the profile, the
 * about page, cache clearing and a WeChat authorization request. initContentView creates and
 * registers the IWXAPI before setting the layout. initView fills in the version and reads the
 * cache size, which also sets isClear. Clearing goes through a confirmation dialog, after which a
 * ClearCache thread deletes the cache, waits 1.5 s and reads the size again. If that size starts
 * with "0", the thread posts CLEAR_TAG_SUCCESS to handler, which updates the label on the main
 * thread. isClear is shared by getCurrentCache, the click handler and ClearCache.
 */
package com.syrebex.bdd.module.mine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.utils.CaCheUtil;
import com.syrebex.bdd.utils.ToastUtils;
import com.syrebex.bdd.wxapi.uikit.WRKShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SettingsActivity extends BasicActivity {
    /**
     * The same id is passed to both createWXAPI and registerApp.
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Set to true only when a size string that does not start with "0" was read, and it gates the
     * clear dialog. It stays false if reading the size throws.
     */
    private boolean isClear;
    /**
     * The single message code that handler acts on.
     */
    private final int CLEAR_TAG_SUCCESS = 0;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_self_info)
    RelativeLayout mRlSelfInfo;
    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    private IWXAPI wxapi;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The third argument enables the SDK's signature check for this IWXAPI.
        wxapi = WXAPIFactory.createWXAPI(App.getContext(), WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
        setContentView(R.layout.activity_settings);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("设置");
    }

    @Override
    public void initView() {
        super.initView();
        mTvVersion.setText("V" + App.getVersion());
        //获取缓存
        getCurrentCache();

    }

    /**
     * A size string beginning with "0" counts as no cache and is shown as "0KB"; any other string
     * is shown as it is and enables clearing. If reading throws, both the label and isClear keep
     * their previous values.
     */
    private void getCurrentCache() {
        try {
            String allCache = CaCheUtil.getInstance(this).getTotalCacheSize();
            if (allCache.startsWith("0")) {
                mTvCache.setText("0KB");
                isClear = false;
            } else {
                mTvCache.setText(allCache);
                isClear = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_self_info, R.id.rl_about_us, R.id.iv_back, R.id.rl_clear_cache, R.id.tv_wechat_login})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
            case R.id.rl_self_info:
                startActivity(new Intent(getContext(), SelfInfoActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
                break;
            case R.id.rl_clear_cache:
                try {
                    // isClear reflects the reading taken in initView or after the last finished
                    // clear, not a fresh one.
                    if (isClear) {
                        showClearDialog();
                    } else {
                        ToastUtils.show("暂无缓存，不需要清理");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_wechat_login:
                // When WeChat is not installed, the tap does nothing and shows no message.
                // Otherwise an authorization request with scope "snsapi_userinfo" goes out through
                // the wxapi registered in initContentView.
                if (WRKShareUtil.getInstance().isWeiXinAppInstall()) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxapi.sendReq(req);

                }
                break;
        }
    }

    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清理缓存")
                .setMessage("确认要清除缓存吗？")
                .setPositiveButton("确定", (dialog, which) -> new Thread(new ClearCache()).start())
                .setNegativeButton("取消", null)
                .show();
    }

    private class ClearCache implements Runnable {
        @Override
        public void run() {
            try {
                CaCheUtil.getInstance(SettingsActivity.this).clearAllCache();
                // The 1.5 s pause runs on the worker thread, so it delays only the success message
                // and not the UI.
                Thread.sleep(1500);
                String totalCacheSize = CaCheUtil.getInstance(SettingsActivity.this).getTotalCacheSize();
                // If the new size still does not start with "0", no message is sent and the label
                // keeps showing the old size.
                if (totalCacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(CLEAR_TAG_SUCCESS);
                    isClear = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so handleMessage can touch mTvCache even though ClearCache runs on a worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLEAR_TAG_SUCCESS) {
                ToastUtils.show("清理完成");
                mTvCache.setText("0KB");
            }
        }
    };
}
