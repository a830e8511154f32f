/*
 * Enlarges a view's touch target by registering a TouchDelegate on its parent, using the view's
 * hit rectangle grown on every side.
 */
package com.dorteto.where.utils;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 扩大控件的点击区域
 */
public class ExpandUtils {

    /**
     * 通过父控件的 TouchDelegate 把 view 的点击区域四周各扩大 size dp，布局完成后生效
     */
    public static void expandTouchArea(final View view, final int size) {
        final View parentView = (View) view.getParent();
        if (parentView == null) {
            return;
        }
        // Posting defers the work until the parent has laid out, so getHitRect returns real
        // coordinates in the parent. For example, size 10 at density 3 grows each side by 30px.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                        view.getResources().getDisplayMetrics());
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.top -= px;
                rect.bottom += px;
                rect.left -= px;
                rect.right += px;
                // A parent holds one TouchDelegate, so expanding a second child of the same parent
                // replaces the first.
                parentView.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
