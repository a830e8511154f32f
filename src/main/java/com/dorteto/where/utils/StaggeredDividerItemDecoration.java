/*
 * Adds item insets for a staggered grid so the outer edges and the gaps between columns all equal
 * spacing. Every item gets spacing at the bottom, and the first row also gets it on top.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流的间距：每一项四周留出相同的间距（spacing，单位 dp）
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount) {
        // The argument is in dp; it is stored as whole pixels, truncated.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing,
                context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Items under any other layout manager are treated as column 0.
        int column = 0;
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
        }
        int position = parent.getChildAdapterPosition(view);
        // 两边和中间的间距一样宽
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only adapter positions 0 to spanCount-1 get a top inset; a view with no adapter position
        // (-1) gets none.
        if (position >= 0 && position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
