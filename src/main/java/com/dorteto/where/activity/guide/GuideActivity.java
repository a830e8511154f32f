/*
 * Shows a swipeable introduction built entirely in code. The adapter makes one centred TextView
 * per entry in pages, and the page-change listener recolours three indicator dots. The button,
 * visible only on the final page, opens MainActivity and closes this screen. The @BindView fields
 * must already be bound when initView runs, since it uses them directly.
 */
package com.dorteto.where.activity.guide;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorteto.where.R;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/*
 *   引导页面：首次启动时的三页介绍，最后一页进入主页
 *
 * */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.btn_back)
    TextView btnBack;

    /**
     * Must stay the same length as the three dots in setPoint; with a fourth entry, page index 3
     * would light no dot.
     */
    private final String[] pages = {"发现身边的好店", "关注喜欢的商家", "和朋友分享去处"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setText(pages[position]);
                page.setTextSize(24);
                page.setTextColor(Color.parseColor("#333333"));
                page.setGravity(Gravity.CENTER);
                // The adapter must add the view to the container itself; ViewPager only keeps the
                // returned key.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that leave the kept range are removed here and later recreated from
                // pages[position].
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPoint(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the dots and button are set for
        // page 0 here.
        setPoint(0);
    }

    @Override
    protected void initData() {
    }

    /**
     * 指示点跟随页面；最后一页显示进入按钮
     */
    private void setPoint(int position) {
        // For example, position 1 colours point2 #3F7BF6 and the others #CCCCCC, and btnBack stays
        // gone because 1 is not pages.length - 1, which is 2.
        ImageView[] points = {point1, point2, point3};
        for (int i = 0; i < points.length; i++) {
            points[i].setBackgroundColor(Color.parseColor(i == position ? "#3F7BF6" : "#CCCCCC"));
        }
        btnBack.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        // Finishing after starting MainActivity keeps back navigation from returning to the guide.
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }
}
