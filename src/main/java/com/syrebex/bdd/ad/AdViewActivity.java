/*
 * Shows a full-screen ad in one of two modes. In image mode it shows a still or animated image
 * with a short countdown on the close label. In video mode it plays on a SurfaceView, and when the
 * video countdown ends it asks RunPresenter to credit coins. The launch extra "2" picks the mode:
 * "1_1" and "1_2" go straight to video, and anything else shows the URL_NAME image with a sign-in
 * or coin panel. currentCode carries which reward applies, from launch through the double button
 * and the ad response to getCoins. Video plays only once the surface exists: surfaceCreated calls
 * play, whose prepareAsync leads to onPrepared. onPause and onResume save and rebuild the playback
 * position and the countdown.
 */
package com.syrebex.bdd.ad;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syrebex.bdd.R;
import com.syrebex.bdd.ad.util.HttpUtil;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.base.IBaseViewIsFlay;
import com.syrebex.bdd.module.run.presenter.RunPresenter;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.JsonUtils;
import com.syrebex.bdd.utils.SpUtil;
import com.syrebex.bdd.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Response;

public class AdViewActivity extends BasicActivity implements AdListener, IBaseViewIsFlay {
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.image_container)
    ImageView adImageView;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.relative)
    RelativeLayout mRelative;
    @BindView(R.id.rl_get_coins)
    RelativeLayout mRlGetCoins;
    @BindView(R.id.btn_type)
    Button mBtnType;

    @BindView(R.id.textView4)
    TextView tvCoinsNum;
    @BindView(R.id.textView6)
    TextView tvGoldCoins;
    @BindView(R.id.textView7)
    TextView tvRmb;
    @BindView(R.id.rl_sign_in)
    RelativeLayout mRlSignIn;
    @BindView(R.id.tv_sign_coins)
    TextView mTvSignCoins;
    @BindView(R.id.tv_sign_days)
    TextView mTvSignDays;


    /**
     * Opened through AppUtil.toIntentUrl when the image or the video surface is touched; read from
     * preferences, and a touch does nothing while it is empty.
     */
    private String backUrl;
    private MediaPlayer mp;
    private RunPresenter presenter;
    private String urlType;
    private String urlName;
    private SurfaceHolder surfaceHolder;
    /**
     * Milliseconds into the video, saved in onPause; onPrepared seeks here, so a re-prepare after
     * resume continues instead of restarting.
     */
    private int playbackPosition = 0;
    private boolean isSurfaceCreated = false;
    private boolean isVideo;
    /**
     * Only when true does the countdown's onFinish call getCoins; image mode sets it false, while
     * video setup and the double button set it true.
     */
    private boolean isDoubleOrRewardVideo;
    private boolean isSign;
    /**
     * Image-mode seconds left, rounded up, recorded on each tick so onResume can rebuild the
     * countdown that onPause cancelled.
     */
    private long remainingSeconds;
    private int mCoinsNum;
    private CountDownTimer countDownTimer;
    private int videoTime;
    private boolean isFinish;
    /**
     * Selects the reward in getCoins: image coin panel 1, sign-in panel 4, the direct video
     * launches 3 and 6; the double button turns 1 into 2 and 4 into 5.
     */
    private int currentCode;
    private int signCoins;
    private int signDays;
    private int mGoldCoins;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_ad_view);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        presenter = new RunPresenter(this);
        presenter.setmBaseViewIsFlay(this);

    }

    @Override
    public void initView() {
        super.initView();
        try {
            Intent intent = getIntent();
            // The mode arrives under the extra key "2"; a missing extra falls into the image
            // branch.
            urlType = intent.getStringExtra("2");
            backUrl = SpUtil.readString("BACK_URL");
            //判断启动广告页
            if (!TextUtils.isEmpty(urlType) && urlType.equals("1_1")) {
                currentCode = 3;
                initVideoData();
            } else if (!TextUtils.isEmpty(urlType) && urlType.equals("1_2")) {
                // 1_2 takes its amount from COIN_NUM and rewards through code 6, while 1_1 uses
                // the fixed amount of code 3.
                mCoinsNum = intent.getIntExtra("COIN_NUM", 0);
                currentCode = 6;
                initVideoData();
            } else {
                // Three seconds on the close label; this branch never sets isVideo, so its ticks
                // drive mTvDelete.
                initCountDownTimer(3000);

                isDoubleOrRewardVideo = false;

                // If URL_NAME is absent, urlName.endsWith throws and the catch at the end of
                // initView finishes the activity.
                urlName = intent.getStringExtra("URL_NAME");

                //如果图片是gif那么以gif的形式展示
                if (urlName.endsWith(".gif")) {
                    // The gif branch caches the source on disk and the still-image branch caches
                    // nothing; both skip loading once the activity is destroyed.
                    runOnUiThread(() -> {
                        if (!AdViewActivity.this.isDestroyed()) {
                            Glide.with(AdViewActivity.this).load(urlName).asGif().placeholder(R.drawable.bg1).error(R.drawable.bg2).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(adImageView);
                        }
                    });
                } else {
                    //展示图片
                    runOnUiThread(() -> {
                        if (!AdViewActivity.this.isDestroyed()) {
                            Glide.with(AdViewActivity.this).load(urlName).placeholder(R.drawable.bg1).error(R.drawable.bg2).diskCacheStrategy(DiskCacheStrategy.NONE).into(adImageView);
                        }
                    });
                }

                isSign = intent.getBooleanExtra("IS_SIGN", false);

                if (isSign) {
                    mRlSignIn.setVisibility(View.VISIBLE);
                    // Defaults are 1 day and 18 coins when the launcher omits these extras.
                    signDays = intent.getIntExtra("SIGN_DAYS", 1);
                    mTvSignDays.setText(signDays + "天");
                    signCoins = intent.getIntExtra("SIGN_COINS", 18);
                    mTvSignCoins.setText(signCoins + "金币");
                    currentCode = 4;
                } else {
                    mRlGetCoins.setVisibility(View.VISIBLE);
                    mCoinsNum = intent.getIntExtra("COIN_NUM", 0);
                    tvCoinsNum.setText("恭喜获得" + mCoinsNum + "金币");
                    currentCode = 1;
                }

                mGoldCoins = intent.getIntExtra("GOID_COINS", 0);
                tvGoldCoins.setText(mGoldCoins + "");
                // Balance divided by 10,000 and rounded to two places: 25000 coins gives 2.5.
                tvRmb.setText("≈" + AppUtil.round(mGoldCoins / 10000.0, 2));
            }
        } catch (Exception e) {
            // Any exception while reading extras or filling views closes the page instead of
            // leaving it half built.
            App.getActivityManager().finishActivity();
            e.printStackTrace();
        }
    }

    private void initVideoData() {
        // The video URL is read from the SP_URL preference, which onAdResponse writes just before
        // calling this method.
        this.urlName = SpUtil.readString("SP_URL");
        mLinear.setVisibility(View.GONE);
        mFrame.setVisibility(View.VISIBLE);
        mRelative.setBackgroundColor(getResources().getColor(R.color.white));
        isVideo = true;
        isDoubleOrRewardVideo = true;

        // Playback starts from surfaceCreated through play(). onPrepared then starts a countdown
        // as long as the video. A player from an earlier switch is released first.
        if (mp != null) {
            mp.release();
        }
        mp = new MediaPlayer();
        createSurface();
        mp.setOnPreparedListener(mp -> {
            try {
                if (mTvSkip != null) {
                    mTvSkip.setVisibility(View.VISIBLE);
                }
                if (surfaceHolder != null) {
                    surfaceView.setBackground(null);
                }
                // Duration is truncated to whole seconds: a 15,800 ms video gives a 15,000 ms
                // countdown.
                videoTime = mp.getDuration() / 1000;
                initCountDownTimer(videoTime * 1000);
                // playbackPosition is the position saved in onPause, or 0 on the first start.
                mp.seekTo(playbackPosition);
                mp.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        mp.setOnCompletionListener(mp -> {

        });
        // Any playback error closes the activity; returning false also lets the player report
        // completion.
        mp.setOnErrorListener((mediaPlayer, what, extra) -> {
            try {
                App.getActivityManager().finishActivity();
            } catch (Exception e) {
                App.getActivityManager().finishActivity();
                e.printStackTrace();
            }
            return false;
        });
        // Returning false leaves the touch unconsumed.
        surfaceView.setOnTouchListener((v, event) -> {
            if (mp != null) {
                if (!TextUtils.isEmpty(backUrl)) {
                    AppUtil.toIntentUrl(this, backUrl);
                }
            }
            return false;
        });
    }

    @Override
    public void onSuccess(Object data, String tag) {

    }

    /**
     * 不允许返回
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * ButterKnife routes all four bound views here, and onClick switches on the view id.
     */
    @OnClick({R.id.tv_delete, R.id.tv_skip, R.id.btn_type, R.id.image_container})
    void onClickView(View v) {
        onClick(v.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.tv_delete:
                App.getActivityManager().finishActivity();
                break;
            case R.id.tv_skip:
                // Skip stops and releases the player before finishing, so sound ends at once.
                releasePlayer();
                App.getActivityManager().finishActivity();
                break;
            case R.id.image_container:
                if (adImageView != null) {
                    if (!TextUtils.isEmpty(backUrl)) {
                        AppUtil.toIntentUrl(this, backUrl);
                    }
                }
                break;
            case R.id.btn_type:
                isVideo = true;
                isDoubleOrRewardVideo = true;
                // Cancelling stops the image countdown's onFinish from firing; with isVideo set,
                // later ticks drive the skip label.
                countDownTimer.cancel();
                //注册监听
                HttpUtil.setAdListener(this);
                // Upgrades the reward to its doubled form: 1 becomes 2 (twice mCoinsNum) and 4
                // becomes 5 (twice signCoins); a second press leaves 2 or 5 as they are.
                if (currentCode == 4) {
                    currentCode = 5;
                } else if (currentCode == 1) {
                    currentCode = 2;
                }
                // Codes 3 and 2 request ad type "3" and every other code requests "5"; the answer
                // comes back through onAdResponse because this activity was just registered.
                if (currentCode == 3 || currentCode == 2) {
                    HttpUtil.requestAd(this, "3", "");
                } else {
                    HttpUtil.requestAd(this, "5", "");
                }
                break;
        }
    }

    @Override
    public void onAdFailure(IOException e) {

    }

    @Override
    public void onAdResponse(Response response, String tag) {
        // The body is read on the calling thread, and only the view switch is posted with
        // runOnUiThread.
        try {
            String adJson = null;
            if (response.body() != null) {
                // string() consumes the body, so it is read once and kept in adJson.
                adJson = response.body().string();
            }
            if (!TextUtils.isEmpty(adJson)) {
                AdBean adBean = JsonUtils.getObject(adJson, AdBean.class);
                String url = adBean.getUrl();
                runOnUiThread(() -> {
                    try {
                        // Only URLs containing .mp4 are played; any other ad keeps the current
                        // screen and shows a toast, and the countdown cancelled by the button is
                        // not restarted.
                        if (url.contains(".mp4")) {
                            SpUtil.writeString("SP_URL", url);
                            initVideoData();
                        } else {
                            ToastUtils.show("当前广告不支持翻倍哟~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and starts a 500 ms-tick countdown and stores it, replacing the reference; callers
     * such as onPause and the double button cancel the earlier timer first. isVideo chooses which
     * label it drives.
     */
    private void initCountDownTimer(int millisInFuture) {
        try {
            this.countDownTimer = new CountDownTimer(millisInFuture, 500) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (isVideo) {
                        if (mTvSkip != null) {
                            mTvSkip.setClickable(false);
                            // The label rounds up: 2400 ms left shows 3s, since 2400 / 1000 + 1 =
                            // 3.
                            mTvSkip.setText(millisUntilFinished / 1000 + 1 + "s");
                        }
                    } else {
                        if (mTvDelete != null) {
                            mTvDelete.setClickable(false);
                            mTvDelete.setText(millisUntilFinished / 1000 + 1 + "s");
                        }
                        remainingSeconds = millisUntilFinished / 1000 + 1;
                    }
                }

                @Override
                public void onFinish() {
                    // isFinish stops onResume from rebuilding a countdown that has already ended.
                    isFinish = true;
                    if (isVideo) {
                        if (mTvSkip != null) {
                            mTvSkip.setClickable(true);
                            mTvSkip.setText(getString(R.string.close));
                            // Coins are credited only here, at the end of the countdown, and only
                            // when the skip view is bound.
                            if (isDoubleOrRewardVideo) {
                                getCoins();
                            }
                        }
                    } else {
                        if (mTvDelete != null) {
                            mTvDelete.setClickable(true);
                            mTvDelete.setText(getString(R.string.close));
                            if (isDoubleOrRewardVideo) {
                                getCoins();
                            }
                        }
                    }
                }
            };
            this.countDownTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 5 send "1002" and code 6 sends "1003"; 2 and 5 double their base and 3 always
     * sends 5. With mCoinsNum 20, code 2 sends 40. Any other value, such as the initial 0, sends
     * nothing.
     */
    private void getCoins() {
        switch (currentCode) {
            case 1:
                presenter.getCoins("1002", mCoinsNum);
                break;
            case 2:
                presenter.getCoins("1002", mCoinsNum * 2);
                break;
            case 3:
                presenter.getCoins("1002", 5);
                break;
            case 4:
                presenter.getCoins("1002", signCoins);
                break;
            case 5:
                presenter.getCoins("1002", signCoins * 2);
                break;
            case 6:
                presenter.getCoins("1003", mCoinsNum);
                break;
        }
    }

    private void createSurface() {
        if (mp == null) {
            return;
        }
        // Registering mCallback is all this does; nothing plays until surfaceCreated fires.
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(mCallback);
    }

    private void releasePlayer() {
        if (this.mp != null) {
            this.mp.stop();
            this.mp.release();
            this.mp = null;
        }
    }

    private void play() {
        if (this.mp == null) {
            return;
        }
        try {
            // reset returns the player to idle so it accepts a new display and data source on
            // every call, including repeat calls from onResume; prepareAsync returns at once and
            // onPrepared continues.
            this.mp.reset();
            this.mp.setDisplay(this.surfaceHolder);
            this.mp.setDataSource(this.urlName);
            this.mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

            if (holder == null) {
                return;
            }
            // Lets onResume and onRestart tell whether to play again or to register the callback
            // again.
            isSurfaceCreated = true;
            play();
            Log.e("surface", "created");
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.e("surface", "changed");

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.e("surface", "Destroyed");
            isSurfaceCreated = false;
            // A null holder makes onPrepared leave the surface background in place.
            surfaceHolder = null;


        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mp != null) {
                // Position saved before pausing so the re-prepare from onResume can seek back.
                playbackPosition = mp.getCurrentPosition();
                mp.pause();
            }
            if (countDownTimer != null) {
                // The countdown is cancelled, not paused: onResume rebuilds it from
                // remainingSeconds for images, while a video gets a fresh full-length countdown
                // from onPrepared.
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSurfaceCreated) {
            // play() resets and re-prepares, so the video reloads and resumes at playbackPosition.
            play();
        }
        // remainingSeconds is set only by a tick, so the first resume leaves the running
        // countdown alone.
        if (!isVideo && !isFinish && remainingSeconds > 0) {
            // Whole seconds: 2 becomes 2000 ms.
            initCountDownTimer((int) remainingSeconds * 1000);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the surface is gone after a stop, createSurface registers mCallback again, and
        // returns early if no player exists, so that surfaceCreated can call play when the surface
        // returns.
        if (!isSurfaceCreated) {
            createSurface();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onFinish from crediting coins or touching views after destruction;
        // the player is released after it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Log.e("activity", "destroy");
        releasePlayer();
    }

    @Override
    public void fail(String msg, String tag) {

    }
}
