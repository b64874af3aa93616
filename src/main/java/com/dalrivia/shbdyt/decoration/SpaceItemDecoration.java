/*
 * Gives each grid cell offsets so that the outer edges and the gaps between columns all measure
 * horizontal, and rows are separated by vertical.
 */
package com.dalrivia.shbdyt.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the cells of a grid with the given number of columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int spanCount, int horizontal, int vertical) {
        this.spanCount = spanCount;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With 3 columns and 30 px, columns 0, 1 and 2 get left offsets of 30, 20 and 10 and right
        // offsets of 10, 20 and 30, so each inner gap is 10 plus 20, or 30.
        outRect.left = horizontal - column * horizontal / spanCount;
        outRect.right = (column + 1) * horizontal / spanCount;
        // Only the first row gets a top offset, and each row's bottom offset is the gap below it.
        outRect.top = position < spanCount ? vertical : 0;
        outRect.bottom = vertical;
    }
}
