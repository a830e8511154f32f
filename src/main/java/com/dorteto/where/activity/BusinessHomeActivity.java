/*
 * Business home screen with three tabs, each backed by a fragment created once in initView and
 * served by a FragmentStatePagerAdapter that the TabLayout mirrors. The fragment and title lists
 * are built in the same order, so position i of each describes the same tab. initData shows the
 * app's launcher icon, cropped to a circle, as the avatar. Back taps finish the activity.
 */
package com.dorteto.where.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.fragment.business.BusinessCardFragment;
import com.dorteto.where.fragment.business.DynamicFragment;
import com.dorteto.where.fragment.business.HomepageFragment;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class BusinessHomeActivity extends BaseActivity {
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.relative_avatar)
    RelativeLayout relativeAvatar;
    @BindView(R.id.tv_msg_number)
    TextView tvMsgNumber;
    @BindView(R.id.layout_msg)
    RelativeLayout layoutMsg;
    @BindView(R.id.linerar_number)
    LinearLayout linerarNumber;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.linerar_name)
    LinearLayout linerarName;
    @BindView(R.id.relative_break)
    RelativeLayout relative_break;

    /**
     * fragment_list and title_list are parallel: getCount uses the fragment list's size while
     * getPageTitle indexes the title list, so both must hold the same number of entries.
     */
    private List<Fragment> fragment_list;
    private List<String> title_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_home;
    }

    @Override
    protected void initView() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        // Each tab's fragment is built once with an empty string argument, and getItem returns
        // that same instance every time.
        fragment_list.add(new BusinessCardFragment(""));
        fragment_list.add(new HomepageFragment(""));
        fragment_list.add(new DynamicFragment(""));

        title_list.add("名片");
        title_list.add("主页");
        title_list.add("动态");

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
        // The tabs take their labels from the adapter's getPageTitle, i.e. from title_list.
        tlTabs.setupWithViewPager(vpContent);
    }

    @Override
    protected void initData() {
        // The launcher icon is shown, not an image loaded for any user.
        Glide.with(this).load(R.mipmap.ic_launcher).transform(new GlideCircleTransform(this)).into(imgUserAvatar);
    }

    /**
     * Clicks from all four bound views arrive here; the switch acts only on relative_break, which
     * closes the screen.
     */
    @OnClick({R.id.relative_avatar, R.id.layout_msg, R.id.linerar_number, R.id.relative_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_break:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler once the superclass's onCreate has
        // run.
        ButterKnife.bind(this);
    }
}
