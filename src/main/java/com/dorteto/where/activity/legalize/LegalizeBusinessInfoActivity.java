/*
 * Final step of merchant registration. It takes the ID-card and contact beans from the launching
 * intent and shows them, and it lets the user pick a shop location through
 * BusinessLocationActivity (request code 1). It then checks the name, introduction and address and
 * posts twenty fields as a JSON body built from two parallel key and value lists. On a response
 * code of 200, the stored login is replaced with the returned account, and the flow continues to
 * EditHomeActivity for contact type 5 or to LegalizeStyleActivity for other types. Any other code
 * shows the server message. A loading dialog covers the request and is dismissed on both success
 * and error.
 */
package com.dorteto.where.activity.legalize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.EditHomeActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ContactInfoBean;
import com.dorteto.where.bean.SettleInBean;
import com.dorteto.where.bean.VerificationIDCardBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.location.BusinessLocationActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class LegalizeBusinessInfoActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.relative_shop_address)
    RelativeLayout relativeShopAddress;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.edit_businessIntroduction)
    EditText editBusinessIntroduction;
    /**
     * Launching intent; onViewClicked declares its own local intent that shadows this field.
     */
    private Intent intent;
    private ContactInfoBean contactInfoBean;
    private VerificationIDCardBean verificationIDCardBean;
    /**
     * Result from the location picker, read by position: 0 is latitude, 1 is longitude, 2 is the
     * address text.
     */
    private List<String> addressList;
    /**
     * Both coordinates stay null until a location is picked; they are set together with address.
     */
    private String lat;
    private String lng;

    /**
     * Reused on each submission and cleared first; key i pairs with value i, so both lists must be
     * filled in the same order.
     */
    private List<Object> keyList=new ArrayList<>();
    private List<Object> valueList=new ArrayList<>();
    /**
     * Non-null while a request is in flight; both response handlers dismiss it and reset it to
     * null.
     */
    private Loading loading;
    /**
     * Null until the picker returns an address; tv_next uses it as the location gate.
     */
    private String address;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_legalize_business_info;
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak,15);
        intent=getIntent();
        // initData reads both beans without a null check, so the launching intent must supply both
        // extras.
        verificationIDCardBean=intent.getParcelableExtra("idCardInfo");
        contactInfoBean=intent.getParcelableExtra("contactInfoBean");
    }

    @Override
    protected void initData() {
        tvIdCard.setText(verificationIDCardBean.getIdNo());
        tvName.setText(contactInfoBean.getName());
        tvPhoneNumber.setText(contactInfoBean.getPhone());
        // Prefills the shop name as the contact name plus the "小店" suffix; the user can edit it.
        editName.setText(contactInfoBean.getName()+"小店");
        // Types 2 to 5 map to fixed labels; any other value, including 0 or 1, shows "户外/拍摄". The
        // raw type is also sent to the server and picks the next screen.
        if(contactInfoBean.getType()==2){
            tvBusinessType.setText("商家");
        }else if(contactInfoBean.getType()==3){
            tvBusinessType.setText("景区");
        }else if(contactInfoBean.getType()==4){
            tvBusinessType.setText("政府");
        }else if(contactInfoBean.getType()==5){
            tvBusinessType.setText("农户");
        }else {
            tvBusinessType.setText("户外/拍摄");
        }

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, which fills the @BindView fields.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.relative_shop_address, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_shop_address:
                Intent intent = new Intent(LegalizeBusinessInfoActivity.this, BusinessLocationActivity.class);
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_next:
                // Checks run in order (name, introduction, address) and the first failure shows
                // its toast and stops. Only emptiness is tested, so text made only of spaces
                // passes.
                if(editName.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入店铺名称");
                }else if(editBusinessIntroduction.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入商户简介");
                }else if(address==null){
                    ToastUtil.showToast("请标记店铺地址");
                }else {
                    setMerchantRegister(editName.getText().toString()
                            ,address
                            ,lng
                            ,lat
                            ,verificationIDCardBean.getIdNo()
                            ,verificationIDCardBean.getIdCardMan()
                            ,verificationIDCardBean.getIdCardEmblem()
                            ,contactInfoBean.getName()
                            ,contactInfoBean.getPhone()
                            ,editBusinessIntroduction.getText().toString()
                            ,contactInfoBean.getType()
                            ,verificationIDCardBean.getName()
                            ,verificationIDCardBean.getSex()
                            ,verificationIDCardBean.getNationality()
                            ,verificationIDCardBean.getBirthday()
                            ,verificationIDCardBean.getAddr()
                            ,verificationIDCardBean.getDepInfo()
                            ,verificationIDCardBean.getEffDate()
                            ,verificationIDCardBean.getEffBeginDate()
                            ,verificationIDCardBean.getEffEndDate());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent or a missing or empty list keeps any
        // earlier choice.
        if (requestCode == 1 && data != null) {
            if (data.getStringArrayListExtra("address") != null && !data.getStringArrayListExtra("address").isEmpty()) {
                addressList = data.getStringArrayListExtra("address");
                // Needs at least three entries. For example, a list ["30.6", "104.0", "X Road"]
                // sets lat "30.6", lng "104.0" and address "X Road".
                this.lat = addressList.get(0);
                this.lng = addressList.get(1);
                this.address = addressList.get(2);
                tvShopAddress.setText(address);

            }
        }
    }

    /*
     * @接口说明  商户入驻
     * @p businessName 商户名称
     * @p businessAddress 商户地址
     * @p lng 经度
     * @p lat 纬度
     * @p idCard 身份证号
     * @p idCardMan 身份证人像面
     * @p idCardEmblem 身份证国徽
     * @p contact 联系人
     * @p contactNumber 手机号码
     * @p businessIntroduction 商户简介
     * @p type 入驻类型
     *
     * */
    private void  setMerchantRegister(
            String businessName
            ,String businessAddress
            ,String lng
            ,String lat
            ,String idCard
            ,String idCardMan
            ,String idCardEmblem
            ,String contact
            ,String contactNumber
            ,String businessIntroduction
            ,int  type
            ,String name
            ,String sex
            ,String  nationality
            ,String birthday
            ,String  addr
            ,String  depInfo
            ,String  effDate
            ,String  effBeginDate
            ,String effEndDate){

        // A dialog is created and shown only when none exists, so repeated taps during a request
        // do not stack dialogs.
        if(loading==null){
            loading=new Loading(LegalizeBusinessInfoActivity.this,R.style.CustomDialog);
            loading.show();
        }

        // Clearing prevents a resubmission from appending a second set of twenty pairs.
        keyList.clear();
        valueList.clear();
        keyList.add("businessName");
        keyList.add("businessAddress");
        keyList.add("lng");
        keyList.add("lat");
        keyList.add("idCard");
        keyList.add("idCardMan");
        keyList.add("idCardEmblem");
        keyList.add("contact");
        keyList.add("contactNumber");
        keyList.add("businessIntroduction");
        keyList.add("type");
        keyList.add("name");
        keyList.add("sex");
        keyList.add("nationality");
        keyList.add("birthday");
        keyList.add("addr");
        keyList.add("depInfo");
        keyList.add("effDate");
        keyList.add("effBeginDate");
        keyList.add("effEndDate");

        valueList.add(businessName);
        valueList.add(businessAddress);
        valueList.add(lng);
        valueList.add(lat);
        valueList.add(idCard);
        valueList.add(idCardMan);
        valueList.add(idCardEmblem);
        valueList.add(contact);
        valueList.add(contactNumber);
        valueList.add(businessIntroduction);
        // type is boxed to Integer, so it goes in as a number while the other nineteen values are
        // Strings.
        valueList.add(type);
        valueList.add(name);
        valueList.add(sex);
        valueList.add(nationality);
        valueList.add(birthday);
        valueList.add(addr);
        valueList.add(depInfo);
        valueList.add(effDate);
        valueList.add(effBeginDate);
        valueList.add(effEndDate);

        // MaptoJson.toJsonBody receives keys and values by position, which relies on the matching
        // add order above.
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
       CommonAppConfig commonAppConfig=CommonAppConfig.getInstance();
        // The call runs on the IO scheduler and its results are delivered on the main thread, so
        // the handlers can update the UI and start activities.
        RetrofitClient.getInstance().getApi(commonAppConfig.getToken()).setMerchantRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SettleInBean>() {
                    @Override
                    public void accept(SettleInBean settleInBean) throws Exception {
                        // The dialog is dismissed before the code is checked, so it closes on
                        // every response.
                        if(loading!=null){
                            loading.dismiss();
                            loading=null;
                        }
                        if(settleInBean.getCode()==200){
                            // The old login is cleared and replaced with the returned account;
                            // numeric id and type, and the password, become strings through
                            // concatenation.
                            CommonAppConfig.getInstance().clearLoginInfo();
                            CommonAppConfig.getInstance().setLoginInfo(settleInBean.getResult().getId()+"", settleInBean.getResult().getToken(), settleInBean.getResult().getType()+"", settleInBean.getResult().getPassword()+"", settleInBean.getResult().getMobile(), true);
                            CommonAppConfig.getInstance().getUid();

                            // The next screen is chosen from the submitted contact type, not the
                            // type in the response.
                            if(contactInfoBean.getType()==5){
                                Intent intent=new Intent(App.getContext(), EditHomeActivity.class);
                                startActivity(intent);
                                finish();
                            }else {
                                Intent intent=new Intent(App.getContext(), LegalizeStyleActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            ToastUtil.showToast("入驻成功");

                        }else {
                            // Concatenating with "" shows the text "null" instead of throwing when
                            // the message is null.
                            ToastUtil.showToast(""+ settleInBean.getMsg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached on transport or parsing failures; unlike the non-200 branch, no
                        // server message is shown.
                        ToastUtil.showToast("入驻失败，请重新提交。");
                        if(loading!=null){
                            loading.dismiss();
                            loading=null;
                        }
                    }
                });

    }

}
