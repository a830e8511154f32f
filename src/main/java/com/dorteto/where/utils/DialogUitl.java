/*
 * Builds a bottom dialog in code, with one full-width row per string resource id, each followed by
 * a thin divider, and then a cancel row. Tapping a row dismisses the dialog before passing the
 * row's text and resource id to the callback. The cancel row, the back key and outside touches
 * only dismiss it.
 */
package com.dorteto.where.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteto.where.R;

/**
 * 底部弹出的选项列表，每一行是一个字符串资源，最后一行是取消
 */
public class DialogUitl {

    /**
     * 选中回调：text 为选项文字，tag 为该选项的字符串资源 id
     */
    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    /**
     * Rows keep the array's order, and an empty array shows only the cancel row. A null array, or
     * an id with no string resource, throws before anything is shown.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, final StringArrayDialogCallback callback) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (final Integer resId : array) {
            final String text = context.getString(resId);
            TextView item = createItem(context, text);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back; with a null callback the tap only closes the
                    // dialog.
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onItemClick(text, resId);
                    }
                }
            });
            layout.addView(item);
            // Every item, including the last, is followed by a divider, so a line always separates
            // the items from the cancel row.
            layout.addView(createLine(context));
        }
        TextView cancel = createItem(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The width, height and gravity set below make the dialog span the screen width, take its
        // content's height and sit at the bottom.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        dialog.show();
    }

    private static TextView createItem(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(context, 50)));
        return textView;
    }

    private static View createLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    private static int dp2px(Context context, float dp) {
        // Truncates to whole pixels; for example, 50dp at density 2.75 gives 137.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
