/*
 * Collects one photo of each side of an ID card, uploads both to object storage, then submits the
 * two resulting addresses to the server and opens the business-info screen. Each side has a grid
 * whose add button launches the picker with request code 6 or 7, and onActivityResult swaps the
 * picked list into that grid. Tapping next checks both sides and hands their compressed paths to
 * upLoadIdCard. That method fetches temporary storage credentials and runs both uploads on a pool
 * thread. The shared ossUpCallback counts reported URLs and calls setIdCard at two; the single
 * loading field is shown once and cleared on failure or final success.
 */
package com.dorteto.where.activity.legalize;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ContactInfoBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.VerificationIDCardBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

/**
 * 身份证上传页面
 */

public class LegalizeUploadIdCardActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.recycler_id_card_positive)
    RecyclerView recyclerIdCardPositive;
    @BindView(R.id.recycler_id_card_reverse)
    RecyclerView recyclerIdCardReverse;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private Intent intent;
    private ContactInfoBean contactInfoBean;

    /**
     * Both picked lists are replaced wholesale in onActivityResult, so each adapter must be handed
     * the new list again there, or it keeps showing the old one.
     */
    public ArrayList<LocalMedia> selectList2 = new ArrayList<>();   //正面
    public ArrayList<LocalMedia> selectList3 = new ArrayList<>();   //反面
    private GridImageAdapter mAdapter2, mAdapter3;
    /**
     * Caps both grids and both pickers at one image, so the loops in onViewClicked each run once
     * per side.
     */
    private int maxSelectNum2 = 1;

    private String positivePath;  //正面提交图片
    private String positiveName;   //正面提交图片
    private String name; //姓名
    /**
     * Set from upImage's return values on the pool thread; these fields, not the URLs collected in
     * successImgUploadUrl, are what setIdCard submits.
     */
    private String upLoadIdCardPositive, upLoadIdCardReverse;   //上传阿里云正面和反面返回的地址
    /**
     * Parallel lists: the key at index i pairs with the value at index i when MaptoJson builds the
     * request body; setIdCard clears both before refilling them.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Filled by successImg; reaching two entries means both sides have been reported and triggers
     * submission.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();  //阿里云的图片地址
    private int type;
    private String phone;
    private String reversePath;//反面提交图片
    private String reverseName;//反面提交图片
    /**
     * Non-null only while a dialog is showing; each dismiss also nulls it, so the next upload can
     * create a fresh one.
     */
    private Loading loading;
    /**
     * Built in initData and shared by both uploads, so a single failure or success count covers
     * the pair.
     */
    private OSSUtils.OssUpCallback ossUpCallback;//阿里云 oss

    //创建一个线程池
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);

    @Override
    protected void initView() {
        // Enlarges the small back icon's tap area by 15 so it is easier to hit.
        ExpandUtils.expandTouchArea(imgBreak,15);

        // A missing extra yields null for the strings and the parcelable, and 0 for type;
        // contactInfoBean is passed unchanged to the next screen in setIdCard.
        intent = getIntent();
        name = intent.getStringExtra("name");
        type = intent.getIntExtra("type",0);
        phone = intent.getStringExtra("phone");
        contactInfoBean = intent.getParcelableExtra("contactInfoBean");
    }

    @Override
    protected void initData() {
        // Four-column grid for the front side; the reverse grid below is set up the same way with
        // its own manager and adapter.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerIdCardPositive.setLayoutManager(manager);

        // Spacing of 8dp is converted to pixels for the current screen density.
        recyclerIdCardPositive.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        // The adapter gets the front-side add listener, so its add button opens the picker with
        // request code 6.
        mAdapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        mAdapter2.setList(selectList2);
        mAdapter2.setSelectMax(maxSelectNum2);
        recyclerIdCardPositive.setAdapter(mAdapter2);
        // Tapping a thumbnail opens a full-screen preview of selectList2 at that position, with
        // downloading turned off.
        mAdapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(LegalizeUploadIdCardActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(position, selectList2);
            }
        });

        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerIdCardReverse.setLayoutManager(manager1);

        recyclerIdCardReverse.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));

        // Same as the front grid, but wired to selectList3 and the request-code-7 listener.
        mAdapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        mAdapter3.setList(selectList3);
        mAdapter3.setSelectMax(maxSelectNum2);
        recyclerIdCardReverse.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(LegalizeUploadIdCardActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(position, selectList3);
            }
        });

        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void inProgress(long currentSize, long totalSize) {
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：","successImg: "+url);
                successImgUploadUrl.add(url);
                if (successImgUploadUrl.size() == 2){
                    setIdCard(upLoadIdCardPositive,upLoadIdCardReverse);
                    successImgUploadUrl.clear();
                }
            }

            @Override
            public void successVideo(String url) {
            }
        };
    }

    /**
     * 身份证人像面
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(LegalizeUploadIdCardActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum2)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩img
                    .synOrAsy(true)//同步false或异步true 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)     // 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList2)// 是否传入已选图片
                    .cropCompressQuality(20)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(6);
        }
    };

    /**
     * 身份证国徽面
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(LegalizeUploadIdCardActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum2)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步false或异步true 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)//是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .cropCompressQuality(40)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(7);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legalize_upload_id_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through
        // LegalizeUploadIdCardActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Lets an upload already running finish but refuses new tasks.
        fixedThreadPool.shutdown();
        super.onDestroy();
    }

    @OnClick({R.id.img_break, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_next:
                // Front is checked first, so with both sides empty only the front-side message
                // appears.
                if (selectList2.isEmpty()) {
                    ToastUtil.showToast("请上传身份证正面");
                } else if (selectList3.isEmpty()) {
                    ToastUtil.showToast("请上传身份证反面");
                } else {
                    // Takes the compressed file and its name after the last slash; for example, a
                    // path of /a/b/front.jpg gives the name front.jpg, which is passed to upImage.
                    // If the list ever held more than one item, the last would win.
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
                    upLoadIdCard(positivePath, positiveName, reversePath, reverseName);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so the previous selection and grid
        // stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    // 图片、视频、音频选择结果回调
                    selectList2 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2) {
                        Log.i("图片-----》", media.getPath());
                    }
                    mAdapter2.setList(selectList2);
                    mAdapter2.notifyDataSetChanged();
                    break;
                case 7:
                    // 图片选择结果回调
                    selectList3 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3) {
                        Log.i("图片-----》", media.getPath());
                    }
                    mAdapter3.setList(selectList3);
                    mAdapter3.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Starts one submit round: it shows the dialog, requests credentials and, on success, uploads
     * both sides; completion is reported through ossUpCallback, not through this method.
     */
    private void upLoadIdCard(String positivePath, String positiveName, String reversePath, String reverseName) {
        // A failed upload leaves the others of its round in the list; each submit counts afresh.
        successImgUploadUrl.clear();
        // Repeated taps on next while a dialog is up do not stack a second dialog.
        if (loading == null) {
            loading = new Loading(LegalizeUploadIdCardActivity.this, R.style.CustomDialog);
            loading.show();
        }
        // Requests temporary storage credentials; compose moves the network call off the main
        // thread and delivers the result back on it.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(1)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(OSSBean result) {
                        // 在一个线程中执行一个任务
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                upLoadIdCardPositive = OSSUtils.getInstance().upImage(App.getContext(),
                                        ossUpCallback,
                                        positiveName,
                                        positivePath,
                                        result.getAccessKeyId(),
                                        result.getAccessKeySecret(),
                                        result.getSecurityToken(),
                                        result.getBucketName(),
                                        result.getObjectName());

                                upLoadIdCardReverse = OSSUtils.getInstance().upImage(App.getContext(),
                                        ossUpCallback,
                                        reverseName,
                                        reversePath,
                                        result.getAccessKeyId(),
                                        result.getAccessKeySecret(),
                                        result.getSecurityToken(),
                                        result.getBucketName(),
                                        result.getObjectName());
                                Log.e("返回", "run: "+upLoadIdCardPositive);
                                Log.e("返回", "run: "+upLoadIdCardReverse);
                            }
                        };
                        // 提交任务到线程池
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A credentials failure only closes the dialog; no toast is shown here.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });

    }

    /**
     * 身份证实名认证
     */
    private void setIdCard(String successUrl1, String successUrl2) {
        keyList.clear();
        valueList.clear();
        keyList.add("idCardMan");
        keyList.add("idCardEmblem");
        valueList.add(successUrl1);
        valueList.add(successUrl2);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .setIdCard(body)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<VerificationIDCardBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(VerificationIDCardBean result) {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        Intent intent = new Intent(App.getContext(), LegalizeBusinessInfoActivity.class);
                        intent.putExtra("idCardInfo",result);
                        intent.putExtra("contactInfoBean",contactInfoBean);
                        startActivity(intent);
                        // Finishing keeps the back button from returning to this screen once
                        // verification has passed.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Selections are kept, so pressing next again uploads both images anew and
                        // resubmits.
                        ToastUtil.showToast("身份证验证失败，请重试~~~");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }
}
