/*
 * Lets the user choose how a merchant is verified, on-site (type 1) or online (type 2), through a
 * dialog, and then routes to the next screen. shopTypeDialog builds the dialog and getMerchantType
 * fills its two-row list, whose taps only record selectPosition. Confirming copies that row's name
 * into tvShopType and its type into merchantType. onViewClicked reads merchantType when "next" is
 * tapped: on-site opens LegalizeSceneActivity, and online picks a certification screen from the
 * configured mtype. Every forward route finishes this activity, so back does not return here.
 */
package com.dorteto.where.activity.legalize;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.EditHomeActivity;
import com.dorteto.where.activity.certification.BusinessCertificationActivity;
import com.dorteto.where.activity.certification.GovernmentCertificationActivity;
import com.dorteto.where.activity.certification.ScenicCertificationActivity2;
import com.dorteto.where.adapter.SelectMerchantTypeAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.MerchantTypeBean;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LegalizeStyleActivity extends BaseActivity implements SelectMerchantTypeAdapter.ActionListener{
    private List<MerchantTypeBean> merchantTypeBeanList=new ArrayList<>();
    private MerchantTypeBean merchantTypeBean;
    private SelectMerchantTypeAdapter selectMerchantTypeAdapter;
    private RecyclerView recycler_type;
    private LinearLayoutManager layout;
    /**
     * Index of the row tapped in the open dialog, or -1 for none; each new dialog resets it.
     */
    private int selectPosition=-1;
    /**
     * Type of the last confirmed row (1 or 2 from getMerchantType); it stays -1 until a confirm
     * with a tapped row, and while it is -1 "next" only shows a toast.
     */
    private int merchantType=-1;
    private int businessType=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legalize_style;
    }

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.relative_shoptype)
    RelativeLayout relativeShoptype;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Widens the small back icon's tap area by 15 units, as ExpandUtils measures them.
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes their clicks to onViewClicked, so those fields are
        // null before this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break,R.id.relative_shoptype,R.id.tv_next, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_shoptype:
                shopTypeDialog();
                break;
            case R.id.tv_next:
                // Nothing has been confirmed yet, so a toast is shown and the screen stays.
                if (merchantType==-1){
                    ToastUtil.showToast("请选择认证方式");
                }else if (merchantType==1){
                    startActivity(new Intent(LegalizeStyleActivity.this,LegalizeSceneActivity.class));
                    finish();
                }else if (merchantType==2){
                    // The online route branches on the mtype string: "3" opens
                    // ScenicCertificationActivity2, "4" opens GovernmentCertificationActivity, and
                    // any other value opens BusinessCertificationActivity. For example, mtype "4"
                    // leads to the government screen.
                    if (CommonAppConfig.getInstance().getMtype().equals("3")){
                        startActivity(new Intent(LegalizeStyleActivity.this,ScenicCertificationActivity2.class));
                        finish();
                    }else if (CommonAppConfig.getInstance().getMtype().equals("4")){
                        startActivity(new Intent(LegalizeStyleActivity.this,GovernmentCertificationActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(LegalizeStyleActivity.this, BusinessCertificationActivity.class));
                        finish();
                    }
                }

                break;
            case R.id.tv_jump:
                // Skip goes straight to EditHomeActivity and ignores any selection made here.
                startActivity(new Intent(App.getContext(), EditHomeActivity.class));
                finish();
                break;
        }
    }


    /**
     * Builds a new dialog on every tap and clears selectPosition, so a row tapped and then
     * cancelled is not applied by a later confirm.
     */
    private void shopTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shop_type, null, false);
        dialog.setView(view);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps are ignored, so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        TextView confirmButton = view.findViewById(R.id.btn_confirm);
        TextView cancelButton = view.findViewById(R.id.btn_cancel);

        recycler_type = view.findViewById(R.id.recycler_type);
        layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_type.setLayoutManager(layout);
        selectPosition=-1;
        // This must follow the recycler_type assignment above, because getMerchantType attaches
        // its adapter to that view.
        getMerchantType();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // nothing chosen yet: keep the previous selection
               if (selectPosition!=-1){
                   tvShopType.setText(merchantTypeBeanList.get(selectPosition).getName());
                   // For example, tapping row 1 and confirming sets merchantType to 2, so "next"
                   // then opens an online certification screen.
                   merchantType=merchantTypeBeanList.get(selectPosition).getType();
               }
              dialog.dismiss();
            }
        });
        // The size is set after show() so it applies to the window being shown; WRAP_CONTENT sizes
        // the dialog to the inflated layout rather than to the platform default width.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
    private  void getMerchantType(){
        // The list is cleared first so that reopening the dialog does not append duplicates. It
        // then always holds two rows: type 1 at position 0 and type 2 at position 1.
        merchantTypeBeanList.clear();
        merchantTypeBeanList.add(new MerchantTypeBean(1,"现场认证"));
        merchantTypeBeanList.add(new MerchantTypeBean(2,"在线认证"));
        selectMerchantTypeAdapter = new SelectMerchantTypeAdapter(merchantTypeBeanList);
        // Taps reach this listener, which only records the position; tvShopType and merchantType
        // change only on confirm.
        selectMerchantTypeAdapter.setActionListener(new SelectMerchantTypeAdapter.ActionListener() {
            @Override
            public void onTypeSelected(int position) {
                selectPosition=position;
            }
        });
        recycler_type.setAdapter(selectMerchantTypeAdapter);
        selectMerchantTypeAdapter.notifyDataSetChanged();
    }

    /**
     * This has the same effect as the adapter's anonymous listener: it stores the position for the
     * next confirm.
     */
    @Override
    public void onTypeSelected(int position) {
        selectPosition=position;
    }
}
