/*
 * Collects three single images (certification material, storefront and shop environment) and a
 * written description, uploads the images to object storage, and then submits the results to a
 * certification endpoint. Each of the three grids has its own add-picture listener that opens the
 * gallery with request code 5, 6 or 7. onActivityResult puts the returned list into the matching
 * field and adapter. The release click validates all four inputs and reads each image's compressed
 * path, then upCertificationPhoto fetches temporary storage credentials and runs the three uploads
 * on a pool thread. ossUpCallback counts successful uploads and calls setLegalize after the third.
 * The shared loading dialog is created once per round and dismissed and nulled on every end path.
 */
package com.dorteto.where.activity.certification;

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

import androidx.annotation.Nullable;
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

public class BusinessCertificationActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.linerar_save)
    LinearLayout linerarSave;
    @BindView(R.id.recycler_rzcl)
    RecyclerView recyclerRzcl;
    @BindView(R.id.recycler_mlt)
    RecyclerView recyclerMlt;
    @BindView(R.id.recycler_hjt)
    RecyclerView recyclerHjt;
    @BindView(R.id.edit_certification_information)
    EditText editCertificationInformation;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Parallel lists rebuilt by setLegalize: the key at index i is paired with the value at index
     * i when MaptoJson.toJsonBody builds the request body.
     */
    private Intent intent;
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    //认证材料
    public ArrayList<LocalMedia> selectList1 = new ArrayList<>();
    //门脸图
    public ArrayList<LocalMedia> selectList2 = new ArrayList<>();
    //环境图
    public ArrayList<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Counts the image URLs reported by ossUpCallback.successImg in the current round. Reaching
     * three triggers the submission; it is cleared when a round starts and after submitting.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();
    private GridImageAdapter mAdapter1;
    private GridImageAdapter mAdapter2;
    private GridImageAdapter mAdapter3;
    /**
     * Caps each grid at one image, both in the adapter and in the gallery. Because of this, each
     * loop in onViewClicked assigns its path and name once; with more items, the last item's
     * values would win.
     */
    private int maxSelectNum =1;
    /**
     * Each round submits only one runnable to this pool. It is shut down in onDestroy, which is
     * why upCertificationPhoto checks isShutdown before calling execute.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    /**
     * Single progress dialog for a submit round; non-null means it is showing. Every success or
     * failure path dismisses it and sets it to null, so the next round creates a fresh one.
     */
    private Loading loading;
    /**
     * Path and file-name pairs for the three images, filled from each list's compressed path in
     * onViewClicked just before uploading.
     */
    private String facePath;
    private String faceName;
    private String materialPath;
    private String materialName;
    private String milieuPath;
    private String milieuName;
    /**
     * Values returned by OSSUtils.upImage for each image, assigned on the pool thread. They become
     * the businessLicense, shopFrontUrl and environmentUrl fields of the submission.
     */
    private String materialReturn;
    private String faceReturn;
    private String milieuReturn;
    /**
     * Extra from the launching intent; it is passed unchanged as the last field, "id", of the
     * submission.
     */
    private String id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_certification;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initData() {


        ExpandUtils.expandTouchArea(imgBreak,15);

        // The three grids are set up the same way: four columns, 8dp spacing, and an adapter bound
        // to its own list and add listener. Only the list, listener and request code differ
        // between them.
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerRzcl.setLayoutManager(manager1);
        recyclerRzcl.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        // The adapter keeps the list reference given here. When onActivityResult replaces
        // selectList1 with a new object, setList must be called again, or the grid would still
        // show the old list.
        mAdapter1 = new GridImageAdapter(this, onAddPicClickListener1);
        mAdapter1.setList(selectList1);
        mAdapter1.setSelectMax(maxSelectNum);
        recyclerRzcl.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            // Opens a full-screen preview at the tapped position. selectList1 is read at click
            // time, so the preview shows the latest selection.
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                PictureSelector.create(BusinessCertificationActivity.this)
                        .themeStyle(R.style.picture_default_style) // 主题样式设置
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine()) // 使用的图片加载引擎
                        .openExternalPreview(position, selectList1);
            }
        });

        // Storefront grid, bound to selectList2 and request code 6.
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerMlt.setLayoutManager(manager2);
        recyclerMlt.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        mAdapter2.setList(selectList2);
        mAdapter2.setSelectMax(maxSelectNum);
        recyclerMlt.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                PictureSelector.create(BusinessCertificationActivity.this)
                        .themeStyle(R.style.picture_default_style) // 主题样式设置
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine()) // 使用的图片加载引擎
                        .openExternalPreview(position, selectList2);
            }
        });

        // Shop-environment grid, bound to selectList3 and request code 7.
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerHjt.setLayoutManager(manager3);
        recyclerHjt.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        mAdapter3.setList(selectList3);
        mAdapter3.setSelectMax(maxSelectNum);
        recyclerHjt.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //预览图片
                PictureSelector.create(BusinessCertificationActivity.this)
                        .themeStyle(R.style.picture_default_style) // 主题样式设置
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .loadImageEngine(GlideEngine.createGlideEngine()) // 使用的图片加载引擎
                        .openExternalPreview(position, selectList3);
            }
        });



        // The callback is created here, so it stays null until initData has run.
        // upCertificationPhoto passes this same instance to every upImage call.
        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                // A failed upload ends the round for the user: the dialog closes and a toast
                // appears. Earlier successes stay in the count until the next round clears it.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successVideo(String url) {
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: "+url );
                successImgUploadUrl.add(url);
                // Only the count matters here; arrival order does not. For example, after two
                // successes the size is 2 and nothing happens; the third success makes it 3 and
                // triggers the submission.
                if(successImgUploadUrl.size() ==3 ){

                    // Argument mapping: materialReturn becomes authenticImg, milieuReturn becomes
                    // environmentImg and faceReturn becomes shopImg, while missive and divisionId
                    // are null. The description text is read at the moment the third upload
                    // reports success.
                    setLegalize(CommonAppConfig.getInstance().getmUid(),materialReturn,editCertificationInformation.getText().toString(),null,milieuReturn,faceReturn,null,id);

                    // Resets the count so a later round starts again from zero.
                    successImgUploadUrl.clear();
                }


            }

            @Override
            public void inProgress(long currentSize, long totalSize) {

            }
        };

    }
    private OSSUtils.OssUpCallback ossUpCallback;




    /**
     * Opens the gallery for images only, limited to maxSelectNum, with compression on; compressed
     * paths are what onViewClicked uploads. selectionMedia passes the current list so the image
     * already chosen shows as selected. The result arrives in onActivityResult with code 5.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 进入相册
            PictureSelector.create(BusinessCertificationActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)//// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 全局图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选  PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 全部.isAll() 单图.isSingle()  多图.isMulti()
                    .compress(true)// 是否压缩 全部.isAll()
                    .synOrAsy(true)//图片压缩 全部.isAll() 默认同步false 异步true
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 图片裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList1)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认100
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .forResult(5); //结果回调onActivityResult code

        }

    };
    /**
     * Same gallery setup as the first listener, but for selectList2 and result code 6.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 进入相册
            PictureSelector.create(BusinessCertificationActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)//// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 全局图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选  PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 全部.isAll() 单图.isSingle()  多图.isMulti()
                    .compress(true)// 是否压缩 全部.isAll()
                    .synOrAsy(true)//图片压缩 全部.isAll() 默认同步false 异步true
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 图片裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList2)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认100
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .forResult(6); //结果回调onActivityResult code

        }

    };
    /**
     * Same gallery setup again, for selectList3 and result code 7.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // 进入相册
            PictureSelector.create(BusinessCertificationActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)//// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 全局图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选  PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 全部.isAll() 单图.isSingle()  多图.isMulti()
                    .compress(true)// 是否压缩 全部.isAll()
                    .synOrAsy(true)//图片压缩 全部.isAll() 默认同步false 异步true
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 图片裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量 默认100
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .forResult(7); //结果回调onActivityResult code

        }

    };

    /**
     * Handles only RESULT_OK, so a cancelled gallery leaves the previous selection in place. The
     * codes 5, 6 and 7 match the forResult values of the three listeners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 5:
                    // The field is replaced by a new list object rather than filled in place. The
                    // following setList call is what points the adapter at it, and
                    // notifyDataSetChanged then redraws the grid.
                    selectList1 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList1){
                        Log.i("图片-----》",media.getPath());
                    }
                    mAdapter1.setList(selectList1);
                    mAdapter1.notifyDataSetChanged();
                    break;
                case 6:
                    selectList2 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList2){
                        Log.i("图片-----》",media.getPath());
                    }
                    mAdapter2.setList(selectList2);
                    mAdapter2.notifyDataSetChanged();
                    break;
                case 7:
                    selectList3 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList3){
                        Log.i("图片-----》",media.getPath());
                    }
                    mAdapter3.setList(selectList3);
                    mAdapter3.notifyDataSetChanged();
                    break;
            }
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this bind call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pool from taking new tasks; any runnable that is already running carries on.
        // The isShutdown check in upCertificationPhoto relies on this state.
        fixedThreadPool.shutdown();
    }

    @OnClick({R.id.img_break, R.id.linerar_save, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_release:
                // Checks run in a fixed order, and only the first missing item gets a toast. For
                // example, with an image in selectList1 but selectList2 empty, the user sees only
                // the storefront message. The description check uses isEmpty, so text made only of
                // spaces passes.
                if(selectList1.isEmpty()){
                    ToastUtil.showToast("请上传认证材料");
                }else if (selectList2.isEmpty()){
                    ToastUtil.showToast("请上传门脸图");
                }else if (selectList3.isEmpty()){
                    ToastUtil.showToast("请上传店铺环境图");
                }else if (editCertificationInformation.getText().toString().isEmpty()){
                    ToastUtil.showToast("请填写认证信息");
                }else {


                    // The compressed path is used for both the uploaded file and the name derived
                    // from it by StringIntercept.afterLastSlash.
                    for (LocalMedia media : selectList1){
                        Log.i("认证材料图片-----》",media.getCompressPath());
                        Log.i("认证材料图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        materialPath = media.getCompressPath();
                        materialName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }

                    for (LocalMedia media : selectList2){
                        Log.i("门脸图片-----》",media.getCompressPath());
                        Log.i("门脸图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        facePath = media.getCompressPath();
                        faceName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }

                    for (LocalMedia media : selectList3){
                        Log.i("环境图片-----》",media.getCompressPath());
                        Log.i("环境图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        milieuPath = media.getCompressPath();
                        milieuName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    // Passes the values gathered from the loops above; each field holds the last
                    // (here the only) item of its list.
                    upCertificationPhoto(materialPath,materialName,facePath,faceName,milieuPath,milieuName);
                }

                break;
        }
    }

    /**
     * 上传认证图片
     */
    private void upCertificationPhoto(String materialPath, String materialName, String facePath, String faceName, String milieuPath, String milieuName) {
        // A failed upload leaves the others of its round in the list; each submit counts afresh.
        successImgUploadUrl.clear();

        // The dialog is created only when none is showing, so a second tap during an active round
        // reuses the visible dialog instead of stacking another one.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }

        // Fresh temporary credentials are fetched for every round before any image is uploaded.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getOSS(2)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean result) {
                        // All three uploads run one after another inside a single runnable on one
                        // pool thread, so the Android main thread is not used for them.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // All three calls use the same credentials, bucket and object name
                                // from the response; only the file name and local path differ.
                                materialReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, materialName, materialPath,
                                        result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());

                                faceReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, faceName, facePath,
                                        result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());

                                milieuReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, milieuName, milieuPath,
                                        result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());

                                Log.e("返回", "run: "+materialReturn );
                                Log.e("返回", "run: "+faceReturn );
                                Log.e("返回", "run: "+milieuReturn );

                            }
                        };

                        // Once onDestroy has shut the pool down, a late credential response is
                        // dropped here. Calling execute on a shut-down ThreadPoolExecutor would
                        // throw RejectedExecutionException under its default policy.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // If the credential request fails, the dialog is closed so the user can
                        // tap release again.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * 更新企业认证
     */
    private void setLegalize(String uid, String authenticImg, String authenticDetail, String missive, String environmentImg, String shopImg,String divisionId,String id) {
        // Both lists are fields reused across submits. Without clearing them, a second submit
        // would append a second set of eight keys and values.
        keyList.clear();
        valueList.clear();
        // Order is significant. Index 1, businessLicense, gets authenticImg (materialReturn);
        // index 4, environmentUrl, gets environmentImg (milieuReturn); index 5, shopFrontUrl, gets
        // shopImg (faceReturn).
        keyList.add("userId");
        keyList.add("businessLicense");
        keyList.add("authenticDetail");
        keyList.add("missive");
        keyList.add("environmentUrl");
        keyList.add("shopFrontUrl");
        keyList.add("divisionId");
        keyList.add("id");
        valueList.add(uid);
        valueList.add(authenticImg);
        valueList.add(authenticDetail);
        valueList.add(missive);
        valueList.add(environmentImg);
        valueList.add(shopImg);
        valueList.add(divisionId);
        valueList.add(id);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // both consumers can dismiss the dialog, show toasts and finish the activity.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setLegalize(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LegalizeBean>() {
                    @Override
                    public void accept(LegalizeBean data) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }

                        // A code of 200 always shows the success toast first. A result status of 1
                        // then closes the screen, and any other status offers to set up the home
                        // page.
                        if (data.getCode() == 200) {
                        //提交成功

                            ToastUtil.showToast("提交成功");
                            if (data.getResult().getStatus() == 1){
                                finish();
                            }else {
                                promptSettingHomeDialog();
                            }

                        } else {
                            // Any other code shows the server message. The string concatenation
                            // turns a null message into the text "null" instead of passing null to
                            // the toast.
                            ToastUtil.showToast("" + data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors close the dialog and show a toast.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("提交失败");

                    }
                });
    }

    /**
     * 提示设置主页
     */
    private void promptSettingHomeDialog() {


        // The custom layout gets a transparent window background so only its own shapes show.
        // Touching outside does not close it, but the back key can still cancel it and leave this
        // activity open.
        final AlertDialog dialogBuilder = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialogBuilder.setView(dialogView);
        dialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogBuilder.setCanceledOnTouchOutside(false);

        TextView btn_confirm = dialogView.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        TextView tvTitle = dialogView.findViewById(R.id.title);
        TextView tvContent = dialogView.findViewById(R.id.tv_prompt_content);

        tvTitle.setText("提示");
        tvContent.setText("是否前往设置主页\n未设置主页系统将不会进行推送");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes both this screen and the dialog without opening the home-page
                // editor.
                finish();
                dialogBuilder.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built with the application context but started from this Activity,
                // so it opens in the current task. This screen then finishes, so back from the
                // editor does not return here.
                Intent intent = new Intent(App.getContext(), EditHomeActivity.class);
                startActivity(intent);
                finish();
                dialogBuilder.dismiss();
            }
        });
        // The width and height are applied after show(), because the dialog sets its window size
        // when it is shown and would otherwise override them.
        dialogBuilder.show();
        Window window = dialogBuilder.getWindow();
        WindowManager.LayoutParams lp = dialogBuilder.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
