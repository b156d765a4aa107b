package com.syrebex.bdd.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;

/**
 * Shows the app name and the installed version.
 */
public class AboutUsActivity extends BasicActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_app_name)
    TextView mTvAppName;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
        mTvTitle.setText("关于我们");
    }

    @Override
    public void initView() {
        super.initView();
        mTvAppName.setText(R.string.app_name);
        // Same form as the settings screen, e.g. "V1.0.0"; just "V" if the version can't be read.
        mTvVersion.setText("V" + App.getVersion());
    }

    @OnClick(R.id.iv_back)
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int viewId) {
        switch (viewId) {
            case R.id.iv_back:
                App.getActivityManager().finishActivity();
                break;
        }
    }
}
