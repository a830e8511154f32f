/*
 * Shows the merchant agreement text and lets the user go on to LegalizePersonalDataActivity only
 * after ticking the checkbox. Views are bound through ButterKnife fields, and one click handler
 * serves both the back icon and the next button.
 */
package com.dorteto.where.activity.protocol;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.legalize.LegalizePersonalDataActivity;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.yechaoa.yutils.ToastUtil;

/**
 * 商家入驻协议：勾选同意后进入入驻第一步（个人资料）
 */
public class BusinessSettleInProtocolActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_settle_in_protocol;
    }

    @Override
    protected void initView() {
        // imgBreak is a ButterKnife-bound field, so this works only after binding has filled it.
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        // The agreement is a fixed string built in code, with a heading line and one numbered
        // clause per line.
        tvText.setText("商家入驻协议\n" +
                "1、申请入驻的商家应提供真实、有效的联系人信息、身份证明和店铺信息，并对所提供信息的真实性负责。\n" +
                "2、商家入驻后可发布主页、动态和标签，相关内容应真实、合法，不得侵犯他人的合法权益。\n" +
                "3、商家可申请实名认证，认证通过后在主页展示认证标识。认证资料仅用于审核，示例公司将妥善保管。\n" +
                "4、用户对商家的关注、点赞和举报将作为示例公司评价商家的依据。商家存在违法违规行为的，示例公司有权下架其主页。\n" +
                "5、商家的店铺位置以入驻时选择的地点为准，位置变更的应及时修改。\n" +
                "6、示例公司有权根据业务需要修改本协议，修改后的协议在软件内公布后生效。");
    }

    @OnClick({R.id.img_break, R.id.tv_next})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_next:
                // An unticked box keeps the user here with a prompt. A ticked one opens the next
                // step and finishes this screen, so pressing back there does not return to the
                // agreement.
                if (!checkbox.isChecked()) {
                    ToastUtil.showToast("请阅读并勾选商家入驻协议");
                } else {
                    startActivity(new Intent(this, LegalizePersonalDataActivity.class));
                    finish();
                }
                break;
        }
    }
}
