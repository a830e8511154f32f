/*
 * Hosts two child pages in a ViewPager linked to a TabLayout on the home attention screen.
 * onCreateView inflates the layout, initView finds the tab strip, the pager and a map-switch
 * ImageView, and initData then builds two parallel lists and hands them to a pager adapter. The
 * first list holds the page fragments, each given that same ImageView, and the second holds their
 * tab titles. initData reads views found by initView, so the two must run in that order, and both
 * lists must keep the same length and order because the adapter indexes each by position.
 */
package com.dorteto.where.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.fragment.circle.MyFocusFragment;
import com.dorteto.where.fragment.circle.MyLikeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页关注
 */
public class AttentionFragment extends Fragment {


    private View view;
    private TabLayout tl_tabs;
    private ViewPager vp_content;
    /**
     * One page fragment per entry; index i pairs with title_list index i.
     */
    private List<Fragment> fragment_list;
    private List<String> title_list;
    private MyFocusFragment myFocusFragment;
    private MyLikeFragment myLikeFragment;
    /**
     * Not used by this fragment directly; it is passed to both pages.
     */
    private ImageView img_switch_map;


    public static AttentionFragment newInstance() {
        return new AttentionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attention, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        tl_tabs = view.findViewById(R.id.tl_tabs);
        vp_content = view.findViewById(R.id.vp_content);
        img_switch_map = view.findViewById(R.id.img_switch_map);

    }

    private void initData() {
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        // Both pages receive the same view instance from this fragment's layout.
        fragment_list.add(new MyFocusFragment(img_switch_map));
        fragment_list.add(new MyLikeFragment(img_switch_map));
        title_list.add("我的关注");
        title_list.add("我的喜欢");
        // Pages go through getChildFragmentManager(), the child manager owned by this fragment.
        FragmentStatePagerAdapter fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the instance already built in initData instead of creating one on each
                // call.
                return fragment_list.get(position);
            }

            @Override
            public int getCount() {
                // The page count is 2 here, matching the two titles added below.
                return fragment_list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gives the first title added and position 1 the second, matching the
                // page order.
                return title_list.get(position);
            }
        };
        vp_content.setAdapter(fragmentPagerAdapter);
        // Builds one tab per page from getPageTitle and keeps tab selection and swiping in step.
        tl_tabs.setupWithViewPager(vp_content);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }
}
