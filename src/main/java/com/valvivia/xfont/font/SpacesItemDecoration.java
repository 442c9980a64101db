/*
 * RecyclerView decoration that converts the dp spacing to pixels for each item and sets the left,
 * right and bottom offsets to it. Only items in the first row also get a top offset, which gives
 * the grid an even top edge.
 */
package com.valvivia.xfont.font;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivia.xfont.jing.utils.DensityUtil;

/**
 * Puts the given space, in dp, around every item; every cell of the first row also gets it above.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int px = DensityUtil.dp2px(view.getContext(), space);
        outRect.left = px;
        outRect.right = px;
        outRect.bottom = px;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Non-grid layouts count as one column, so only item 0 gets the top offset; with span
        // count 3, positions 0, 1 and 2 get it.
        int columns = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        // A view whose adapter position is NO_POSITION gets no top offset.
        if (position != RecyclerView.NO_POSITION && position < columns) {
            outRect.top = px;
        }
    }
}
