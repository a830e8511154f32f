/*
 * Collects a certification letter image, a text description and a region, uploads the image to OSS
 * and then submits a certification record to the server. A release click checks the inputs, then
 * upCertificationPhoto shows the loading dialog and fetches temporary OSS credentials. It then
 * runs the upload on a thread pool. The upload reports back through ossUpCallback, whose
 * successImg calls setLegalize once the one expected URL has arrived. The server's reply dismisses
 * the shared loading dialog, and then either finishes the activity or asks whether to open the
 * home-page editor. The region id comes from the region dialog via onClickComplete, and the image
 * list comes back from the picker via onActivityResult.
 */
package com.dorteto.where.activity.certification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.EditHomeActivity;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.DivisionBean;
import com.dorteto.where.bean.LegalizeBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.FullyGridLayoutManager;
import com.dorteto.where.utils.GlideEngine;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.OSSUtils;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.dialog.AddressSelectDialogFragment;
import com.dorteto.where.utils.dialog.RegionAddressSelectDialogFragment;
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
 * 政府认证页面
 */
public class GovernmentCertificationActivity extends BaseActivity implements RegionAddressSelectDialogFragment.SelectListener {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_selected_address)
    TextView tvSelectedAddress;
    @BindView(R.id.edit_input_information)
    EditText editInputInformation;
    @BindView(R.id.edit_certification_information)
    EditText editCertificationInformation;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.recycler_rzgh)
    RecyclerView recyclerRzgh;
    @BindView(R.id.linerar_save)
    LinearLayout linerarSave;
    @BindView(R.id.linerar_release)
    LinearLayout linerarRelease;
    /**
     * Kept only to read the "id" extra in initView.
     */
    private Intent intent;
    // 选择的地区
    private long addressId = 0;
    /**
     * 发布接口数据 请求容器
     */
    private List<Object> keyList = new ArrayList<>();
    /**
     * 发布接口数据 请求容器
     */
    private List<Object> valueList = new ArrayList<>();
    /**
     * 认证公函选择图片
     */
    public ArrayList<LocalMedia> selectList1 = new ArrayList<>();
    /**
     * 成功上传的图片
     */
    private List<String> successImgUploadUrl = new ArrayList<>();
    /**
     * 认证公函显示adapter
     */
    private GridImageAdapter mAdapter1;
    /**
     * 认证公函允许最多选中1张
     */
    private int maxSelectNum = 1;
    /**
     * Built in initData and handed to OSSUtils.upImage. Its failure path and its success path are
     * the two ways an upload ends.
     */
    private OSSUtils.OssUpCallback ossUpCallback;
    /**
     * 线程池
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    /**
     * Set on the upload worker thread from upImage's return value, and sent as the missive field
     * in setLegalize.
     */
    private String officialReturn;
    /**
     * Compressed local path of the chosen letter image, taken in the release click.
     */
    private String officialPath;
    /**
     * File name after the last slash of officialPath, used as the upload name.
     */
    private String
            officialName;
    /**
     * One loading dialog shared by upload and submit. Every ending path dismisses it and sets it
     * to null, so the next release click creates a fresh one.
     */
    private Loading loading;
    /**
     * Record id from the launching intent. It is null when the extra is absent, and it is sent
     * as-is in the request's id field.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_government_certification;
    }

    /**
     * 获取传入的id
     */
    @Override
    protected void initView() {
        // getStringExtra returns null rather than throwing when "id" was not supplied.
        intent = getIntent();
        id = intent.getStringExtra("id");
    }

    /**
     * 设置点击相关监听事件
     */
    @Override
    protected void initData() {
        // 返回按钮扩大点击区域
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // The grid uses four columns, and the 8 dp gap is converted to pixels for the item
        // decoration.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerRzgh.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        recyclerRzgh.addItemDecoration(new GridSpacingItemDecoration(4, spacingInPixels, false));
        // The adapter starts with the same list object as selectList1. onActivityResult replaces
        // that reference, so it must call setList again.
        mAdapter1 = new GridImageAdapter(this, onAddPicClickListener1);
        mAdapter1.setList(selectList1);
        // Uses the limit of 1, so the grid stops offering an add slot once one image is present.
        mAdapter1.setSelectMax(maxSelectNum);
        recyclerRzgh.setAdapter(mAdapter1);
        // A tap on an item previews the whole selection, opened at the tapped position.
        mAdapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(GovernmentCertificationActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList1);
            }
        });
        // 接收oss上传图片回调
        ossUpCallback = new OSSUtils.OssUpCallback() {
            // Upload failed: close the loading dialog so the user can retry, then show a toast.
            @Override
            public void failure() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                // 记录上传成功的图片
                successImgUploadUrl.add(url);
                // One image is uploaded per release, so the first URL completes the set: size 0
                // becomes 1, and the record is submitted. Clearing afterwards resets the count to
                // 0, so a later retry triggers again.
                if (successImgUploadUrl.size() == 1) {
                    // 图片全部上传后 进行发布
                    setLegalize(CommonAppConfig.getInstance().getmUid(), null
                            , editCertificationInformation.getText().toString()
                            , officialReturn, null, null
                            , addressId, id);
                    successImgUploadUrl.clear();
                }
            }

            // Only image uploads are started here, so the video callback does nothing.
            @Override
            public void successVideo(String url) {

            }

            // Progress is not shown; the loading dialog stays up until success or failure.
            @Override
            public void inProgress(long currentSize, long totalSize) {
            }
        };
    }

    /**
     * 调用系统的相册之后 返回选择的图片列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 5 matches forResult(5) in the add-picture listener. The result
                // replaces the whole selection rather than adding to it.
                case 5:
                    // 认证公函选择结果回调
                    selectList1 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList1) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // Rebind the new list, because the adapter still holds the old reference.
                    mAdapter1.setList(selectList1);
                    mAdapter1.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the region picker. This activity implements its SelectListener, whose onClickComplete
     * receives the choice.
     */
    private void regionAddressSelectDialogFragment() {
//点击地址列表
        RegionAddressSelectDialogFragment regionAddressSelectDialogFragment = new RegionAddressSelectDialogFragment();
        Bundle bundle1 = new Bundle();
        regionAddressSelectDialogFragment.setArguments(bundle1);
        regionAddressSelectDialogFragment.show(getSupportFragmentManager(), "regionAddressSelectDialogFragment");//标签名
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pool from taking new uploads. upCertificationPhoto checks isShutdown, so a
        // credentials reply that arrives after destruction starts no task.
        fixedThreadPool.shutdown();
    }

    @OnClick({R.id.img_break, R.id.tv_selected_address, R.id.tv_download, R.id.recycler_rzgh, R.id.linerar_save, R.id.linerar_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                // 返回按钮
                finish();
                break;
            case R.id.tv_selected_address:
                // 所在地区选择
                regionAddressSelectDialogFragment();
                break;
            case R.id.linerar_release:
                // 点击发布
                if (selectList1.isEmpty()) {
                    ToastUtil.showToast("请上传认证公函");
                } else if (editCertificationInformation.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请填写认证信息");
                } else if (addressId == 0) {
                    ToastUtil.showToast("请选择区域");
                } else {

                    // The loop keeps the last image's values. With at most one image that is the
                    // single selection, and it uses the compressed path because the picker is set
                    // to compress.
                    for (LocalMedia media : selectList1) {
                        Log.i("认证公函图片-----》", media.getCompressPath());
                        Log.i("认证公函图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        officialPath = media.getCompressPath();
                        officialName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    upCertificationPhoto(officialPath, officialName);
                }
                break;
        }
    }

    private void getDivision(int pid) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getDivision(pid)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<DivisionBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<DivisionBean> respond) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 地区选择回调
     *
     * @param name
     * @param adr
     */
    @Override
    public void onClickComplete(String name, long adr) {
        // Show the chosen region and store its id. Any non-zero id passes the region check in the
        // release click, because 0 means none was chosen.
        tvSelectedAddress.setText(name);
        addressId = adr;
    }

    private void addressSelectDialogFragment() {
        // 弹出选择地址列表
        AddressSelectDialogFragment addressSelectDialogFragment = new AddressSelectDialogFragment();
        Bundle bundle = new Bundle();
        addressSelectDialogFragment.setArguments(bundle);
        //显示
        addressSelectDialogFragment.show(getSupportFragmentManager(), "addressSelectDialogFragment");//标签名
    }

    /**
     * 提交认证信息
     */
    private void setLegalize(String userId, String businessLicense, String authenticDetail, String missive
            , String environmentUrl, String shopFrontUrl, long divisionId, String id) {
        // keyList and valueList are parallel, so the value at index i belongs to key i. MaptoJson
        // builds the JSON body from the eight pairs. Clearing first stops a second submit from
        // appending duplicates. This path passes null for businessLicense, environmentUrl and
        // shopFrontUrl.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("businessLicense");
        keyList.add("authenticDetail");
        keyList.add("missive");
        keyList.add("environmentUrl");
        keyList.add("shopFrontUrl");
        keyList.add("divisionId");
        keyList.add("id");
        valueList.add(userId);
        valueList.add(businessLicense);
        valueList.add(authenticDetail);
        valueList.add(missive);
        valueList.add(environmentUrl);
        valueList.add(shopFrontUrl);
        valueList.add(divisionId);
        valueList.add(id);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        // The request runs on the IO scheduler, and both consumers run on the main thread, where
        // they touch the dialog, toasts and the activity.
        RetrofitClient.getInstance()
                .getApi(CommonAppConfig.getInstance().getToken())
                .setLegalize(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LegalizeBean>() {
                    @Override
                    public void accept(LegalizeBean legalizeBean) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        // A 200 code means the record was accepted. A result status of 1 just
                        // closes the page; any other status offers the home-page prompt.
                        if (legalizeBean.getCode() == 200) {
                            ToastUtil.showToast("提交成功");
                            if (legalizeBean.getResult().getStatus() == 1){
                                finish();
                            }else {
                                promptSettingHomeDialog();
                            }
                        } else {
                            // Any non-200 code shows the server's message instead.
                            ToastUtil.showToast("" + legalizeBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse error ends the flow the same way as failure: dismiss
                        // the dialog, then show a toast.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("提交失败");
                    }
                });
    }

    /**
     * Creates the loading dialog only if none is showing, so repeated clicks don't stack dialogs.
     * It then asks the server for OSS credentials and queues the upload with them on the pool.
     */
    private void upCertificationPhoto(String officialPath, String officialName) {
        // 上传图片
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getOSS(2)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean ossBean) {
                        // The upload goes to the pool instead of running in the credentials
                        // callback. Its outcome still reaches ossUpCallback.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                officialReturn = OSSUtils.getInstance()
                                        .upImage(App.getContext(), ossUpCallback
                                                , officialName, officialPath
                                                , ossBean.getAccessKeyId(), ossBean.getAccessKeySecret()
                                                , ossBean.getSecurityToken(), ossBean.getBucketName()
                                                , ossBean.getObjectName());

                                Log.e("返回", "run: " + officialReturn);
                            }
                        };
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(task);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A credentials failure only dismisses the dialog; no toast is shown and
                        // no upload starts.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * 是否跳转到设置主页
     */
    private void promptSettingHomeDialog() {
        // Both buttons finish this activity. Confirm first starts EditHomeActivity, so the user
        // lands there instead of the previous screen.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(inflate);
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touching outside does not close it, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_confirm = inflate.findViewById(R.id.btn_confirm);
        TextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
        TextView title = inflate.findViewById(R.id.title);
        TextView tv_prompt_content = inflate.findViewById(R.id.tv_prompt_content);
        title.setText("提示");
        tv_prompt_content.setText("是否前往设置主页\n未设置主页系统将不会进行推送");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前往设置主页
                Intent intent = new Intent(App.getContext(), EditHomeActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window size is set after show(), so it applies to the dialog's created window and
        // both sides wrap the layout.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * 认证公函 图片选择监听
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        // This field initialiser runs when the activity is constructed, so the listener already
        // exists when initData passes it to the adapter.
        @Override
        public void onAddPicClick() {
            // Opens an image-only picker allowing 1 to maxSelectNum images, with compression on.
            // It preselects the current selectList1. The result returns to onActivityResult under
            // request code 5.
            PictureSelector.create(GovernmentCertificationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList1)
                    .cropCompressQuality(100)
                    .minimumCompressSize(1024)
                    .forResult(5);
        }
    };
}
