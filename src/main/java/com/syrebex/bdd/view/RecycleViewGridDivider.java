package com.syrebex.bdd.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves 5 dp around every grid item, so neighbouring items sit 10 dp apart.
 */
public class RecycleViewGridDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(5 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
