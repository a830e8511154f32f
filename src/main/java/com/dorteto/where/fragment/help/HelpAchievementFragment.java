/*
 * Shows the help and achievement screen and opens one of two help activities when the user taps
 * the matching row. onCreateView inflates the layout, and initView finds two clickable
 * RelativeLayouts and two RecyclerViews and registers this fragment as the click listener on both
 * layouts. onClick then picks the activity to start from the tapped view's id.
 */
package com.dorteto.where.fragment.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.activity.help.HelpAllActivity;
import com.dorteto.where.activity.help.HelpUseActivity;

public class HelpAchievementFragment extends Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView recycler_use;
    private RecyclerView recycler_all;
    private RelativeLayout relative_all;
    private RelativeLayout relative_use;

    public HelpAchievementFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a new fragment with no arguments bundle; neither parameter is read.
     */
    public static HelpAchievementFragment newInstance(String param1, String param2) {
        return new HelpAchievementFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_help_achievement, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Each row needs its listener set here, or taps on it never reach onClick.
        relative_all = view.findViewById(R.id.relative_all);
        relative_all.setOnClickListener(this);
        relative_use = view.findViewById(R.id.relative_use);
        relative_use.setOnClickListener(this);
        recycler_all = view.findViewById(R.id.recycler_all);
        recycler_use = view.findViewById(R.id.recycler_use);


    }

    @Override
    public void onClick(View v) {
        // Views whose id matches neither case are ignored.
        switch (v.getId()) {
            case R.id.relative_all:
                startActivity(new Intent(getContext(), HelpAllActivity.class));
                break;
            case R.id.relative_use:
                startActivity(new Intent(getContext(), HelpUseActivity.class));
                break;

        }
    }

    private void initData() {
    }
}
