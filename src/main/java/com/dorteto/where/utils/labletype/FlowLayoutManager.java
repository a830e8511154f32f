/*
 * Lays tags out in rows from left to right and starts a new row when the next item would pass the
 * content width; the whole block scrolls vertically. onLayoutChildren measures every item, records
 * each box relative to the content top in itemRects, and records totalHeight; layoutItems then
 * places all children shifted up by verticalScrollOffset. scrollVerticallyBy keeps that offset
 * between 0 and totalHeight minus the visible height, and moves the attached children by the same
 * amount.
 */
package com.dorteto.where.utils.labletype;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签的 LayoutManager：从左到右排列，一行放不下就换行，可上下滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    // 每一项相对内容顶部的位置
    private final List<Rect> itemRects = new ArrayList<>();
    // 内容总高度
    private int totalHeight = 0;
    // 已滚动的距离
    private int verticalScrollOffset = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own params get wrap_content in both directions.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // RecyclerView sizes itself by running a layout pass, so a wrap_content RecyclerView takes
        // the tag block's height.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items everything is cleared, including the scroll offset.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            itemRects.clear();
            totalHeight = 0;
            verticalScrollOffset = 0;
            return;
        }
        // Pre-layout passes are skipped; the real pass that follows rebuilds everything.
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        itemRects.clear();

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int curLineLeft = 0;
        int curLineTop = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Measured sizes include decoration insets, such as those from SpaceItemDecoration;
            // margins are added separately below.
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int itemWidth = childWidth + lp.leftMargin + lp.rightMargin;
            int itemHeight = childHeight + lp.topMargin + lp.bottomMargin;
            // The curLineLeft > 0 test lets an item wider than the row sit alone at left 0 instead
            // of wrapping onto an empty row. With width 300 and items 120 wide, the first two sit
            // at 0 and 120; the third would end at 360, so it starts a new row whose top is the
            // first row's tallest item.
            if (curLineLeft > 0 && curLineLeft + itemWidth > width) {
                // 换行
                curLineTop += lineHeight;
                curLineLeft = 0;
                lineHeight = 0;
            }
            itemRects.add(new Rect(curLineLeft + lp.leftMargin, curLineTop + lp.topMargin,
                    curLineLeft + lp.leftMargin + childWidth, curLineTop + lp.topMargin + childHeight));
            curLineLeft += itemWidth;
            lineHeight = Math.max(lineHeight, itemHeight);
        }
        // The loop adds a row's height only when it wraps, so the last row is added here.
        totalHeight = curLineTop + lineHeight;
        // Keeps the previous offset across relayouts but clamps it: with totalHeight 500 and 400
        // visible, the offset may be 0 to 100; content that fits forces 0.
        verticalScrollOffset = Math.min(Math.max(0, verticalScrollOffset), Math.max(0, totalHeight - getVerticalSpace()));
        layoutItems();
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 按当前滚动位置摆放全部子项
     */
    private void layoutItems() {
        // Every item was added above, so each child finds its box by adapter position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            Rect rect = itemRects.get(position);
            layoutDecorated(child,
                    getPaddingLeft() + rect.left,
                    getPaddingTop() + rect.top - verticalScrollOffset,
                    getPaddingLeft() + rect.right,
                    getPaddingTop() + rect.bottom - verticalScrollOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dy;
        // Clamps dy: with offset 80, dy 50, totalHeight 500 and 400 visible, 130 passes the limit
        // of 100, so travel is 20.
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > totalHeight - getVerticalSpace()) {
            // When content is shorter than the view the limit is 0, so a downward scroll travels
            // only back to offset 0.
            travel = Math.max(0, totalHeight - getVerticalSpace()) - verticalScrollOffset;
        }
        verticalScrollOffset += travel;
        offsetChildrenVertical(-travel);
        // Returning less than dy tells RecyclerView that the scroll hit an edge.
        return travel;
    }
}
