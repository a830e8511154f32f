/*
 * Collects a contact name, a merchant type and a phone number, then opens
 * LegalizeUploadIdCardActivity with them. The type is picked in a dialog whose list is fetched
 * from the server each time the dialog opens. Taps on a row only record selectPosition; pressing
 * confirm copies that row's name into tvShopType and its type into merchantType. merchantType
 * stays -1 until a confirm succeeds, and the next button checks for that before it leaves the
 * screen.
 */
package com.dorteto.where.activity.legalize;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.SelectMerchantTypeAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ContactInfoBean;
import com.dorteto.where.bean.MerchantTypeBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtil;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LegalizePersonalDataActivity extends BaseActivity implements SelectMerchantTypeAdapter.ActionListener {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.relative_shoptype)
    RelativeLayout relativeShopType;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Replaced with a new adapter on every successful fetch, and set on whichever list
     * recycler_type points to when the reply arrives.
     */
    private SelectMerchantTypeAdapter selectMerchantTypeAdapter;
    private LinearLayoutManager layout;
    /**
     * Points at the list inside the most recently built dialog, so a late reply fills the current
     * dialog rather than an earlier one.
     */
    private RecyclerView recycler_type;

    /**
     * Shared between the fetch callback, which clears and refills it, and the confirm button,
     * which reads it through selectPosition.
     */
    private List<MerchantTypeBean> merchantTypeBeanList = new ArrayList<>();
    /**
     * -1 means no row tapped yet, and it is reset on every dialog open.
     */
    private int selectPosition = -1;
    /**
     * Holds the type value from the confirmed MerchantTypeBean, with -1 meaning none confirmed.
     */
    private int merchantType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legalize_personal_data;
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles all three clickable views, choosing the action by view id.
     */
    @OnClick({R.id.img_break, R.id.relative_shoptype, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_shoptype:
                shopTypeDialog();
                break;
            case R.id.tv_next:
                // Checks run in a fixed order and stop at the first failure. For example, a filled
                // name with no confirmed type shows the type message even when the phone field is
                // also empty.
                if (editName.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入姓名");
                } else if (merchantType == -1) {
                    ToastUtil.showToast("请选择商户了类型");
                } else if (editPhoneNumber.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else {
                    // The values travel both as three separate extras and bundled in a
                    // ContactInfoBean. finish() takes this screen off the back stack once the next
                    // one starts.
                    Intent intent = new Intent(LegalizePersonalDataActivity.this, LegalizeUploadIdCardActivity.class);
                    intent.putExtra("name", editName.getText().toString());
                    intent.putExtra("type", merchantType);
                    intent.putExtra("phone", editPhoneNumber.getText().toString());

                    intent.putExtra("contactInfoBean", new ContactInfoBean(editName.getText().toString(),
                            merchantType, editPhoneNumber.getText().toString()));

                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * A fresh dialog and list are built on every call, so nothing from a previous opening is
     * reused except the shared bean list.
     */
    private void shopTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_shop_type, null, false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Touches outside no longer close it, so only the two buttons (or the back key) dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false);

        TextView confirmBtn = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView cancelBtn = (TextView) dialogView.findViewById(R.id.btn_cancel);
        recycler_type = (RecyclerView) dialogView.findViewById(R.id.recycler_type);

        layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);

        recycler_type.setLayoutManager(layout);

        // Clears any index from an earlier dialog so that it cannot pick an entry from the freshly
        // loaded list.
        selectPosition = -1;
        // The fetch is asynchronous, so the dialog can show and take confirm presses before any
        // rows exist; the confirm guard covers that gap.
        getMerchantType();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing chosen yet (or the list has not loaded)
                if (selectPosition < 0 || selectPosition >= merchantTypeBeanList.size()) {
                    return;
                }
                // Confirm copies both the name and the type. Cancel leaves merchantType as it was.
                tvShopType.setText(merchantTypeBeanList.get(selectPosition).getName());

                merchantType = merchantTypeBeanList.get(selectPosition).getType();
                dialog.dismiss();
            }
        });

        dialog.show();
        // The window is sized to wrap its content once the dialog is showing.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void getMerchantType() {
        RetrofitUtil.getApiUrl().getMerchantType().compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<MerchantTypeBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<MerchantTypeBean> merchantType) {
                        // Clearing first keeps repeated openings from piling up duplicate entries.
                        // Inside this callback, merchantType is the fetched list parameter, not
                        // the field.
                        merchantTypeBeanList.clear();
                        for (int i = 0; i < merchantType.size(); i++) {
                            merchantTypeBeanList.add(merchantType.get(i));
                        }

                        selectMerchantTypeAdapter = new SelectMerchantTypeAdapter(merchantTypeBeanList);
                        // Each tap stores the row position that the confirm button later reads.
                        selectMerchantTypeAdapter.setActionListener(new SelectMerchantTypeAdapter.ActionListener() {
                            @Override
                            public void onTypeSelected(int position) {
                                selectPosition = position;
                            }
                        });

                        recycler_type.setAdapter(selectMerchantTypeAdapter);
                        selectMerchantTypeAdapter.notifyDataSetChanged();
                    }

                    // On failure the new dialog's list never gets an adapter and shows no rows.
                    // selectPosition stays -1, so confirm returns early.
                    @Override
                    public void onFailure(Throwable e, String erroMsg) {

                    }
                });

    }

    /**
     * Stores the tapped row index in the same field the confirm button reads.
     */
    @Override
    public void onTypeSelected(int position) {
        selectPosition = position;
    }
}
