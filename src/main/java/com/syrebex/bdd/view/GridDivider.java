/*
 * Gives every grid item 15 px on its right and 20 px below it, with no left or top offset.
 */
package com.syrebex.bdd.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDivider extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 15, 20);
    }
}
