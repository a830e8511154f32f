/*
 * Help screen that only inflates activity_help_use; initView and initData are empty, so it has no
 * behavior beyond the layout.
 */
package com.dorteto.where.activity.help;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;

public class HelpUseActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_use;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
