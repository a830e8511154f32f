/*
 * Runs a merchant settle-in form that gathers a shop name, a map location, one photo of each side
 * of an ID card plus up to three other photos, a merchant type, a verification code and an
 * introduction, then registers the merchant. The location comes back from BusinessLocationActivity
 * under request code 1, and photos come from PictureSelector under CHOOSE_REQUEST, 6 and 7; all of
 * these arrive in onActivityResult. Submitting checks the form, fetches upload credentials with
 * getOSS(1) and uploads the two ID images on a worker pool. ossUpCallback then posts the
 * registration once two uploads have reported success. A 200 reply replaces the stored login info
 * and leads through one or two prompt dialogs to a certification screen, the home editor or
 * closing. The loading dialog, the success counter and the selection lists are shared fields that
 * these asynchronous steps read and reset in turn.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.certification.BusinessCertificationActivity;
import com.dorteto.where.activity.certification.GovernmentCertificationActivity;
import com.dorteto.where.activity.certification.ScenicCertificationActivity2;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.adapter.SelectMerchantTypeAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MerchantTypeBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.SettleInBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtil;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.location.BusinessLocationActivity;
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.FullyGridLayoutManager;
import com.dorteto.where.utils.GlideEngine;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.OSSUtils;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

/**
 * Implements SelectMerchantTypeAdapter.ActionListener so the adapter inside the merchant-type
 * dialog can report the tapped row back through onTypeSelected.
 */
public class CertifiedStoreInformationActivity2 extends BaseActivity implements SelectMerchantTypeAdapter.ActionListener {

    /**
     * Parallel lists for the registration body, where index i of keyList names the value at index
     * i of valueList. setMerchantRegister clears and refills both on each call, so the two add
     * sequences must stay in the same order. Values are typed Object so the int merchant type can
     * sit beside the strings.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    private Context context;

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.relative_shop_address)
    RelativeLayout relativeShopAddress;
    @BindView(R.id.relative_business_license)
    RelativeLayout relativeBusinessLicense;
    @BindView(R.id.relative_id_card_positive)
    RelativeLayout relativeIdCardPositive;
    @BindView(R.id.relative_id_card_anti)
    RelativeLayout relativeIdCardAnti;
    @BindView(R.id.edit_shop_name)
    EditText editShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.img_upload1)
    ImageView imgUpload1;
    @BindView(R.id.edit_information)
    EditText editInformation;
    @BindView(R.id.img_uploads)
    ImageView imgUploads;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_shop_introduction)
    EditText editShopIntroduction;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.relative_shop_type)
    RelativeLayout relativeShopType;

    @BindView(R.id.tv_shop_type)
    TextView tvShopType;

    @BindView(R.id.img_id_card_positive)
    ImageView imgIdCardPositive;
    @BindView(R.id.img_id_card_reverse)
    ImageView imgIdCardReverse;

    /**
     * Launch intent for BusinessLocationActivity, built once in initData and reused by both
     * address views with request code 1. The local variable also named intent in initData shadows
     * this field only inside that method.
     */
    private Intent intent;
    /**
     * Filled from the location result, with lat from entry 0, lng from entry 1 and the address
     * text from entry 2. submit treats a null or empty lat as no location chosen, so lat doubles
     * as the "location picked" flag.
     */
    private String lng;
    private String lat;
    private List<String> addressList;
    private String address;
    /**
     * The single progress dialog of a submit round; null means none is showing. Every ending path
     * (upload failure, credential failure, server reply, request error) dismisses it and sets it
     * back to null, so the next round can create a fresh one.
     */
    private Loading loading;
    /**
     * Countdown for the get-code button, created in initData and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    private Uri imageUri;
    private String imgPath;

    public final static int ID_CARD_POSITIVE = 1;
    public final static int ID_CARD_REVERSE = 2;
    /**
     * Taken from the launching intent's extras and never shown in this form; they go into the
     * registration as contact and idCard. A missing extra stays null and is passed on as null.
     */
    private String name;
    private String idCard;


    private List<MerchantTypeBean> merchantTypeBeanList;
    private SelectMerchantTypeAdapter selectMerchantTypeAdapter;
    /**
     * -1 means no type has been confirmed yet; submit refuses to continue while it holds -1. The
     * shop-type dialog's confirm button is the only place that changes it.
     */
    private int merchantType = -1;

    @BindView(R.id.recycler_id_card_other)
    RecyclerView recyclerIdCardOther;
    @BindView(R.id.recycler_id_card_positive)
    RecyclerView recyclerIdCardPositive;
    @BindView(R.id.recycler_id_card_reverse)
    RecyclerView recyclerIdCardReverse;


    /**
     * Current picks for the extra photos, the ID front and the ID back. onActivityResult replaces
     * each list object rather than changing it in place and then hands the new one to its adapter.
     * The preview listeners and picker launches read these fields when tapped, so they follow the
     * replacement.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    public ArrayList<LocalMedia> selectList2 = new ArrayList<>();
    public ArrayList<LocalMedia> selectList3 = new ArrayList<>();

    private GridImageAdapter mAdapter;
    private GridImageAdapter mAdapter2;
    private GridImageAdapter mAdapter3;


    private List<String> photoUrl = new ArrayList<>();
    private List<String> photoName = new ArrayList<>();

    private String uploadUrl = "";
    private String objectKey;
    /**
     * Counts finished ID uploads for the current round; reaching two triggers the registration and
     * the list is cleared again. Its entries are only counted, never sent.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();
    /**
     * Row tapped in the shop-type dialog, or -1 for none. It is reset each time the dialog opens.
     */
    private int selectPosition = -1;

    /**
     * Values returned by OSSUtils.upImage for the front and back images, assigned on a pool
     * thread. setMerchantRegister sends them as idCardMan and idCardEmblem.
     */
    private String upLoadIdCardPositive;
    private String upLoadIdCardReverse;
    /**
     * Contact number from the launching intent, sent as contactNumber; this is separate from the
     * number the user types for the verification code.
     */
    private String phoneNumber;


    /**
     * Created in initData, so upLoadIdCard relies on initData having run before any submit.
     */
    private OSSUtils.OssUpCallback ossUpCallback;
    /**
     * Pick limits: up to 3 extra photos, and exactly one slot for each ID side. The loops in
     * submit depend on the single ID slot.
     */
    private int maxSelectNum = 3;
    private int maxSelectNum2 = 1;
    /**
     * Compressed file paths and names of the ID images, filled by submit right before upLoadIdCard
     * and passed straight into it.
     */
    private String positivePath;
    private String reversePath;
    private String positiveName;
    private String reverseName;
    /**
     * Six worker threads for uploads. Each submit queues one task that runs both ID uploads in
     * sequence.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certified_store_information;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Shutting the pool stops new upload tasks from being accepted, while a task that is
        // already running still finishes. upLoadIdCard checks isShutdown because execute on a
        // shut-down executor throws RejectedExecutionException.
        fixedThreadPool.shutdown();
        if (mCountDownTimerUtils != null) {
            // Stops the 60-second countdown so it no longer drives tvGetCode once the screen is
            // gone.
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = new Intent(this, BusinessLocationActivity.class);
        // 60 000 ms in total with 1 000 ms steps, tied to tvGetCode. It is started only after the
        // server accepts a code request.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode,60 * 1000, 1000);

        // This local intent is the one that started the activity; the field of the same name keeps
        // the location-picker intent built just above.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idCard = intent.getStringExtra("idCard");
        phoneNumber = intent.getStringExtra("phoneNumber");

        // Starts empty; getMerchantType fills it each time the type dialog opens.
        merchantTypeBeanList = new ArrayList<>();
        // Four-column grid with 8dp gaps for the extra photos. setSelectMax(3) caps how many tiles
        // can be picked, and onAddPicClickListener opens the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        recyclerIdCardOther.setLayoutManager(manager);
        recyclerIdCardOther.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerIdCardOther.setAdapter(mAdapter);
        //图片预览
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(CertifiedStoreInformationActivity2.this)
                        .themeStyle(R.style.picture_default_style)//主题样式设置
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }

        });


        // Same grid for the ID front, limited to one image and opened through
        // onAddPicClickListener2 with request code 6.
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, 1, false);
        recyclerIdCardPositive.setLayoutManager(manager2);
        recyclerIdCardPositive.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        mAdapter2.setList(selectList2);
        mAdapter2.setSelectMax(maxSelectNum2);
        recyclerIdCardPositive.setAdapter(mAdapter2);

        //图片预览
        mAdapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(CertifiedStoreInformationActivity2.this)
                        .themeStyle(R.style.picture_default_style)//主题样式设置
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList2);
            }

        });



        // Same grid for the ID back, limited to one image and opened through
        // onAddPicClickListener3 with request code 7.
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 4, 1, false);
        recyclerIdCardReverse.setLayoutManager(manager3);
        recyclerIdCardReverse.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        mAdapter3.setList(selectList3);
        mAdapter3.setSelectMax(maxSelectNum2);
        recyclerIdCardReverse.setAdapter(mAdapter3);
        //图片预览
        mAdapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(CertifiedStoreInformationActivity2.this)
                        .themeStyle(R.style.picture_default_style)//主题样式设置
                        .isNotPreviewDownload(true)//预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList3);
            }

        });

        // A single callback object serves both ID uploads. OSSUtils calls it once per image, so it
        // cannot tell the front from the back and only counts completions.
        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                // One failed upload ends the wait: the loading dialog closes and a toast appears.
                // The success count then stays below two, so no registration is sent for this
                // round.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                // Example: the front succeeds, the size becomes 1 and nothing is sent; the back
                // then succeeds, the size becomes 2, the registration goes out and the list is
                // cleared. The request uses upLoadIdCardPositive and upLoadIdCardReverse, not the
                // URLs collected here.
                successImgUploadUrl.add(url);
                if (successImgUploadUrl.size() == 2) {
                    // Reads the form fields at this moment, so edits made while the uploads ran
                    // are included.
                    setMerchantRegister(editShopName.getText().toString(), address, lng, lat,
                                        idCard, upLoadIdCardPositive, upLoadIdCardReverse, name, phoneNumber,merchantType,
                                        editPhoneNumber.getText().toString(), editCode.getText().toString(),
                                        editInformation.getText().toString(), editShopIntroduction.getText().toString());
                    successImgUploadUrl.clear();
                }

            }

            @Override
            public void successVideo(String url) {

            }

            @Override
            public void inProgress(long current, long max) {

            }
        };
    }

    /**
     * One ButterKnife handler for all the form's tappable views. IDs without a matching case fall
     * to default and do nothing.
     */
    @OnClick({R.id.img_break, R.id.relative_business_license, R.id.relative_id_card_positive, R.id.relative_id_card_anti,
              R.id.relative_shop_address, R.id.tv_shop_address, R.id.tv_get_code,  R.id.relative_shop_type, R.id.tv_shop_type,
              R.id.tv_submit, R.id.img_upload, R.id.img_upload1, R.id.img_uploads, R.id.store_info_click_1, R.id.store_info_click_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_break:
                finish();
                break;

            case R.id.relative_id_card_anti:
                setPhoto(ID_CARD_REVERSE);
                break;

            case R.id.relative_id_card_positive:
                setPhoto(ID_CARD_POSITIVE);
                break;

            // The address row and the address text both open the location picker with request code
            // 1, and the result is read back in onActivityResult.
            case R.id.relative_shop_address:
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_shop_address:
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_get_code:
                // Only an empty field is refused here. Spaces or a short number still go to the
                // server, whose reply code decides whether the countdown starts.
                if (editPhoneNumber.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                getSiteCertificationPassword(editPhoneNumber.getText().toString());
                break;

            // The type row and the type text both open the same selection dialog.
            case R.id.relative_shop_type:
                shopTypeDialog();
                break;

            case R.id.tv_shop_type:
                shopTypeDialog();
                break;

            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 加盟信息提交
     */
    private void submit() {

            // Checks run in form order (shop name, location, ID front, ID back, type,
            // introduction). The first one that fails shows its toast and stops the submit.
            if (editShopName.getText().toString().isEmpty()){
                ToastUtil.showToast("请输入店铺名称");
                return;
            }

            // A location counts as chosen only once onActivityResult has set lat.
            if (lat == null || lat.isEmpty()){
                ToastUtil.showToast("请选择位置");
                return;
            }

            // Only the presence of a picked image is checked; the file itself is looked at only
            // when the upload runs.
            if (selectList2.isEmpty()){
                ToastUtil.showToast("请上传身份证正面");
                return;
            }

            if (selectList3.isEmpty()){
                ToastUtil.showToast("请上传身份证反面");
                return;
            }

            // -1 is the "not chosen" value that the type dialog replaces on confirm.
            if (merchantType == -1){
                ToastUtil.showToast("请选择商户类型");
                return;
            }

            // The phone number, verification code and detail fields are not checked here; they go
            // to the server as typed.
            if (editShopIntroduction.getText().toString().isEmpty()){
                ToastUtil.showToast("请输入商户简介");
                return;
            }

            // Each ID list holds at most one image because maxSelectNum2 is 1. The loop therefore
            // leaves that image's compressed path, and its name from
            // StringIntercept.afterLastSlash, in the fields; with more items the last one would
            // win.
            for (LocalMedia media : selectList2) {
                Log.i("身份证正面图片-----》", media.getCompressPath());
                Log.i("身份证正面图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                positivePath = media.getCompressPath();
                positiveName = StringIntercept.afterLastSlash(media.getCompressPath());
            }

            for (LocalMedia media : selectList3) {
                Log.i("身份证反面图片-----》", media.getCompressPath());
                Log.i("身份证反面图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                reversePath = media.getCompressPath();
                reverseName = StringIntercept.afterLastSlash(media.getCompressPath());
            }

            // Only the two ID images are uploaded. The registration itself is sent later from
            // ossUpCallback, not from here.
            upLoadIdCard(positivePath, positiveName, reversePath, reverseName);
    }

    private void setMerchantRegister(String businessName, String businessAddress, String lng, String lat,
                                     String idCard, String idCardMan, String idCardEmblem, String contactName,
                                     String contactNumber, int type, String siteStaffMobile, String code,
                                     String authenticDetail, String businessIntroduction) {
        // Clearing first keeps entries from an earlier attempt from piling up in front of the new
        // ones.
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
        keyList.add("type");
        keyList.add("siteStaffMobile");
        keyList.add("code");
        keyList.add("authenticDetail");
        keyList.add("businessIntroduction");

        // The values follow the key order: idCardMan gets the front value, idCardEmblem the back
        // value, contact the name from the intent, contactNumber the intent's phone number, and
        // siteStaffMobile and code what the user typed.
        valueList.add(businessName);
        valueList.add(businessAddress);
        valueList.add(lng);
        valueList.add(lat);
        valueList.add(idCard);
        valueList.add(idCardMan);
        valueList.add(idCardEmblem);
        valueList.add(contactName);
        valueList.add( contactNumber);
        // type is the int merchant type, added boxed rather than as a string.
        valueList.add(type);
        valueList.add(siteStaffMobile);
        valueList.add(code);
        valueList.add(authenticDetail);
        valueList.add(businessIntroduction);

        RequestBody photos = MaptoJson.toJsonBody(keyList, valueList);
        // The request is authorised with the token stored before this call; the token in the reply
        // replaces it only on success.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setMerchantRegister(photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SettleInBean>() {
                    @Override
                    public void accept(SettleInBean bean) throws Exception {
                        // The loading dialog closes on any reply, before the code is checked.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        if (bean.getCode() == 200) {
                            // A 200 reply swaps the stored session: the old login info is cleared,
                            // then the result's id, token, type, password and mobile are saved,
                            // with numbers turned into strings by concatenation.
                            CommonAppConfig.getInstance().clearLoginInfo();
                            CommonAppConfig.getInstance().setLoginInfo(bean.getResult().getId()+"", bean.getResult().getToken(), bean.getResult().getType()+"",
                                    bean.getResult().getPassword() + "", bean.getResult().getMobile(), true);
                            CommonAppConfig.getInstance().getUid();
                            // The result's type decides which certification screen promptDialog
                            // can open.
                            promptDialog(bean.getResult().getType());
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to the toast.
                            ToastUtil.showToast(bean.getMsg()+"");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error, from the network or from parsing, shows the same
                        // ID-photo hint and closes the loading dialog.
                        ToastUtil.showToast("请检查身份证照片是否正确");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    /**
     * 上传身份证正反面照片
     */
    private void upLoadIdCard(String positivePath, String positiveName,
                               String reversePath, String reverseName) {
        // A failed upload leaves the others of its round in the list; each submit counts afresh.
        successImgUploadUrl.clear();

        // An already showing loading dialog is reused, so a second submit during a pending round
        // does not open another one, although it does start another upload round.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Credentials of kind 1 are fetched first; the uploads can start only once they arrive.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(1)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {

                    @Override
                    public void onSuccess(OSSBean result) {
                        // Both images are uploaded one after the other in a single pool task,
                        // keeping upImage off the main thread. The returned values land in the
                        // fields that ossUpCallback later passes to the registration.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Both calls pass the same access key, secret, security token,
                                // bucket and object name from this one reply.
                                upLoadIdCardPositive = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, positiveName, positivePath,
                                            result.getAccessKeyId(), result.getAccessKeySecret(),
                                            result.getSecurityToken(), result.getBucketName(), result.getObjectName());

                                upLoadIdCardReverse = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, reverseName, reversePath,
                                            result.getAccessKeyId(), result.getAccessKeySecret(),
                                            result.getSecurityToken(), result.getBucketName(), result.getObjectName());

                                Log.e("返回", "run: " + upLoadIdCardPositive);
                                Log.e("返回", "run: " + upLoadIdCardReverse);

                            }
                        };
                        // Once onDestroy has shut the pool, the task is dropped rather than passed
                        // to execute, which would throw.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Failing to fetch credentials only closes the loading dialog; this method
                        // adds no toast of its own.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    private void upLoadCertified() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                    .getOSS(2)
                    .compose(RxHelper.observableIO2Main(App.getContext()))
                    .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {

                        @Override
                        public void onSuccess(OSSBean result) {

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < photoUrl.size(); i++) {
                                        objectKey = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, photoName.get(i), photoUrl.get(i),
                                                result.getAccessKeyId(), result.getAccessKeySecret(),
                                                result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                        uploadUrl = uploadUrl + objectKey + ";";
                                        Log.e("objectKey","run: " + objectKey);
                                        Log.e("uploadUrl", "run: " + uploadUrl);
                                    }
                                }
                            };
                            fixedThreadPool.execute(runnable);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                        }
                    });
    }


    /**
     * 提示弹框
     */
    private void promptDialog(int type) {
        // Built from dialog_prompt with a transparent window background so the layout's own
        // styling shows, and touches outside the dialog do not close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView tvPrompt = (TextView) dialogView.findViewById(R.id.tv_prompt_content);

        title.setText("提示");

        tvPrompt.setText("入驻成功是否前往认证？");

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                promptSettingHomeDialog();
                dialog.dismiss();
            }
        });

        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The server's type picks the screen: 2 opens BusinessCertificationActivity, 3
                // ScenicCertificationActivity2 and 4 GovernmentCertificationActivity, each
                // finishing this activity. Any other value only closes the dialog and leaves this
                // form open.
                switch (type) {
                    case 2:
                        Intent intents = new Intent(App.getContext(), BusinessCertificationActivity.class);
                        startActivity(intents);
                        finish();
                        break;

                    case 3:
                        Intent intent = new Intent(App.getContext(), ScenicCertificationActivity2.class);
                        startActivity(intent);
                        finish();
                        break;

                    case 4:
                        Intent intent2 = new Intent(App.getContext(), GovernmentCertificationActivity.class);
                        startActivity(intent2);
                        finish();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is sized after show(), wrapping its content in both directions.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * 提示弹框
     */
    private void promptSettingHomeDialog() {
        // Second prompt, shown after certification was declined. Either button finishes this
        // activity; confirm first opens EditHomeActivity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        TextView title = (TextView) dialogView.findViewById(R.id.title);
        TextView tvPrompt = (TextView) dialogView.findViewById(R.id.tv_prompt_content);

        title.setText("提示");

        tvPrompt.setText("是否前往设置主页\n未设置主页系统将不会进行推送");

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });

        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.getContext(), EditHomeActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * 商户类型选择列表弹框
     */
    private void shopTypeDialog() {
        // Same dialog setup as the prompts, with a vertical list of merchant types in place of the
        // message.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_shop_type, null, false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        RecyclerView recyclerType = (RecyclerView) dialogView.findViewById(R.id.recycler_type);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerType.setLayoutManager(linearLayoutManager);
        // A new adapter over the shared merchantTypeBeanList is made on each opening and kept in
        // the field that getMerchantType notifies.
        selectMerchantTypeAdapter = new SelectMerchantTypeAdapter(merchantTypeBeanList);
        selectMerchantTypeAdapter.setActionListener(this);
        recyclerType.setAdapter(selectMerchantTypeAdapter);



        // Resets the pick so a tap from an earlier opening is not applied. Until the fetch
        // returns, the list shows whatever the previous fetch left in it.
        selectPosition = -1;
        getMerchantType();

        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确定
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bounds check covers "nothing tapped" (-1) and a list that changed after the
                // tap; in those cases the shown name and merchantType stay as they were. Example:
                // three types are loaded, the user taps row 1 and confirms, and both the text and
                // the type come from element 1.
                if (selectPosition >= 0 && selectPosition < merchantTypeBeanList.size()) {
                    tvShopType.setText(merchantTypeBeanList.get(selectPosition).getName());
                    merchantType = merchantTypeBeanList.get(selectPosition).getType();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * 商家获取验证码
     */
    private void getSiteCertificationPassword(String phone) {
        // Requested without a token, unlike the registration call.
        RetrofitClient.getInstance().getApi()
                .getSiteCertificationPassword(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        if (bean.getCode() == 200) {
                            // The countdown starts only when the server answers with code 200; any
                            // other code shows the server's message.
                            mCountDownTimerUtils.start();
                            ToastUtil.showToast("获取成功");
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request itself only show a network hint; the countdown
                        // is not started.
                        ToastUtil.showToast("获取验证码失败，请检查网络");
                    }
                });
    }

    /**
     * 图片选择
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        // Opens the gallery for up to maxSelectNum images with compression on. Passing selectList
        // pre-checks the current picks, and the result returns under PictureConfig.CHOOSE_REQUEST.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CertifiedStoreInformationActivity2.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1024)// 小于1024kb 的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        // ID-front picker: at most one image, with the result returned under request code 6 and
        // matched in onActivityResult.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CertifiedStoreInformationActivity2.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum2)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList2)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1024)// 小于1024kb 的图片不压缩
                    .forResult(6);//结果回调onActivityResult code
        }
    };

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        // ID-back picker: at most one image, with the result returned under request code 7 and
        // matched in onActivityResult.
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CertifiedStoreInformationActivity2.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum2)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1024)// 小于1024kb 的图片不压缩
                    .forResult(7);//结果回调onActivityResult code
        }
    };

    /**
     * Loads the merchant types for the dialog that opened it.
     */
    private void getMerchantType() {
        RetrofitUtil.getApiUrl().getMerchantType()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<MerchantTypeBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<MerchantTypeBean> result) {
                        // The list is refilled in place rather than assigned anew, because the
                        // dialog's adapter holds this same list object. A failed fetch leaves the
                        // previous entries untouched.
                        merchantTypeBeanList.clear();
                        for (int i = 0; i < result.size(); i++) {
                            merchantTypeBeanList.add(result.get(i));
                        }

                        // Refreshes the adapter from the latest shopTypeDialog opening, which is
                        // the one currently shown.
                        selectMerchantTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    @Override
    public void onTypeSelected(int selectPosition) {
        // Only records the row; the choice takes effect when the dialog's confirm button is
        // pressed.
        this.selectPosition = selectPosition;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs before the result-code check, so a location is accepted whenever request 1 returns
        // a non-empty address list, even without RESULT_OK. The list must hold lat, lng and the
        // address text at indices 0, 1 and 2.
        if (requestCode == 1 && data != null && data.getStringArrayListExtra("address") != null
                && !data.getStringArrayListExtra("address").isEmpty()) {
            addressList = data.getStringArrayListExtra("address");
            lat = addressList.get(0);
            lng = addressList.get(1);
            address = addressList.get(2);
            tvShopAddress.setText(address);
        }

        // Photo results need RESULT_OK; a cancelled picker leaves the previous selection in place.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request codes map to lists: CHOOSE_REQUEST to the extra photos, 6 to the ID front and 7
        // to the ID back. Each case replaces its list with the picker's result.
        switch (requestCode) {
            // 图片、视频、音频选择结果回调
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getPath());
                }

                // The adapter is given the new list object and then refreshed; without setList it
                // would keep showing the old list.
                mAdapter.setList(selectList);
                mAdapter.notifyDataSetChanged();
                break;

            case 6:
                {
                    // 图片选择结果回调
                    selectList2 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        Log.i("图片-----》", media.getPath());
                    }

                    // Same hand-over for the ID front, which submit later reads through
                    // selectList2.
                    mAdapter2.setList(selectList2);
                    mAdapter2.notifyDataSetChanged();
                }
                break;

            case 7:
                {
                    // 图片选择结果回调
                    selectList3 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3) {
                        Log.i("图片-----》", media.getPath());
                    }

                    // Same hand-over for the ID back, which submit later reads through
                    // selectList3.
                    mAdapter3.setList(selectList3);
                    mAdapter3.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }


    /**
     * 拍照或相册选择弹框
     */
    private void setPhoto(int id) {
        DialogUitl.showStringArrayDialog(this, new Integer[]{
                R.string.camera, R.string.alumb},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int position) {
                    }
                });
    }
}
