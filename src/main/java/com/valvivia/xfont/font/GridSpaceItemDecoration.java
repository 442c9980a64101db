/*
 * Spaces the cells of a RecyclerView grid. Each item gets horizontal offsets that split the column
 * spacing across the columns, so every gap between neighbours adds up to columnSpacing. Every item
 * outside the first row also gets rowSpacing above it.
 */
package com.valvivia.xfont.font;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = "GridSpaceItemDecoration";

    /*列数*/
    private int mSpanCount;

    /*行间距 px*/
    private int mRowSpacing;

    /*列间距 px*/
    private int mColumnSpacing;

    /**
     * @param spanCount     列数
     * @param rowSpacing    行间距 px
     * @param columnSpacing 列间距 px
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position alone, so the grid is assumed to fill rows
        // left to right with one cell per item.
        int columnIndex = position % mSpanCount;//当前所在列

        // With 3 columns and 30 px spacing, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
        // 10, 0. Each right plus the next left sums to 30, and the grid's outer edges get nothing.
        outRect.left = columnIndex * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (columnIndex + 1) * mColumnSpacing / mSpanCount;
        Log.e(TAG, "position:" + position + "    columnIndex: " + columnIndex + "    left,right ->"
                + outRect.left + "," + outRect.right);
//        position < mSpanCount 即表明为第一行 无需设置top
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
