/*
 * Shows the about screen: it loads a logo into imgLog, copies the mailbox text to the clipboard,
 * and opens the phone dialer with the number shown in one of two rows. initData and the click
 * handler read fields that ButterKnife.bind fills in onCreate; those fields are null until that
 * call.
 */
package com.dorteto.where.activity.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.GlideCircleTransform;
import com.yechaoa.yutils.ToastUtil;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_log)
    ImageView imgLog;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.relative_mailbox)
    RelativeLayout relativeMailbox;
    @BindView(R.id.tv_mailbox)
    TextView tvMailbox;
    @BindView(R.id.relative_customer_service)
    RelativeLayout relativeCustomerService;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.relative_illegal)
    RelativeLayout relativeIllegal;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.relative_license)
    RelativeLayout relativeLicense;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind finds views through the window, so the layout must already be set when this line
        // runs. A required id missing from the layout makes bind throw here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // Loads the logo resource into imgLog through Glide, passing it through
        // GlideCircleTransform before display.
        Glide.with(App.getContext()).load(R.mipmap.logo)
                .transform(new GlideCircleTransform(App.getContext())).into(imgLog);
    }

    /**
     * One handler serves six ids, and the switch on getId picks the action. An id with no action
     * of its own, such as relative_license, leaves the screen unchanged.
     */
    @OnClick({R.id.img_break, R.id.tv_copy, R.id.relative_mailbox, R.id.relative_customer_service,
            R.id.relative_illegal, R.id.relative_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvMailbox shows at the moment of the tap, not the text of tvCopy
                // itself.
                cmb.setText(tvMailbox.getText().toString());
                ToastUtil.showToast("复制成功");
                break;
            case R.id.relative_customer_service:
                callPhone(tvCustomerService.getText().toString());
                break;
            case R.id.relative_illegal:
                callPhone(tvIllegal.getText().toString());
                break;
            case R.id.relative_license:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user. For a row showing 12345, the intent data becomes tel:12345.
     */
    public void callPhone(String phoneNum)
    {
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }
}
