package com.syrebex.bdd.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred message box with a "确定" button. The message may be plain text or simple HTML (the
 * v1/get_page content); text with a tag in it is shown through Html.fromHtml.
 */
public abstract class PopupCenter extends BasePopupWindow {
    private LinearLayout mBox;
    private TextView mTvText;
    private LinearLayout mButtonRow;

    /**
     * @param flag named backgroundAlpha / isCoinButton by the callers, always false; it changes
     *             nothing here.
     */
    @SuppressWarnings("deprecation")
    public PopupCenter(Activity activity, String text, boolean flag) {
        super(activity);
        if (text != null && text.matches("(?s).*<[a-zA-Z/!][^>]*>.*")) {
            mTvText.setText(Html.fromHtml(text));
        } else {
            mTvText.setText(text);
        }
    }

    protected abstract void onConfirm();

    @Override
    public View getPopupView() {
        FrameLayout root = new FrameLayout(mContext);
        mBox = new LinearLayout(mContext);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setPadding(dp(20), dp(20), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        mBox.setBackground(background);
        root.addView(mBox, new FrameLayout.LayoutParams(dp(280),
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTvText = new TextView(mContext);
        mTvText.setTextColor(Color.BLACK);
        mTvText.setTextSize(16);
        mTvText.setGravity(Gravity.CENTER);
        // Long server texts scroll inside the box instead of growing past the screen.
        mTvText.setMaxHeight(dp(360));
        mTvText.setMovementMethod(ScrollingMovementMethod.getInstance());
        mBox.addView(mTvText);

        mButtonRow = new LinearLayout(mContext);
        mButtonRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(16);
        mBox.addView(mButtonRow, rowParams);
        addButton(-1, "确定", v -> onConfirm());
        return root;
    }

    /**
     * Adds an equally wide button to the row under the text at index (-1 = at the end).
     */
    void addButton(int index, String text, View.OnClickListener listener) {
        Button button = new Button(mContext);
        button.setText(text);
        button.setOnClickListener(listener);
        mButtonRow.addView(button, index, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    protected Animation getAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getAnimatorView() {
        return mBox;
    }
}
