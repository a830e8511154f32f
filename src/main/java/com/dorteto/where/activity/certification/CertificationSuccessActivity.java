/*
 * Displays the certification-passed layout, with the back arrow as its only control. initView
 * finds the arrow, and initData, relying on initView having run first, widens its touch area by 15
 * and makes a tap finish the activity.
 */
package com.dorteto.where.activity.certification;

import android.view.View;
import android.widget.ImageView;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;

/**
 * 认证已通过
 */
public class CertificationSuccessActivity extends BaseActivity {

    private ImageView imgBreak;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_success;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        imgBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
