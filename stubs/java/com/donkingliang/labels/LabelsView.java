// Stand-in for LabelsView 1.6.x (com.donkingliang.labels, not served by Maven Central): only the members this app calls.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签流式布局：每个数据一个 TextView，按行排开；支持不选、单选、多选（可限最多个数），
 * 点击和选中变化分别回调。
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public enum SelectType {
        NONE, SINGLE, MULTI
    }

    private SelectType mSelectType = SelectType.NONE;
    private int mMaxSelect = 0;
    private final List<Object> mLabels = new ArrayList<>();
    private final List<Integer> mSelectLabels = new ArrayList<>();
    private OnLabelClickListener mLabelClickListener;
    private OnLabelSelectChangeListener mLabelSelectChangeListener;
    private int mSpace;

    /**
     * Ignores attrs: the library reads label colours, text size, padding, word and line margins,
     * select type and max select from XML, while this stub uses fixed values and one 8dp spacing
     * between both words and lines.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(8);
    }

    public void setSelectType(SelectType selectType) {
        if (mSelectType != selectType) {
            mSelectType = selectType;
            clearAllSelect();
        }
    }

    public void setMaxSelect(int maxSelect) {
        mMaxSelect = maxSelect;
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        clearAllSelect();
        removeAllViews();
        mLabels.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setPadding(dp(10), dp(5), dp(10), dp(5));
            label.setTextSize(14);
            label.setText(provider.getLabelText(label, i, data));
            label.setTag(i);
            label.setOnClickListener(this);
            mLabels.add(data);
            showSelect(label, false);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSelects(List<Integer> positions) {
        if (mSelectType == SelectType.NONE || positions == null) {
            return;
        }
        List<Integer> selects = new ArrayList<>();
        int size = mSelectType == SelectType.SINGLE ? 1 : mMaxSelect;
        for (int p : positions) {
            if (p >= 0 && p < getChildCount() && !selects.contains(p)) {
                setLabelSelect(p, true);
                selects.add(p);
                if (size > 0 && selects.size() == size) {
                    break;
                }
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (!selects.contains(i)) {
                setLabelSelect(i, false);
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        mLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        mLabelSelectChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mSelectType != SelectType.NONE) {
            if (v.isSelected()) {
                setLabelSelect(position, false);
            } else if (mSelectType == SelectType.SINGLE) {
                clearAllSelect();
                setLabelSelect(position, true);
            } else if (mMaxSelect <= 0 || mSelectLabels.size() < mMaxSelect) {
                setLabelSelect(position, true);
            }
        }
        if (mLabelClickListener != null) {
            mLabelClickListener.onLabelClick((TextView) v, mLabels.get(position), position);
        }
    }

    private void clearAllSelect() {
        for (Integer position : new ArrayList<>(mSelectLabels)) {
            setLabelSelect(position, false);
        }
    }

    private void setLabelSelect(int position, boolean isSelect) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == isSelect) {
            return;
        }
        showSelect(label, isSelect);
        if (isSelect) {
            mSelectLabels.add(position);
        } else {
            mSelectLabels.remove(Integer.valueOf(position));
        }
        if (mLabelSelectChangeListener != null) {
            mLabelSelectChangeListener.onLabelSelectChange(label, mLabels.get(position), isSelect, position);
        }
    }

    private void showSelect(TextView label, boolean isSelect) {
        label.setSelected(isSelect);
        label.setTextColor(isSelect ? Color.parseColor("#02BF85") : Color.parseColor("#666666"));
        label.setBackgroundColor(isSelect ? Color.parseColor("#E5F8F2") : Color.parseColor("#F2F2F2"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && lineWidth > 0 && lineWidth + mSpace + w > maxWidth) {
                contentHeight += lineHeight + mSpace;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mSpace : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            contentWidth = Math.max(contentWidth, lineWidth);
        }
        contentHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + mSpace;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
