/*
 * A progress dialog whose content is built in code: a rounded, translucent dark panel holding a
 * spinner and a loading label. Callers pass the theme. Only outside touches are disabled, so the
 * back key can still cancel it unless the caller also calls setCancelable(false).
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 加载中的进度弹窗（样式 R.style.CustomDialog），点击外部不消失
 */
public class Loading extends android.app.Dialog {

    public Loading(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs the first time the dialog is shown, so the view is not built until then.
        super.onCreate(savedInstanceState);
        int padding = dp2px(20);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(dp2px(8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        // The spinner is fixed at 40×40 dp, converted to whole pixels by dp2px.
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp2px(40), dp2px(40)));

        TextView textView = new TextView(getContext());
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp2px(10);
        layout.addView(textView, textParams);

        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    private int dp2px(float dp) {
        // Truncates toward zero; for example, 10dp at density 2.625 gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }
}
