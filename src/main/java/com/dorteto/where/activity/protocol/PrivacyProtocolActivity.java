/*
 * Shows a fixed privacy-protocol text with a back image that closes the screen. BaseActivity takes
 * the layout from getLayoutId and offers the initView and initData hooks. The @BindView fields are
 * assigned by PrivacyProtocolActivity_ViewBinding.
 */
package com.dorteto.where.activity.protocol;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;

public class PrivacyProtocolActivity extends BaseActivity {

    /**
     * Left package-private so the binding class in this package can assign it directly.
     */
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_text)
    TextView tvText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_protocol;
    }

    @Override
    protected void initView() {
        // Enlarges the back image's tap area by 15 through ExpandUtils, making the small icon
        // easier to hit.
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        // The policy text is one hard-coded Chinese string of numbered clauses separated by
        // newlines, so changing it means editing this code rather than a resource.
        tvText.setText("用户个人隐私信息保护\n" +
                "1、用户在注册帐号或使用本服务的过程中，可能需要填写或提交一些必要的信息，如法律法规、规章规范性文件（以下称“法律法规”）规定的需要填写的身份信息。如用户提交的信息不完整或不符合法律法规的规定，则用户可能无法使用本服务或在使用本服务的过程中受到限制。\n" +
                "2、个人隐私信息是指涉及用户个人身份或个人隐私的信息，比如，用户真实姓名、身份证号、手机号码、手机设备识别码、IP地址。非个人隐私信息是指用户对本服务的操作状态以及使用习惯等明确且客观反映在示例公司服务器端的基本记录信息、个人隐私信息范围外的其它普通信息，以及用户同意公开的上述隐私信息。\n" +
                "3、保护用户个人信息是示例公司的一项基本原则，示例公司将会采取合理的措施保护用户的个人信息。除法律法规规定的情形外，未经用户许可示例公司不会向第三方公开、透露用户个人信息。\n" +
                "4、你在注册帐号或使用本服务的过程中，需要提供一些必要的信息，例如：为向你提供帐号注册服务或进行用户身份识别，需要你填写手机号码；为向你更好推介有价值的账号，需要你向本软件开放位置信息。若国家法律法规或政策有特殊规定的，你需要提供真实的身份信息。若你提供的信息不完整，则无法使用本服务或在使用过程中受到限制。\n" +
                "5、一般情况下，你可随时浏览、修改自己提交的信息，但出于安全性和身份识别（如号码申诉服务）的考虑，你可能无法修改注册时提供的初始注册信息及其他验证信息。\n" +
                "6、未经你的同意，示例公司不会向示例公司以外的任何公司、组织和个人披露你的个人信息，但法律法规另有规定的除外。\n" +
                "7、示例公司非常重视对未成年人个人信息的保护。若你是18周岁以下的未成年人，在使用示例公司的服务前，应事先取得你家长或法定监护人的同意。\n" +
                "8、为了改善示例公司的技术和服务，向用户提供更好的服务体验，示例公司或可会自行收集使用或向第三方提供用户的非个人隐私信息。");
    }

    @OnClick(R.id.img_break)
    public void onViewClicked() {
        finish();
    }
}
