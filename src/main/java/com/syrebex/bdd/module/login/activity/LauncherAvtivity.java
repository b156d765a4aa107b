/*
 * Shows three guide images in a ViewPager and leaves for SplashActivity when the user touches the
 * third page. initContentView sets the layout and registers the screen with the app's activity
 * manager, initHeadView makes the status bar transparent, and initView fills the pager and
 * attaches a raw touch listener. On ACTION_DOWN at page index 2 it writes "2" under key "0".
 * SplashActivity's handler reads that key on the next launch and only opens this guide when the
 * value is empty or "0".
 */
package com.syrebex.bdd.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.module.login.adapter.LaucherPictureAdapter;
import com.syrebex.bdd.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LauncherAvtivity extends BasicActivity {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private List<View> mList;
    private View view1, view2, view3;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_launcher_avtivity);
        App.getActivityManager().addActivity(this);
    }

    @Override
    public void initHeadView() {
        super.initHeadView();
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void initView() {
        super.initView();
        mList = new ArrayList<>();

        // List order is page order, so index 2 in the touch listener is the third image.
        List<Integer> imageResIds = new ArrayList<>();
        imageResIds.add(R.mipmap.ic_laucher1);
        imageResIds.add(R.mipmap.ic_laucher2);
        imageResIds.add(R.mipmap.ic_launcher3);

        LaucherPictureAdapter laucherPictureAdapter = new LaucherPictureAdapter(this, imageResIds);
        mViewPager.setAdapter(laucherPictureAdapter);


        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            // Reset to 0 on every press and set to 1 on any move, so it records whether the
            // current gesture dragged.
            int flage = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        flage = 1;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (flage == 0) {

                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        try {
                            flage = 0;
                            // touching the last guide page leaves the guide
                            if (mViewPager.getCurrentItem() == 2) {
                                SpUtil.writeString("0","2");
                                Intent splashIntent = new Intent(LauncherAvtivity.this, SplashActivity.class);
                                startActivity(splashIntent);
                                App.getActivityManager().finishActivity();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still receives it
                // and swiping keeps working.
                return false;
            }
        });


    }
}
