/*
 * Puts space pixels above and to the left of every item; right and bottom stay zero, and the value
 * is used as given, not converted from dp.
 */
package com.dorteto.where.utils.labletype;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 标签之间的间距（像素）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        outRect.left = space;
    }
}
