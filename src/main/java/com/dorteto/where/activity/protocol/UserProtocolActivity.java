/*
 * Displays the user agreement as fixed text in tvText and closes when the back icon is tapped;
 * both views are ButterKnife-bound fields.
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
 * 用户协议：固定文本，返回键关闭
 */
public class UserProtocolActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_text)
    TextView tvText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void initView() {
        // The 15 widens the back icon's touch target in the same way as on the other agreement
        // screens.
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        // The text is one constant built from literals joined with "\n", giving a heading line and
        // then seven numbered clauses.
        tvText.setText("用户协议\n" +
                "1、本协议是用户与示例公司之间关于注册、登录和使用本软件及相关服务所订立的协议。用户在注册或使用本服务前，应仔细阅读并充分理解本协议的全部内容。\n" +
                "2、用户注册时应提供真实、有效的手机号码，并妥善保管帐号与密码。因用户保管不善造成的损失，由用户自行承担。\n" +
                "3、用户在使用本服务时发布的文字、图片等内容，应遵守法律法规，不得侵犯他人的合法权益，不得发布虚假、违法或不良信息。\n" +
                "4、用户可通过本服务查看附近商家、关注商家、点赞动态和添加好友。商家信息由商家自行提供，示例公司对其真实性进行必要的审核。\n" +
                "5、用户发现商家存在违法违规行为的，可通过举报功能向示例公司反映，示例公司将及时处理。\n" +
                "6、示例公司有权根据业务需要修改本协议，修改后的协议在软件内公布后生效。用户继续使用本服务即视为接受修改后的协议。\n" +
                "7、本协议的订立、执行和解释均适用中华人民共和国法律。");
    }

    @OnClick(R.id.img_break)
    public void onViewClicked() {
        // Tapping back finishes the activity without setting any result for the caller.
        finish();
    }
}
