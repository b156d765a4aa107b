package com.syrebex.bdd.view.water;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A coin drop: a blue disc with its coin number in white. The caller sets its size through
 * LayoutParams. A tap reports the drop's position (1 to 4) to the listener.
 */
public class WaterView extends View {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private String mText;
    private ItemOnClickListener mItemOnClickListener;

    /**
     * Receives the tapped drop and the position given to setPosition / setText.
     */
    public interface ItemOnClickListener {
        void itemOnClickListener(View view, int position);
    }

    public WaterView(Context context) {
        super(context);
        mCirclePaint.setColor(0xFF2F8CFF);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * Stores the drop's position number. x and y are not used here: WaterContainer places the
     * drop at the point given to its setChildPosition.
     */
    public void setPosition(int position, int x, int y) {
        mPosition = position;
    }

    public void setText(int position, String coins) {
        mPosition = position;
        mText = coins;
        invalidate();
    }

    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        mItemOnClickListener = itemOnClickListener;
        setOnClickListener(view -> mItemOnClickListener.itemOnClickListener(view, mPosition));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mCirclePaint);
        if (mText != null) {
            mTextPaint.setTextSize(Math.min(getWidth(), getHeight()) / 3f);
            // Centres the text vertically on its ascent/descent box.
            float baseline = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText(mText, cx, baseline, mTextPaint);
        }
    }
}
