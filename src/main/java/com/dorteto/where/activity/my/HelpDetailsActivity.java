/*
 * Shows a two-tab screen of help fragments for one business user, whose id arrives in the
 * launching intent's "businessUserId" extra. initData builds two parallel lists, fragments and tab
 * titles, in matching order. It hands them to a ViewPager through an inline state adapter, then
 * ties a TabLayout to that pager so each page gets a tab. The back image closes the activity.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.fragment.help.AllHelpFragment;
import com.dorteto.where.fragment.help.EmployHelpFragment;
import com.dorteto.where.utils.ExpandUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailsActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private Intent intent;
    private int initPage = 1;
    private int initLimit=10;
    private int current=10;
    private List<Fragment> fragment_list;
    private List<String> title_list;
    private String businessUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_details;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent=getIntent();
        // getStringExtra yields null when the extra is absent, and that null is passed on
        // unchanged to both fragments.
        businessUserId = intent.getStringExtra("businessUserId");

        ExpandUtils.expandTouchArea(imgBreak, 15);

        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        // Index order here must match title_list below: position 0 pairs with the first title and
        // position 1 with the second.
        fragment_list.add(new AllHelpFragment(businessUserId));
        fragment_list.add(new EmployHelpFragment(businessUserId));

        title_list.add("所有助力");
        title_list.add("应用助力");

        // The adapter hands back the same two prebuilt fragment instances for every position
        // request instead of creating new ones, and its count follows fragment_list's size.
        vpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragment_list.get(position);
            }

            @Override
            public int getCount() {
                return fragment_list.size();
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return title_list.get(position);
            }
        });

        // Called after the adapter is set, so the tabs are filled from getPageTitle and stay in
        // step with the pages as the user swipes or taps.
        tlTabs.setupWithViewPager(vpContent);
    }

    @OnClick({R.id.img_break, R.id.tl_tabs, R.id.vp_content})
    public void onViewClicked(View view) {
        // Only the back image has a case; clicks routed here from the tab strip or the pager match
        // nothing and are ignored.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
        }
    }
}
