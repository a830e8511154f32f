/*
 * A GridLayoutManager with vertical scrolling switched off, so vertical drags are left to an
 * enclosing scrolling container.
 */
package com.dorteto.where.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在 ScrollView / NestedScrollView 里的网格：自身不滚动，高度按全部行测量
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
