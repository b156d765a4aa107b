package com.syrebex.bdd;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrebex.bdd.ad.AdViewActivity;
import com.syrebex.bdd.ad.ExampleActivity;
import com.syrebex.bdd.module.mine.activity.MyCoinsRecordActivity;
import com.syrebex.bdd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdViewActivityTest extends SignedIn {

    // job 14: the image page's close label works only after 3 s and credits nothing; double plays the video and credits twice
    @Test
    public void imageCountdownThenDoubleVideo() {
        signIn();
        open(new Intent().putExtra("URL_NAME", host.ads.getUrl() + "img/2.png").putExtra("COIN_NUM", 30));
        TextView close = host.current().findViewById(R.id.tv_delete);
        assertEquals("3s", close.getText().toString());
        tap(R.id.tv_delete);
        host.run(2200);
        assertEquals("1s", close.getText().toString());
        tap(R.id.tv_delete);
        assertTrue(host.current() instanceof AdViewActivity);
        host.run(600);
        assertEquals(host.app.getString(R.string.close), close.getText().toString());
        tap(R.id.tv_delete);
        assertTrue(host.current() instanceof MainActivity);

        open(new Intent().putExtra("URL_NAME", host.ads.getUrl() + "img/2.png").putExtra("COIN_NUM", 30));
        play(R.id.btn_type);
        List<String> r = records(1);
        assertEquals(3, r.size());
        assertEquals(Arrays.asList("60", "广告奖励"), r.subList(0, 2));
    }

    // rule: the reward code and amount each mode sends (1_1 video, 1_2 video, doubled sign-in)
    @Test
    public void rewardCodesPerMode() {
        signIn();
        SpUtil.writeString("SP_URL", host.ads.getUrl() + "video/3.mp4");
        open(new Intent().putExtra("2", "1_1"));
        play(0);
        open(new Intent().putExtra("2", "1_2").putExtra("COIN_NUM", 200));
        play(0);
        open(new Intent().putExtra("URL_NAME", "x.png").putExtra("IS_SIGN", true).putExtra("SIGN_COINS", 28));
        play(R.id.btn_type);
        List<String> r = records(3);
        assertEquals(Arrays.asList("56", "广告奖励", "200", "观看视频奖励", "5", "广告奖励"),
                Arrays.asList(r.get(0), r.get(1), r.get(3), r.get(4), r.get(6), r.get(7)));
    }

    // the sample video page pauses its player when left and plays again on return
    @Test
    public void sampleVideoPausesWhenLeft() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/uploadfile/202008/ef9ee506faeb964.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        host.launch(ExampleActivity.class);
        host.run(100);
        MediaPlayer player = ReflectionHelpers.getField(host.current(), "mp");
        assertTrue(player.isPlaying());
        host.stack.get(0).pause().stop();
        assertFalse(player.isPlaying());
        host.stack.get(0).restart().resume();
        host.run(100);
        assertTrue(player.isPlaying());
    }

    private void open(Intent intent) {
        host.app.startActivity(intent.setClass(host.app, AdViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(100);
    }

    /** Taps the button (0 = none), lets the video surface appear and plays the 2 s video to its end, then closes. */
    private void play(int button) {
        if (button != 0) {
            host.click(button);
        }
        host.until(() -> host.current().findViewById(R.id.surfaceView).isShown());
        host.run(1000);
        TextView skip = host.current().findViewById(R.id.tv_skip);
        assertEquals("2s", skip.getText().toString());
        host.run(1500);
        assertEquals(host.app.getString(R.string.close), skip.getText().toString());
        tap(R.id.tv_skip);
        assertTrue(host.current() instanceof MainActivity);
    }

    /** A finger's tap: down and up on the view, which only clicks a clickable view. */
    private void tap(int id) {
        View view = host.current().findViewById(id);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        host.run(300);
    }

    /** The coin records the backend lists (number, explain, time; newest first), looking again until count are in. */
    private List<String> records(int count) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 10 && texts.size() < 3 * count; i++) {
            host.launch(MyCoinsRecordActivity.class);
            host.run(1000);
            texts = Host.texts(host.current().findViewById(R.id.recyclerView));
            host.current().finish();
            host.run(100);
        }
        return texts;
    }
}
