/*
 * Reads the rejection remark, applicant type and application id from the launching intent in
 * initView, and shows the remark in initData. On retry it opens the certification screen that
 * matches the type, passes the id on, and closes itself. The back arrow only closes the screen.
 */
package com.dorteto.where.activity.certification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteto.where.R;
import com.dorteto.where.activity.legalize.LegalizeStyleActivity;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;

/**
 * 认证未通过：显示驳回原因，重新认证时把原申请的 id 带回对应的认证页
 */
public class CertificationFailureActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private TextView tvRemark;
    private TextView tvRetry;

    private String remark;
    private int type;
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_failure;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        tvRemark = findViewById(R.id.tv_remark);
        tvRetry = findViewById(R.id.tv_retry);
        Intent intent = getIntent();
        remark = intent.getStringExtra("remark");
        // A missing type extra gives 0, which falls to the default branch below.
        type = intent.getIntExtra("type", 0);
        // May be null when no id extra was sent; it is forwarded unchanged to the next screen.
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // A null or empty remark shows the placeholder text instead.
        tvRemark.setText(remark == null || remark.isEmpty() ? "暂无驳回原因" : remark);
        imgBreak.setOnClickListener(this);
        tvRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_retry:
                //重新认证：2 商家，3 景区，4 政府，其它回到认证方式选择
                Intent intent;
                switch (type) {
                    case 2:
                        intent = new Intent(this, BusinessCertificationActivity.class);
                        break;
                    case 3:
                        intent = new Intent(this, ScenicCertificationActivity2.class);
                        break;
                    case 4:
                        intent = new Intent(this, GovernmentCertificationActivity.class);
                        break;
                    // Types 0 and 1, and any other value not listed above, land here.
                    default:
                        intent = new Intent(this, LegalizeStyleActivity.class);
                        break;
                }
                intent.putExtra("id", id);
                startActivity(intent);
                // Finishing after the new screen starts keeps back navigation from returning to
                // this screen.
                finish();
                break;
        }
    }
}
