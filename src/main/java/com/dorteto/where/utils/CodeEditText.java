/*
 * Shows a six-digit numeric code as six rounded boxes. The view's own text and cursor are hidden,
 * and onDraw paints each typed digit centred in a box while highlighting the box for the next
 * digit. onTextChanged redraws after every edit and calls the listener once the text reaches six
 * characters.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 验证码输入框：6 位数字，每一位画在一个方框里。输满 6 位时回调 OnTextFinishListener。
 */
public class CodeEditText extends AppCompatEditText {

    private static final int MAX_LENGTH = 6;

    private OnTextFinishListener onTextFinishListener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();

    public CodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Caps input at six characters, so onDraw and onTextChanged never see more than that.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        // 原有文字不显示，由 onDraw 画在方框里
        setTextColor(Color.TRANSPARENT);

        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp2px(1));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                getResources().getDisplayMetrics()));
    }

    /**
     * 输入完成的回调：text 为输入的内容，length 为长度
     */
    public interface OnTextFinishListener {
        void onTextFinish(CharSequence text, int length);
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires on any edit that leaves six characters, including replacing one full code with
        // another.
        if (text.length() == MAX_LENGTH && onTextFinishListener != null) {
            onTextFinishListener.onTextFinish(text, text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = dp2px(8);
        // Boxes are square. Each takes its share of the width left after five gaps, capped by the
        // content height. For example, with width 360px, gap 16px and height 40px: (360 - 80) / 6
        // ≈ 46.7 is capped to 40, and left = paddingLeft + (360 - 240 - 80) / 2, which is 20px in
        // and centres the row.
        float boxWidth = Math.min((width - gap * (MAX_LENGTH - 1)) / MAX_LENGTH, height);
        float left = getPaddingLeft() + (width - boxWidth * MAX_LENGTH - gap * (MAX_LENGTH - 1)) / 2;
        float top = getPaddingTop() + (height - boxWidth) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Once six digits are typed, no slot matches i == length, so no box is highlighted.
        for (int i = 0; i < MAX_LENGTH; i++) {
            boxRect.set(left, top, left + boxWidth, top + boxWidth);
            // 当前要输入的一格高亮
            boxPaint.setColor(i == length ? Color.parseColor("#02BF85") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(boxRect, dp2px(4), dp2px(4), boxPaint);
            if (i < length) {
                // Ascent is negative, so subtracting the average of ascent and descent from the
                // box centre centres the glyph vertically.
                float baseline = boxRect.centerY() - (fm.ascent + fm.descent) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), boxRect.centerX(), baseline, textPaint);
            }
            left += boxWidth + gap;
        }
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
