/*
 * Runs the store-certification form: a shop address comes back from BusinessLocationActivity, a
 * merchant type is picked in a dialog filled from the server, an SMS code is requested for the
 * typed phone number, ID-card front and back images come from the camera or a gallery picker, and
 * up to three extra images are picked through PictureSelector into a grid. onActivityResult is the
 * hub where every result lands and fills the shared fields: lat/lng/address, imgPath/reversePath
 * and selectList. The type dialog stores its choice in selectPosition and commits it to
 * merchantType only on confirm. Submit needs both ID-card paths; it then fetches an OSSBean and
 * uploads both images on a pooled background thread.
 */
package com.dorteto.where.activity.my;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.adapter.SelectMerchantTypeAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.bean.MerchantTypeBean;
import com.dorteto.where.bean.OSSBean;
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
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.OSSUtils;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

/**
 * Implements SelectMerchantTypeAdapter.ActionListener so the type dialog's adapter can report row
 * taps back through onTypeSelected.
 */
public class CertifiedStoreInformationActivity extends BaseActivity implements SelectMerchantTypeAdapter.ActionListener {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.edit_shop_name)
    EditText editShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;

    @BindView(R.id.relative_shop_type)
    RelativeLayout relativeShopType;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.relative_id_card_positive)
    RelativeLayout relativeIdCardPositive;
    @BindView(R.id.relative_id_card_anti)
    RelativeLayout relativeIdCardAnti;
    @BindView(R.id.relative_business_license)
    RelativeLayout relativeBusinessLicense;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.img_upload1)
    ImageView imgUpload1;
    @BindView(R.id.img_uploads)
    ImageView imgUploads;
    @BindView(R.id.img_id_card_positive)
    ImageView imgIdCardPositive;
    @BindView(R.id.img_id_card_reverse)
    ImageView imgIdCardReverse;
    @BindView(R.id.recycler_id_card_positive)
    RecyclerView recyclerIdCardPositive;
    @BindView(R.id.recycler_id_card_reverse)
    RecyclerView recyclerIdCardReverse;
    @BindView(R.id.recycler_id_card_other)
    RecyclerView recyclerIdCardOther;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.relative_shop_address)
    RelativeLayout relativeShopAddress;
    /**
     * One Intent to BusinessLocationActivity, built in initData and launched with request code 1
     * from both address views; the picked address returns in onActivityResult.
     */
    private Intent intent;
    /**
     * name, idCard and phoneNumber are copied from the launching Intent's extras in initData, and
     * are null when an extra is absent.
     */
    private String name;
    private String idCard;
    private String phoneNumber;
    private Context context;
    /**
     * Shared by the type dialog's adapter and getMerchantType, which refills it in place;
     * selectPosition indexes into it.
     */
    private List<MerchantTypeBean> merchantTypeBeanList;
    private SelectMerchantTypeAdapter selectMerchantTypeAdapter;
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * keyList and valueList are parallel: entry i of one pairs with entry i of the other. Both are
     * cleared at the start of each setMerchantRegister call.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    /**
     * The 101–104 constants are request codes for the camera and gallery activities.
     * ID_CARD_POSITIVE (1) and ID_CARD_REVERSE (2) are never request codes; they are the "where"
     * selector passed from setPhoto down to openCamera, openPhoto and handleImageOnKitKat.
     */
    public static final int ID_CARD_POSITIVE_TAKE_CAMERA = 101;
    public static final int ID_CARD_POSITIVE_PICK_PHOTO = 102;
    public static final int ID_CARD_POSITIVE = 1;//身份证正面
    public static final int ID_CARD_REVERSE = 2;//身份证反面
    public static final int ID_CARD_REVERSE_TAKE_CAMERA = 103;
    /**
     * Output Uris handed to the camera app. They must stay set until onActivityResult reads the
     * captured image back from them, because a capture with EXTRA_OUTPUT returns no image in the
     * result Intent.
     */
    private Uri imageUri;
    private Uri reverseUri;
    /**
     * File paths for the front and back ID-card images. The submit click proceeds only when both
     * are non-null.
     */
    private String imgPath;
    private String reversePath;
    /**
     * Replaced wholesale on each picker result, so the grid adapter is handed the new list there.
     * It is also passed to the picker as the preselection and used by the image preview.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    private List<String> addressList;
    /**
     * lat, lng and address are filled only from the location activity's result.
     */
    private String lng;
    private String lat;
    private String address;
    /**
     * Stays -1 until a type is confirmed in the dialog.
     */
    private int merchantType = -1;
    /**
     * -1 means no row tapped; each time the dialog opens, this is reset to that value.
     */
    private int selectPosition = -1;
    /**
     * One limit drives both the picker's maxSelectNum and the grid adapter's setSelectMax.
     */
    private int maxSelectNum = 3;
    public static final int ID_CARD_REVERSE_PICK_PHOTO = 104;
    /**
     * Six worker threads for uploads. onDestroy shuts the pool down, and upLoadIdCard checks
     * isShutdown before submitting.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    private GridImageAdapter mAdapter;
    /**
     * Assigned in initData and passed to every OSSUtils.upImage call.
     */
    private OSSUtils.OssUpCallback ossUpCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certified_store_information;
    }

    @Override
    protected void initView() {
        context = this;
    }

    @Override
    protected void initData() {
        // Widens the tap area of the back image by 15 so it is easier to hit than its drawn size.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = new Intent(this, BusinessLocationActivity.class);
        // Bound to the get-code label. It is started only when a code request returns 200, and
        // cancelled in onDestroy.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
        Intent intent1 = getIntent();
        name = intent1.getStringExtra("name");
        idCard = intent1.getStringExtra("idCard");
        phoneNumber = intent1.getStringExtra("phoneNumber");
        merchantTypeBeanList = new ArrayList<>();
        // Four-column grid; the spacing of 8 is converted from dp to pixels, and includeEdge false
        // leaves no spacing on the outer edges.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerIdCardOther.setLayoutManager(manager);
        int spanCount = 4;
        int spacing = 8;
        boolean includeEdge = false;
        recyclerIdCardOther.addItemDecoration(new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(this, spacing), includeEdge));
        // onAddPicClickListener is a field initializer, so it already exists here. The adapter
        // gets the same selectList reference and the same limit of 3 as the picker.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerIdCardOther.setAdapter(mAdapter);
        // Tapping a thumbnail opens an external preview at that index of selectList, with
        // downloading from the preview turned off.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(CertifiedStoreInformationActivity.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // Failure shows a toast and a single-image success only logs the URL; the video and
        // progress callbacks do nothing.
        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                ToastUtil.showToast("图片上传失败");
            }

            // 上传单张图片成功的回调
            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
            }

            // 上传视频成功的回调
            @Override
            public void successVideo(String url) {

            }

            //当前上传的进度和总进度
            @Override
            public void inProgress(long currentSize, long totalSize) {

            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler; those views are null until
        // this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown() stops new tasks but lets an upload already running finish.
        fixedThreadPool.shutdown();
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }

    /**
     * Opens the multi-image picker with selectList as the preselection, so earlier choices stay
     * checked, and with camera capture and compression on. The chosen list comes back in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(CertifiedStoreInformationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)
                    .isZoomAnim(true) // 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩阵网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .cropCompressQuality(100)
                    .minimumCompressSize(1024)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick({R.id.img_break, R.id.relative_id_card_anti, R.id.relative_id_card_positive,
            R.id.relative_shop_type, R.id.tv_get_code, R.id.tv_shop_address, R.id.tv_shop_type, R.id.tv_submit, R.id.relative_business_license, R.id.img_upload, R.id.img_uploads, R.id.img_upload1, R.id.img_id_card_positive, R.id.img_id_card_reverse, R.id.relative_shop_address})
    public void onViewClicked(View view) {
        // Each case runs one action; ids bound above but missing from the switch do nothing here.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_id_card_anti:
                setPhoto(ID_CARD_REVERSE);
                break;
            case R.id.relative_id_card_positive:
                setPhoto(ID_CARD_POSITIVE);
                break;
            // The row and the text view both open the location picker with request code 1.
            case R.id.relative_shop_address:
                startActivityForResult(intent, 1);
                break;
            case R.id.relative_shop_type:
                shopTypeDialog();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked before the phone number is sent for a code.
                if (editPhoneNumber.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else {
                    getSiteCertificationPassword(editPhoneNumber.getText().toString());
                }
                break;
            case R.id.tv_shop_address:
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_submit:
                // Both paths are set only after a camera or gallery result has been turned into a
                // path, and a failed lookup leaves a path null, so this prompt keeps showing until
                // both sides resolve.
                if (imgPath == null || reversePath == null) {
                    ToastUtil.showToast("请选择身份证正反面照片");
                } else {
                    submit(imgPath, reversePath);
                }
                break;
        }
    }

    private void submit(String idCardPositive, String idCardRevrse) {
        // Submission currently consists only of the ID-card upload step.
        upLoadIdCard(idCardPositive, idCardRevrse);
    }

    private void upLoadIdCard(String idCardPositive, String idCardRevrse) {
        // The OSS config is requested with argument 1. Only when it succeeds does the upload
        // start, using the access key, secret, security token, bucket and object name from that
        // one OSSBean for both images.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(1)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean result) {
                        // Name is the text after the last '/'. For "/a/b/c.jpg", lastIndexOf gives
                        // 4, so the name is "c.jpg". With no '/', lastIndexOf is -1 and the whole
                        // string is kept.
                        String idCardPositiveFileName = idCardPositive.substring(idCardPositive.lastIndexOf("/") + 1, idCardPositive.length());//身份证正面的名字
                        String idCardRevrseFileName = idCardRevrse.substring(idCardRevrse.lastIndexOf("/") + 1, idCardRevrse.length());//身份证反面的名字
                        Log.e("返回", "run: " + idCardPositiveFileName);
                        Log.e("返回", "run: " + idCardRevrseFileName);
                        // upImage returns the URL as a String, so the calls run inside a Runnable
                        // off the main thread. Front and back upload one after the other on the
                        // same worker.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                String idCardPositiveUrl = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, idCardPositiveFileName, idCardPositive, result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                String idCardRevrseUrl = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, idCardRevrseFileName, idCardRevrse, result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                Log.e("返回", "run: " + idCardPositiveUrl);
                                Log.e("返回", "run: " + idCardRevrseUrl);
                            }
                        };
                        // Calling execute on a pool that is already shut down throws
                        // RejectedExecutionException. After onDestroy the upload is therefore
                        // dropped rather than crashing the callback.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 提交信息验证。
     *
     * @param businessName         商家名称
     * @param businessAdress       商家地址
     * @param lng                  经度
     * @param lat                  纬度
     * @param idCardNo             身份证号码
     * @param idCardMan            身份证正面
     * @param idCardEmblem         身份证反面
     * @param contact              联系人
     * @param contactNumber        联系电话
     * @param businessIntroduction 简介
     * @param type                 商家类型
     * @param siteStaffMobile      手机号码
     * @param code                 验证码
     * @param authenticDetail      其他图片（营业执照）
     * @param otherUrl             其他图片二
     */
    private void setMerchantRegister(String businessName, String businessAdress, String lng, String lat, String idCardNo, String idCardMan, String idCardEmblem, String contact, String contactNumber, String businessIntroduction, int type, String siteStaffMobile, String code, String authenticDetail, String otherUrl) {
        // Fills the two parallel lists in matching order. The value's parameter name does not
        // always match its key: idCardNo goes under "idCard". type is added as a boxed Integer,
        // and every other value is a String.
        keyList.clear();
        valueList.clear();
        keyList.add("businessName");
        keyList.add("businessAdress");
        keyList.add("lng");
        keyList.add("lat");
        keyList.add("idCard");
        keyList.add("idCardMan");
        keyList.add("idCardEmblem");
        keyList.add("contact");
        keyList.add("contactNumber");
        keyList.add("businessIntroduction");
        keyList.add("type");
        keyList.add("siteStaffMobile");
        keyList.add("code");
        keyList.add("authenticDetail");
        keyList.add("otherUrl");
        valueList.add(businessName);
        valueList.add(businessAdress);
        valueList.add(lng);
        valueList.add(lat);
        valueList.add(idCardNo);
        valueList.add(idCardMan);
        valueList.add(idCardEmblem);
        valueList.add(contact);
        valueList.add(contactNumber);
        valueList.add(businessIntroduction);
        valueList.add(type);
        valueList.add(siteStaffMobile);
        valueList.add(code);
        valueList.add(authenticDetail);
        valueList.add(otherUrl);
        // toJsonBody pairs the lists by position, so a key and its value must be added at the same
        // index. For example, "type" and the type value are both entry 10.
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .setMerchantRegister(requestBody)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<BusinessHomeBean>(this) {
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(BusinessHomeBean bean) {

                    }
                });
    }


    /**
     * 商家类型选择框
     */
    private void shopTypeDialog() {
        // A new dialog and a new adapter are made on each call, both over the shared
        // merchantTypeBeanList. The adapter field is assigned before getMerchantType runs, because
        // that request's success handler calls notifyDataSetChanged on it.
        AlertDialog builder = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shop_type, null, false);
        builder.setView(view);
        //设置透明
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Outside taps are ignored, so the dialog closes through the two buttons or the back key.
        builder.setCanceledOnTouchOutside(false);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        selectMerchantTypeAdapter = new SelectMerchantTypeAdapter(merchantTypeBeanList);
        selectMerchantTypeAdapter.setActionListener(this);
        recyclerView.setAdapter(selectMerchantTypeAdapter);
        selectPosition = -1;
        getMerchantType();//商家类型
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未选择类型时不更新
                if (selectPosition >= 0 && selectPosition < merchantTypeBeanList.size()) {
                    tvShopType.setText(merchantTypeBeanList.get(selectPosition).getName());
                    merchantType = merchantTypeBeanList.get(selectPosition).getType();
                }
                builder.dismiss();
            }
        });
        // The wrap-content size is applied after show(), so it is the last layout set on the
        // dialog's window.
        builder.show();
        Window window = builder.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    /**
     * 获取验证码
     */
    private void getSiteCertificationPassword(String phone) {
        // Uses RetrofitClient with explicit io/main schedulers rather than the RxHelper pattern.
        // Only response code 200 starts the countdown; any other code shows the server's message,
        // and a stream error shows a network-failure toast.
        RetrofitClient.getInstance().getApi().getSiteCertificationPassword(phone).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<APIServiceBean>() {
            @Override
            public void accept(APIServiceBean bean) throws Exception {
                if (bean.getCode() == 200) {
                    mCountDownTimerUtils.start();
                    ToastUtil.showToast("获取成功");
                } else {
                    ToastUtil.showToast(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtil.showToast("获取验证码失败，请检查网络后重试");
            }
        });
    }

    /**
     * 商家类型
     */
    private void getMerchantType() {
        // Each time the dialog opens, the types are loaded again; the dialog first shows whatever
        // the shared list already holds.
        RetrofitUtil.getApiUrl().getMerchantType().compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<List<MerchantTypeBean>>(App.getContext(), false) {
            @Override
            public void onSuccess(List<MerchantTypeBean> merchantTypeBeans) {
                // The shared list is refilled in place rather than replaced, because the dialog's
                // adapter holds this exact list object. An empty response leaves it empty.
                merchantTypeBeanList.clear();
                for (int i = 0; i < merchantTypeBeans.size(); i++) {
                    merchantTypeBeanList.add(merchantTypeBeans.get(i));
                }
                selectMerchantTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }

    @Override
    public void onTypeSelected(int position) {
        // Only records the tapped row; the type is applied to the form when Confirm is pressed.
        selectPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks below are independent ifs plus one switch rather than an else chain, so each
        // request code reaches only the block that tests for it.
        if (requestCode == 1) {
            // Runs for request 1 whatever the resultCode is, guarded only by a non-null, non-empty
            // list. The list is read as index 0 = lat, 1 = lng, 2 = address, so it needs at least
            // three entries.
            if (data != null && data.getStringArrayListExtra("address") != null && !data.getStringArrayListExtra("address").isEmpty()) {
                addressList = data.getStringArrayListExtra("address");
                lat = addressList.get(0);
                lng = addressList.get(1);
                address = addressList.get(2);
                tvShopAddress.setText(address);
            }
        }
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns a new list object. The adapter is re-pointed at it, because it
            // would otherwise still show the old list.
            selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }
        switch (requestCode) {
            case ID_CARD_POSITIVE_TAKE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera wrote the photo to imageUri, and the stream is closed
                    // automatically after the decode. The path comes from the same Uri through
                    // getUriToPath.
                    try (InputStream inputStream = getContentResolver().openInputStream(imageUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        Log.e("Uri", "onActivityResult: " + imageUri);
                        imgPath = getUriToPath(imageUri);
                        Log.e("地址：", "handleImageOnKitKat: " + imgPath);
                        imgIdCardPositive.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ID_CARD_POSITIVE_PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Gallery results are handled only on KitKat and above; below that level
                    // nothing is stored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            handleImageOnKitKat(data, ID_CARD_POSITIVE);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // The back-camera result is handled after this switch.
            case ID_CARD_REVERSE_TAKE_CAMERA:
                break;
            case ID_CARD_REVERSE_PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            handleImageOnKitKat(data, ID_CARD_REVERSE);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        if (requestCode == ID_CARD_REVERSE_TAKE_CAMERA && resultCode == RESULT_OK) {
            // Mirrors the front-camera case, using reverseUri, reversePath and the back preview.
            try (InputStream inputStream = getContentResolver().openInputStream(reverseUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Log.e("Uri", "onActivityResult: " + reverseUri);
                reversePath = getUriToPath(reverseUri);
                Log.e("地址：", "handleImageOnKitKat: " + reversePath);
                imgIdCardReverse.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 图片
     *
     * @param where
     */
    private void setPhoto(final int where) {
        // Two options are shown. The tag equal to R.string.camera opens the camera, and any other
        // tag opens the gallery.
        DialogUitl.showStringArrayDialog(this, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    openCamera(where);
                } else {
                    openPhoto(where);
                }
            }
        });
    }

    /**
     * 打开相机
     *
     * @param where
     */
    private void openCamera(int where) {
        // Without the camera permission this only asks for it, with request code 1, sometimes
        // after an explanation dialog, and returns. The user must tap again once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 检查该权限是否已经获取
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 如果返回true，则表示用户拒绝过此权限
                // 提醒用户需要访问相机的使用权限
                new AlertDialog.Builder(this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // 申请拍照权限
                        String[] permissions = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(CertifiedStoreInformationActivity.this, permissions, 1);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            } else {
                // 申请拍照权限
                String[] permissions = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        } else {
            // where 1 writes to imageUri and returns as ID_CARD_POSITIVE_TAKE_CAMERA; where 2 writes to reverseUri
            // and returns as ID_CARD_REVERSE_TAKE_CAMERA. Other values do nothing.
            if (where == ID_CARD_POSITIVE) {
                // outputImage must be non-null here, and createImageFile returns null when it
                // cannot create the temp file.
                File outputImage = createImageFile();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = androidx.core.content.FileProvider.getUriForFile(this, "com.dorteto.where.fileprovider", outputImage);
                } else {
                    imageUri = Uri.fromFile(outputImage);
                }
                Intent intent11 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save the full image to this Uri, which
                // onActivityResult then reads.
                intent11.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent11, ID_CARD_POSITIVE_TAKE_CAMERA);
            } else if (where == ID_CARD_REVERSE) {
                File outputImage = createImageFile();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    reverseUri = androidx.core.content.FileProvider.getUriForFile(this, "com.dorteto.where.fileprovider", outputImage);
                } else {
                    reverseUri = Uri.fromFile(outputImage);
                }
                Intent intent11 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent11.putExtra(MediaStore.EXTRA_OUTPUT, reverseUri);
                startActivityForResult(intent11, ID_CARD_REVERSE_TAKE_CAMERA);
            }
        }
    }

    /**
     * 打开照片
     */
    private void openPhoto(int where) {
        // Permission results go to onRequestPermissionsResult, not onActivityResult, so reusing
        // ID_CARD_POSITIVE_TAKE_CAMERA as the request code here does not reach the camera case.
        // The gallery is not opened in the same call once access is granted.
        if (ContextCompat.checkSelfPermission(CertifiedStoreInformationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CertifiedStoreInformationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ID_CARD_POSITIVE_TAKE_CAMERA);
        } else {
            if (where == ID_CARD_POSITIVE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, ID_CARD_POSITIVE_PICK_PHOTO);
            } else if (where == ID_CARD_REVERSE) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, ID_CARD_REVERSE_PICK_PHOTO);
            }
        }
    }

    /**
     * 根据相机返回的Uri 获取路径
     *
     * @param imageUri
     */
    private String getUriToPath(Uri imageUri) {
        // Turns a camera output Uri into a path string. A FileProvider Uri on API 24+ is a content
        // Uri and takes the getImagePath branch; a pre-24 file Uri takes the getPath branch.
        String imagePath = null;
        Uri uri = imageUri;
        Log.e("url", "handleImageOnKitKat: " + uri);
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:number". Splitting "image:42" on ':'
                // gives "42", which builds the selection "_id=42".
                String id = docId.split(":")[1];
                String s = "_id=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, s);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content: //downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * 图片路径
     *
     * @param uri
     * @param selection
     * @return
     */
    private String getImagePath(Uri uri, String selection) {
        // Derives the result from uri.getPath() alone. For "/camera_photos/JPEG_x.jpg", the split
        // gives ["", "/JPEG_x.jpg"] and the last piece, "/JPEG_x.jpg", is returned. A path without
        // that text comes back whole.
        String path2 = null;
        String str = uri.getPath();
        Log.e("", "getImagePath: " + str);
        String[] arr = str.split("camera_photos");
        path2 = arr[arr.length - 1];
        Log.e("", "getImagePath: " + path2);
        return path2;
    }


    /**
     * 创建图片文件
     */
    private File createImageFile() {
        // The prefix is "JPEG_" plus a yyyyMMdd_HHmmss stamp plus "_". createTempFile then adds
        // random digits and ".jpg", so two captures in the same second still get different files.
        // The folder is the app's own external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = null;
        try {
            //创建临时文件
            image = File.createTempFile(
                    imageFileName,  /* 前缀 */
                    ".jpg",         /* 后缀 */
                    storageDir      /* 文件夹 */
            );
        } catch (IOException e) {
            // On failure the exception is only printed and null is returned.
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 系统版本4.4以上的操作
     */
    private void handleImageOnKitKat(Intent data, int where) throws FileNotFoundException {
        // The branch logic mirrors getUriToPath. The stored path and the preview bitmap, though,
        // both come from the original Uri, through getPAth and getBitmapFromUri.
        String imagePath = null;
        Uri uri = data.getData();
        Log.e("url", "handleImageOnKitKat: " + uri);
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String s = "_id=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, s);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && !TextUtils.isEmpty(docId) && TextUtils.isDigitsOnly(docId)) {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = uri.getPath();
        }
        // Uses the context saved in initView. The bitmap is null when the Uri cannot be opened,
        // which leaves the preview empty.
        Bitmap imageBitmap = getBitmapFromUri(context, uri);
        // The where value picks which path field and which preview image receive the result;
        // values other than 1 or 2 store nothing.
        if (where == ID_CARD_POSITIVE) {
            imgPath = getPAth(uri);
            Log.e("地址：", "handleImageOnKitKat: " + imgPath);
            imgIdCardPositive.setImageBitmap(imageBitmap);
        } else if (where == ID_CARD_REVERSE) {
            reversePath = getPAth(uri);
            Log.e("地址：", "handleImageOnKitKat: " + reversePath);
            imgIdCardReverse.setImageBitmap(imageBitmap);
        }
    }

    /**
     * 根据URI获取图片路径
     */
    public String getPAth(Uri uri) {
        // A Uri with an authority is queried for its DATA column. One without an authority falls
        // back to its raw path.
        String path = "";
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Returning null leaves the caller's imgPath or reversePath null, so the submit click
            // keeps asking for both images.
            if (null == cursor) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return null;
            }
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            cursor.close();
        } else {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 根据uri找到bitmap
     */
    public static Bitmap getBitmapFromUri(Context activity, Uri imgUri) {
        // Static, so it needs the Context passed in. Opens the Uri read-only and decodes a
        // full-size bitmap. Any exception, including a null descriptor, is printed and leads to a
        // null return.
        Bitmap bm = null;
        try {
            //先通过getContentResolver方法获得一个ContentResolver实例
            ContentResolver cr = activity.getContentResolver();
            //得到ParcelFileDescriptor对象
            ParcelFileDescriptor pfd = cr.openFileDescriptor(imgUri, "r");
            //然后调用decodeFileDescriptor即可得到bitmap
            bm = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
            pfd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

}
