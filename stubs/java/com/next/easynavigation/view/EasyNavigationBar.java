// Stand-in for EasyNavigationBar 1.5.x (not served by Maven Central): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：上面是放 Fragment 的内容区，下面一排标签。
 * 点击标签先调用 OnTabClickListener，返回 true 时不切换；
 * mode 为 1 且 Fragment 比标签少一个时，中间的标签没有 Fragment。
 */
public class EasyNavigationBar extends LinearLayout {

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private float iconSize = 24;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int mode = 0;
    private float msgPointSize = 18;
    private float msgPointLeft = -10;
    private float msgPointTop = -12;
    private float msgPointTextSize = 11;
    private int normalTextColor = Color.parseColor("#666666");
    private int selectTextColor = Color.parseColor("#333333");
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;

    private FrameLayout contentLayout;
    private final List<ImageView> iconList = new ArrayList<>();
    private final List<TextView> textList = new ArrayList<>();
    private final List<TextView> msgPointList = new ArrayList<>();
    private Fragment currentFragment;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * The argument is ignored in this stub, which has no separate centre add button to align. In
     * the real library it sets whether that button lines up with the bottom of the bar.
     */
    public EasyNavigationBar addAlignBottom(boolean addAlignBottom) {
        return this;
    }

    public EasyNavigationBar msgPointSize(float msgPointSize) {
        this.msgPointSize = msgPointSize;
        return this;
    }

    public EasyNavigationBar msgPointLeft(float msgPointLeft) {
        this.msgPointLeft = msgPointLeft;
        return this;
    }

    public EasyNavigationBar msgPointTop(float msgPointTop) {
        this.msgPointTop = msgPointTop;
        return this;
    }

    public EasyNavigationBar msgPointTextSize(float msgPointTextSize) {
        this.msgPointTextSize = msgPointTextSize;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public void build() {
        removeAllViews();
        iconList.clear();
        textList.clear();
        msgPointList.clear();
        currentFragment = null;

        contentLayout = new FrameLayout(getContext());
        contentLayout.setId(View.generateViewId());
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout tabLayout = new LinearLayout(getContext());
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setBackgroundColor(Color.WHITE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            tab.setContentDescription(titleItems[i]);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            int size = dp(iconSize);
            item.addView(icon, new LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setText(titleItems[i]);
            text.setTextSize(12);
            text.setGravity(Gravity.CENTER);
            item.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // 消息红点
            TextView msgPoint = new TextView(getContext());
            msgPoint.setTextColor(Color.WHITE);
            msgPoint.setBackgroundColor(Color.RED);
            msgPoint.setGravity(Gravity.CENTER);
            msgPoint.setTextSize(TypedValue.COMPLEX_UNIT_SP, msgPointTextSize);
            msgPoint.setVisibility(GONE);
            FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, dp(msgPointSize), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            pointParams.leftMargin = dp(iconSize / 2 + msgPointLeft + msgPointSize);
            pointParams.topMargin = Math.max(0, dp(msgPointTop + msgPointSize));
            tab.addView(msgPoint, pointParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) {
                        return;
                    }
                    selectTab(position);
                }
            });
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            iconList.add(icon);
            textList.add(text);
            msgPointList.add(msgPoint);
        }
        selectTab(0);
    }

    /** 切换到 position 的标签；没有 Fragment 的标签（中间的加号）不切换。 */
    public void selectTab(int position) {
        if (position < 0 || position >= titleItems.length) {
            return;
        }
        int index = fragmentIndex(position);
        if (index < 0 || index >= fragmentList.size()) {
            return;
        }
        for (int i = 0; i < titleItems.length; i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                iconList.get(i).setImageResource(icons[i]);
            }
            textList.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        Fragment fragment = fragmentList.get(index);
        if (fragmentManager == null || fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(contentLayout.getId(), fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= msgPointList.size()) {
            return;
        }
        TextView msgPoint = msgPointList.get(position);
        if (count > 99) {
            msgPoint.setText("99+");
            msgPoint.setVisibility(VISIBLE);
        } else if (count < 1) {
            msgPoint.setVisibility(GONE);
        } else {
            msgPoint.setText(String.valueOf(count));
            msgPoint.setVisibility(VISIBLE);
        }
    }

    private int fragmentIndex(int position) {
        if (mode == 1 && fragmentList.size() < titleItems.length) {
            int center = titleItems.length / 2;
            if (position == center) {
                return -1;
            }
            return position < center ? position : position - 1;
        }
        return position;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabClickListener {
        boolean onTabClickEvent(View view, int position);
    }
}
