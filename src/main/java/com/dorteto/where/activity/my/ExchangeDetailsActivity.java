/*
 * Shows a back arrow above a two-page tabbed pager, with a WinDouFragment first and an
 * ExchangeDouFragment second. onCreate binds the views through ButterKnife. initData fills two
 * index-aligned lists, one fragment and one tab title per position, and gives them to a
 * FragmentStatePagerAdapter. The TabLayout then builds its tabs from that pager's page count and
 * titles.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.fragment.detail.ExchangeDouFragment;
import com.dorteto.where.fragment.detail.WinDouFragment;
import com.dorteto.where.utils.ExpandUtils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailsActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * This list is index-aligned with title_list: pager position i shows fragment i under title i,
     * so the two lists must grow together.
     */
    private List<Fragment> fragment_list;
    private List<String> title_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Enlarges the tap area of the small back arrow by the amount 15 passed to ExpandUtils.
        ExpandUtils.expandTouchArea(imgBreak, 15);



        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        fragment_list.add(new WinDouFragment());
        fragment_list.add(new ExchangeDouFragment());

        title_list.add("赢豆记录");
        title_list.add("兑换记录");

        // The adapter reads both lists on every call, so getCount returns 2, and getItem(0) and
        // getPageTitle(0) give the first fragment and its tab title.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragment_list.get(position);
            }

            @Override
            public int getCount() {
                return fragment_list.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return title_list.get(position);
            }
        });
        // This must follow setAdapter, because the tabs are created from the adapter's count and
        // page titles. After this, selecting a tab moves the pager.
        tlTabs.setupWithViewPager(vpContent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; until this runs, those fields
        // are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.vp_content, R.id.tl_tabs})
    public void onViewClicked(View view) {
        // Only the back arrow acts, and it closes the screen. Clicks on the pager and the tabs are
        // routed here but do nothing.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.vp_content:
                break;
            case R.id.tl_tabs:
                break;
        }
    }
}
