/*
 * Shows the user-protocol text with two tappable document titles and records the user's consent.
 * initView turns the string resource into a SpannableStringBuilder and marks two ranges as
 * ClickableSpans. Those spans open ProtocolTextActivity with "type" 1 or 2, and LinkMovementMethod
 * lets taps reach them. Accept stores the "agreement" flag through SpUtil, starts SplashActivity
 * and calls the activity manager's finishActivity. Refuse only calls finishActivity. The activity
 * registers itself with that same manager in initContentView.
 */
package com.syrebex.bdd.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrebex.bdd.R;
import com.syrebex.bdd.base.App;
import com.syrebex.bdd.base.BasicActivity;
import com.syrebex.bdd.module.login.activity.SplashActivity;
import com.syrebex.bdd.utils.SpUtil;

import java.util.Locale;

public class ProtocolActivity extends BasicActivity {


    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.bt_accept1)
    Button mBtnAccept;
    @BindView(R.id.bt_refuse)
    Button mBtnRefuse;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocol);
        App.getActivityManager().addActivity(this);
    }


    @Override
    public void initView() {
        super.initView();

        showProtocolLinks( getString(R.string.user_protocol_text),mTvProtocol);
    }


    private void showProtocolLinks(String userProtocol, TextView tvProtocol) {
        SpannableStringBuilder ss = new SpannableStringBuilder(userProtocol);
        isZh(ProtocolActivity.this);
        // The first link starts at the first "《" and covers a fixed 10 characters, so with "《" at
        // index 5 the span is [5,15). If the mark is missing, index is -1 and setSpan throws.
        // Changing the link titles in the string resource means changing this length too.
        int index = userProtocol.indexOf("《");
        final int length = 10;
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ProtocolActivity.this,ProtocolTextActivity.class).putExtra("type",1));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red1));
                ds.setUnderlineText(true);
            }
        }, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Searching for "和《" skips the first title, and the span starts at index2 + 1, the "《"
        // itself. With "和《" at 20 the span is [21,35), which is 14 characters.
        int index2 = userProtocol.indexOf("和《");
        final int length2 = 15;
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(ProtocolActivity.this,ProtocolTextActivity.class).putExtra("type",2));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.red1));
                ds.setUnderlineText(true);
            }
        }, index2 + 1, index2 + length2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a transparent highlight, pressing a link paints the TextView's default highlight
        // colour behind the span.
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        tvProtocol.setText(ss);
        // LinkMovementMethod is what routes touch events to the ClickableSpans; without it their
        // onClick never runs.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the given URL with an ACTION_VIEW intent, so the system picks whichever app handles
     * the URI scheme.
     */
    public static void toReadUserProtocol(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
    /**
     * Locale.getLanguage gives a lowercase language code, so "zh" returns true and "en" returns
     * false.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }


    /**
     * Both buttons reach this method through the debouncing listeners set in
     * ProtocolActivity_ViewBinding.
     */
    @OnClick({R.id.bt_accept1, R.id.bt_refuse})
    void onClickView(View view) {
        onClick(view.getId());
    }

    private void onClick(int id) {
        switch (id) {
            case R.id.bt_accept1:
                // Consent is saved under "agreement" before SplashActivity starts. Refusing writes
                // nothing, so the stored flag keeps its earlier value.
                SpUtil.writeBoolean("agreement", true);
                startActivity(new Intent(ProtocolActivity.this,SplashActivity.class));
                App.getActivityManager().finishActivity();
                break;
            case R.id.bt_refuse:
                App.getActivityManager().finishActivity();
                break;
        }
    }
}
