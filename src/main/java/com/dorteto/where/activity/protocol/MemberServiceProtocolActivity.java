/*
 * Displays the member service agreement as fixed text in tvText and closes when the back icon is
 * tapped; both views come from ButterKnife bindings.
 */
package com.dorteto.where.activity.protocol;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;

/**
 * 会员服务协议：固定文本，返回键关闭
 */
public class MemberServiceProtocolActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_service_protocol;
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        // Each clause ends with "\n", so the TextView shows a heading followed by one numbered
        // clause per line.
        tvText.setText("会员服务协议\n" +
                "1、会员服务是示例公司向商家提供的付费推送服务。商家购买推送天数后，其主页和动态将在有效期内优先推送给附近用户。\n" +
                "2、推送天数自支付成功之日起计算，可叠加购买。有效期届满后推送自动停止。\n" +
                "3、会员服务可通过支付宝、微信或乐豆支付。支付成功后，服务即时生效，已生效的服务不支持退款。\n" +
                "4、商家应保证推送内容真实、合法，不得含有虚假宣传或违法信息。示例公司发现违规内容的，有权停止推送且不退还费用。\n" +
                "5、因系统维护、网络故障等原因造成推送中断的，示例公司将顺延相应天数。\n" +
                "6、示例公司有权根据业务需要调整会员服务的价格和内容，调整前已购买的服务不受影响。");
    }

    /**
     * Only the back icon is wired to a click, and it just finishes the activity.
     */
    @OnClick(R.id.img_break)
    public void onViewClicked() {
        finish();
    }
}
