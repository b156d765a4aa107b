/*
 * Plays a video on a SurfaceView through a MediaPlayer and keeps playback in step with the
 * activity and surface lifecycles. initView creates the player on the UI thread and registers a
 * surface callback. play() resets the player, attaches the current holder, sets the source and
 * prepares asynchronously, and the prepared listener then starts from the beginning. The
 * isSurfaceCreated flag, set by the callback, decides whether onResume replays and whether
 * onRestart registers the surface again.
 */
package com.syrebex.bdd.ad;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.utils.AppUtil;
import com.syrebex.bdd.utils.ToastUtils;

public class ExampleActivity extends BasicActivity {

    @BindView(R.id.surfaceView_main)
    SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    //媒体播放器MediaPlayer()
    private MediaPlayer mp;
    //surfaceView是否已初始化
    private boolean isSurfaceCreated = false;


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_example);
    }

    @Override
    public void initView() {
        super.initView();
        initVideoData();
    }

    /**
     * The player must exist before createSurface runs, because createSurface returns early when mp
     * is null.
     */
    private void initVideoData() {
        runOnUiThread(() -> {

            //显示video
            surfaceView.setVisibility(View.VISIBLE);

            //获得普通的播放器
            mp = new MediaPlayer();

            //创建surface
            createSurface();

            // Seeking to 0 makes each play() restart the video from its beginning. Clearing the
            // background keeps it from covering the video frames.
            mp.setOnPreparedListener(mp -> {
                try {
                    if (surfaceHolder != null) {
                        surfaceView.setBackground(null);
                    }
                    mp.seekTo(0);
                    mp.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            //播放结束不做处理
            mp.setOnCompletionListener(mp -> {
            });
            // Returning false reports the error as unhandled, which makes MediaPlayer call the
            // completion listener afterwards.
            mp.setOnErrorListener((mp, what, extra) -> {
                ToastUtils.show("setOnErrorListener");
                return false;
            });

            surfaceView.setOnTouchListener((v, event) -> {
                /**
                 * 点击时跳转url，当前url为空不做处理
                 */
                if (mp == null || TextUtils.isEmpty("")) {
                    // Returning false leaves the touch unconsumed, so other handlers still receive
                    // it.
                    return false;
                }
                AppUtil.toIntentUrl(this, "");
                return false;
            });
        });
    }

    /**
     * 重新启动activity
     * surface未创建时重新创建surfaceView
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The callback is registered again only while no surface exists.
        if (!isSurfaceCreated) {
            createSurface();
        }
    }

    /**
     * surfaceView初始化完成以后执行播放
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the surface is usually not ready yet, so surfaceCreated starts playback
        // instead.
        if (isSurfaceCreated) {
            play();
        }
    }

    /**
     * activity停止时暂停播放，onResume或surfaceCreated会重新播放
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
    }

    /**
     * activity销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * 释放资源
     */

    private void releasePlayer() {
        // The null check makes repeated calls harmless. Setting mp to null makes play,
        // createSurface and onStop skip their work afterwards.
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }

    }

    /**
     * 创建surfaceView
     */

    private void createSurface() {
        if (mp == null) {
            return;
        }
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(mCallback);
    }

    /**
     * surface生命周期回调
     */

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (holder == null) return;
            // The flag is set before play() so that a later onResume knows the surface can be
            // used.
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
            // While the holder is null, play() would pass null to setDisplay, which plays the
            // audio only.
            surfaceHolder = null;
        }
    };

    /**
     * 将url传递给mp进行播放
     */
    private void play() {
        if (mp == null) {
            return;
        }
        // reset() returns the player to its idle state, so setDataSource is allowed even after an
        // earlier play. prepareAsync returns at once, and the prepared listener starts playback.
        // Any exception is only printed.
        try {
            //重置MediaPlayer
            mp.reset();
            //将surfaceView绑定给MediaPlayer
            mp.setDisplay(surfaceHolder);
            //设置播放源
            mp.setDataSource("http://media.example/uploadfile/202008/ef9ee506faeb964.mp4");
            //准备异步播放
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
