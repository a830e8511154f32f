/*
 * Shows two wallet tabs, each a fragment in a ViewPager with a TabLayout above it. initData builds
 * matching fragment and title lists, and the pager adapter reads both by position, so the two
 * lists must keep the same length and order. The tabs take their labels from getPageTitle, and the
 * second tab is selected when the screen opens.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.fragment.wallet.DoudouFragment;
import com.dorteto.where.fragment.wallet.PushFragment;
import com.dorteto.where.utils.ExpandUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<Fragment> fragment_list;
    private List<String> title_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        fragment_list.add(new DoudouFragment());
        fragment_list.add(new PushFragment());

        title_list.add("乐豆");
        title_list.add("推送");
        // getItem returns the fragment instances held in fragment_list rather than creating new
        // ones.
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
        // setupWithViewPager creates the tabs from the adapter, so getTabAt(1) only finds the
        // second tab after this call.
        tlTabs.setupWithViewPager(vpContent);
        tlTabs.getTabAt(1).select();
    }

    /**
     * Only img_break has an action; clicks on the tab and pager ids fall to the default case and
     * do nothing.
     */
    @OnClick({R.id.img_break, R.id.tl_tabs, R.id.vp_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            default:
                break;
        }
    }
}
