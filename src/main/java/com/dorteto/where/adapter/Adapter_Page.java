/*
 * Serves fragments and their tab titles to a ViewPager from two parallel lists that only
 * addFragment fills.
 */
package com.dorteto.where.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 页面适配器：按添加顺序保存页面和标题，标题供 TabLayout.setupWithViewPager 显示。
 */
public class Adapter_Page extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public Adapter_Page(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together here, so position n always refers to the nth added fragment and its
     * title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentList alone, which matches titleList because both
        // change only in addFragment.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
