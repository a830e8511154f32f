/*
 * Collects four one-image proofs and a text description for a scenic-spot certification, uploads
 * the images to OSS and then submits their addresses in one JSON request. Each grid pairs a
 * GridImageAdapter with a selectList field and a picker request code from 5 to 8, and
 * onActivityResult swaps the picked list in and rebinds the matching adapter. The release button
 * checks that every list and the text are filled, takes each image's compressed path and file
 * name, and hands them to upCertificationPhoto, which fetches temporary credentials and runs the
 * four uploads on the thread pool. The shared ossUpCallback counts successes in
 * successImgUploadUrl and at the fourth calls setLegalize with the addresses held in the *Return
 * fields. The server's reply then either closes the screen or opens a dialog that leads to
 * EditHomeActivity.
 */
package com.dorteto.where.activity.certification;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 景区认证
 */
public class ScenicCertificationActivity2 extends BaseActivity {


    /**
     * Views bound by ButterKnife in onCreate; the four RecyclerViews are the image grids for
     * certification material, storefront, environment and official letter, in screen order.
     */
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.recycler_rzcl)
    RecyclerView recyclerRzcl;
    @BindView(R.id.recycler_mlt)
    RecyclerView recyclerMlt;
    @BindView(R.id.recycler_hjt)
    RecyclerView recyclerHjt;
    @BindView(R.id.recycler_sqgh)
    RecyclerView recyclerSqgh;
    @BindView(R.id.linerar_save)
    LinearLayout linerarSave;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.edit_certification_information)
    EditText editCertificationInformation;
    @BindView(R.id.edit_name)
    EditText editName;


    /**
     * One adapter per grid in the same order as the RecyclerViews; each is handed a new list in
     * onActivityResult whenever its selectList field is replaced.
     */
    private GridImageAdapter mAdapter1;
    private GridImageAdapter mAdapter2;
    private GridImageAdapter mAdapter3;
    private GridImageAdapter mAdapter4;
    /**
     * Launch intent, kept only so initView can read the "id" extra.
     */
    private Intent intent;

    /**
     * Record id from the launch intent, sent unchanged as the "id" field of the submission;
     * getStringExtra gives null when the extra is absent.
     */
    private String id;
    /**
     * One instance serves all four uploads, so its success count is the only signal that a round
     * is complete; it is created in initData, which must run before any upload starts.
     */
    private OSSUtils.OssUpCallback ossUpCallback;
    /**
     * Progress dialog for one upload-and-submit round; it is null whenever none is showing, which
     * lets upCertificationPhoto avoid opening a second one and lets each exit path dismiss it only
     * once.
     */
    private Loading loading;

    /**
     * All eight path and name fields are set only in the release branch of onViewClicked, from
     * each grid's compressed image path and the part of it after the last slash.
     */
    private String  materialName; //  认证材料照片名称
    private String materialPath; //认证材料照片地址
    private String  faceName;  //  门脸照片名称
    private String facePath; //门脸照片地址
    private String milieuName; //  环境图名称
    private String milieuPath; //环境图地址
    private String officialName; //  公函照片名称
    private String officialPath; //公函照片地址

    /**
     * Reused by setLegalize for every submission and cleared at its start, so a second submit does
     * not append to the keys and values of the first.
     */
    private List<Object> keyList= new ArrayList<>();
    private List<Object> valueList= new ArrayList<>();

    //图片上传成功后的返回地址
    private String materialReturn;
    /**
     * Written by the upload task on a pool thread and read by successImg when the fourth success
     * arrives, to build the submission.
     */
    private String faceReturn;
    private String milieuReturn;
    private String officialReturn;

    /**
     * Replaced wholesale by onActivityResult rather than edited in place; the preview listeners
     * read the field at click time, so they always see the latest list.
     */
    public ArrayList<LocalMedia> selectList1 = new ArrayList<>();
    public ArrayList<LocalMedia> selectList2 = new ArrayList<>();
    public ArrayList<LocalMedia> selectList3 = new ArrayList<>();
    public ArrayList<LocalMedia> selectList4 = new ArrayList<>();

    /**
     * Count of finished uploads for the current round; upCertificationPhoto empties it before
     * starting and successImg empties it once it reaches 4 and the submission is sent.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();// 成功的图片 上传地址

    /**
     * A limit of 1 per grid, applied both to each adapter and to the picker, so each list holds at
     * most one image.
     */
    private int maxSelectNum = 1;

    /**
     * Runs upload tasks off the main thread; onDestroy shuts it down and upCertificationPhoto
     * checks that before adding a task.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);

    @Override
    protected void initView() {
        intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);

        //  认证材料照片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // All four grids share this setup: four columns, 8dp spacing converted to pixels, an
        // adapter bound to its selectList field, and the selection limit.
        recyclerRzcl.setLayoutManager(manager);
        recyclerRzcl.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // onAddPicClickListener1 is a field initializer, so it already exists when initData runs
        // and passes it in.
        mAdapter1 = new GridImageAdapter(this, onAddPicClickListener1);
        mAdapter1.setList(selectList1);
        mAdapter1.setSelectMax(maxSelectNum);
        recyclerRzcl.setAdapter(mAdapter1);
        mAdapter1.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a full-screen preview of this grid's current list starting at the tapped
                // position, with saving from the preview turned off.
                PictureSelector.create(ScenicCertificationActivity2.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList1);
            }
        });

        //门脸图
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Same setup for the storefront grid, whose add button opens the picker under request code
        // 6.
        recyclerMlt.setLayoutManager(manager1);
        recyclerMlt.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter2 = new GridImageAdapter(this, onAddPicClickListener2);
        mAdapter2.setList(selectList2);
        mAdapter2.setSelectMax(maxSelectNum);
        recyclerMlt.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(ScenicCertificationActivity2.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList2);
            }
        });

        //环境图
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Same setup for the environment grid, request code 7.
        recyclerHjt.setLayoutManager(manager2);
        recyclerHjt.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter3 = new GridImageAdapter(this, onAddPicClickListener3);
        mAdapter3.setList(selectList3);
        mAdapter3.setSelectMax(maxSelectNum);
        recyclerHjt.setAdapter(mAdapter3);
        mAdapter3.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(ScenicCertificationActivity2.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList3);
            }
        });

        //授权公函
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Same setup for the official-letter grid, request code 8.
        recyclerSqgh.setLayoutManager(manager3);
        recyclerSqgh.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter4 = new GridImageAdapter(this, onAddPicClickListener4);
        mAdapter4.setList(selectList4);
        mAdapter4.setSelectMax(maxSelectNum);
        recyclerSqgh.setAdapter(mAdapter4);
        mAdapter4.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                PictureSelector.create(ScenicCertificationActivity2.this).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList4);
            }
        });

        ossUpCallback = new OSSUtils.OssUpCallback() {  //  回调接口实现
            @Override
            public void failure() {
                // A single failed image closes the dialog and shows a toast; the successes from
                // that round then stay below 4, so nothing is submitted for it.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successImg(String url) { // 图片
                Log.e("上传图片地址：", "successImg: " + url);
                // The url passed in is only counted; the addresses actually submitted come from
                // the *Return fields set by the upload task. For example, after the material,
                // storefront and environment images succeed the size is 3 and nothing happens; the
                // letter's success makes it 4 and triggers setLegalize.
                successImgUploadUrl.add(url);
                if (successImgUploadUrl.size() == 4) {
                    //提交材料
                    setLegalize( CommonAppConfig.getInstance().getmUid(),materialReturn,editCertificationInformation.getText().toString(),officialReturn,milieuReturn,faceReturn,null,id);
                    // Emptied right after submitting so the count starts from zero again and one
                    // round cannot send twice.
                    successImgUploadUrl.clear();
                }
            }

            // Upload progress is not shown.
            @Override
            public void inProgress(long currentSize, long totalSize) { // 进度条
            }

            // Only images are uploaded on this screen, so video results are ignored.
            @Override
            public void successVideo(String vodVideoUrl) { //视频
            }
        };

    }

    /**
     * Opens the gallery for images only, up to maxSelectNum, with a camera button, compression and
     * no cropping, and with selectList1 pre-selected; the result comes back to onActivityResult
     * under request code 5. The crop-related options below have no effect while cropping is off.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener1 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() { //跳转至图片选择
            PictureSelector.create(ScenicCertificationActivity2.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true) //是否开启相机按钮
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true) //压缩
                    .synOrAsy(true) //同步压缩图片
                    .glideOverride(160, 160)//每页展示宽高
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)//是否显示编辑
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList1) //是否传入已选图片
                    .cropCompressQuality(100) //设置剪切压缩的质量
                    .minimumCompressSize(1024)//小于多大不压缩
                    .forResult(5);
        }
    };

    /**
     * Same picker as the first listener, except that it pre-selects selectList2 and returns under
     * request code 6; the four codes must stay distinct and match the cases in onActivityResult.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener2 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() { //跳转至图片选择
            PictureSelector.create(ScenicCertificationActivity2.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true) //是否开启相机按钮
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true) //压缩
                    .synOrAsy(true) //同步压缩图片
                    .glideOverride(160, 160)//每页展示宽高
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)//是否显示编辑
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList2) //是否传入已选图片
                    .cropCompressQuality(100) //设置剪切压缩的质量
                    .minimumCompressSize(1024)//小于多大不压缩
                    .forResult(6);
        }
    };

    /**
     * Same picker for the environment grid, pre-selecting selectList3 and returning under request
     * code 7.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener3 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() { //跳转至图片选择
            PictureSelector.create(ScenicCertificationActivity2.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true) //是否开启相机按钮
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true) //压缩
                    .synOrAsy(true) //同步压缩图片
                    .glideOverride(160, 160)//每页展示宽高
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)//是否显示编辑
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList3) //是否传入已选图片
                    .cropCompressQuality(100) //设置剪切压缩的质量
                    .minimumCompressSize(1024)//小于多大不压缩
                    .forResult(7);
        }
    };

    /**
     * Same picker for the official-letter grid, pre-selecting selectList4 and returning under
     * request code 8.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener4 = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() { //跳转至图片选择
            PictureSelector.create(ScenicCertificationActivity2.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true) //是否开启相机按钮
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true) //压缩
                    .synOrAsy(true) //同步压缩图片
                    .glideOverride(160, 160)//每页展示宽高
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)//是否显示编辑
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectList4) //是否传入已选图片
                    .cropCompressQuality(100) //设置剪切压缩的质量
                    .minimumCompressSize(1024)//小于多大不压缩
                    .forResult(8);
        }
    };


    /**
     * Handles picker results; any result other than RESULT_OK, such as a cancelled picker, leaves
     * every list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK: //图片选择

                // Request codes 5 to 8 map to the four grids in screen order; any other code falls
                // through and does nothing.
                switch (requestCode) {
                    case 5: //图片选择
                        // The picker returns a new list, so the field is replaced and the adapter
                        // is handed that list with setList before being told to redraw.
                        selectList1 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        // 例如 LocalMedia 里面返回五种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 4.media.getOriginalPath()); media.isOriginal());为true时此字段才有值
                        // 5.如果同时开启裁剪和压缩，则取压缩路径为准
                        for (LocalMedia media : selectList1) {
                            // Logs the original path, while submission uses getCompressPath
                            // instead.
                            Log.i("图片-----》", media.getPath());
                        }
                        mAdapter1.setList(selectList1);
                        mAdapter1.notifyDataSetChanged();
                        break;
                    case 6:
                        // Storefront result; replaced and rebound the same way as case 5.
                        selectList2 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList2) {
                            Log.i("图片-----》", media.getPath());
                        }
                        mAdapter2.setList(selectList2);
                        mAdapter2.notifyDataSetChanged();

                        break;
                    case 7:
                        // Environment result; replaced and rebound the same way as case 5.
                        selectList3 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList3) {
                            Log.i("图片-----》", media.getPath());
                        }
                        mAdapter3.setList(selectList3);
                        mAdapter3.notifyDataSetChanged();

                        break;
                    case 8:
                        // Official-letter result; replaced and rebound the same way as case 5.
                        selectList4 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList4) {
                            Log.i("图片-----》", media.getPath());
                        }
                        mAdapter4.setList(selectList4);
                        mAdapter4.notifyDataSetChanged();

                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the views bound by the @BindView fields.
        return R.layout.activity_scenic_certification2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // shutdown stops new tasks but lets a running upload task finish; a credential reply
        // arriving after this point finds the pool shut down and starts no task.
        fixedThreadPool.shutdown();
        super.onDestroy();
    }

    /**
     * Handles the four clickable views; the download case has no action.
     */
    @OnClick({R.id.img_break, R.id.tv_download, R.id.linerar_save, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break: //返回
                finish();
                break;
            case R.id.tv_download: //下载


                break;
            case R.id.tv_release: //提交
                // Checks run in screen order and stop at the first gap, so only one message shows;
                // for example, with both the storefront and environment grids empty, only the
                // storefront prompt appears.
                if (selectList1.isEmpty()){
                    ToastUtil.showToast("请上传认证材料");
                }else if (selectList2.isEmpty()){
                    ToastUtil.showToast("请上传门脸图");
                }else if (selectList3.isEmpty()){
                    ToastUtil.showToast("请上传景区环境图");
                } else if (selectList4.isEmpty()){
                    ToastUtil.showToast("请上传认证公函");
                }else if (editCertificationInformation.getText().toString().isEmpty()){
                    ToastUtil.showToast("请填写认证信息");
                }else {
                    // Each list holds at most one item, so each loop records that item's
                    // compressed path and the file name after its last slash; with more items the
                    // last one would win.
                    for (LocalMedia media : selectList1) {

                        Log.i("认证材料图片-----》", media.getCompressPath());
                        Log.i("认证材料图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        materialPath = media.getCompressPath();
                        materialName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    for (LocalMedia media : selectList2) {

                        Log.i("门脸图片-----》", media.getCompressPath());
                        Log.i("门脸图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        facePath = media.getCompressPath();
                        faceName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    for (LocalMedia media : selectList3) {

                        Log.i("环境图片-----》", media.getCompressPath());
                        Log.i("环境图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        milieuPath = media.getCompressPath();
                        milieuName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    for (LocalMedia media : selectList4) {

                        Log.i("认证公函图片-----》", media.getCompressPath());
                        Log.i("认证公函图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        officialPath = media.getCompressPath();
                        officialName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }

                   //上传OSS
                    upCertificationPhoto(materialPath,materialName,
                            facePath,faceName,
                            milieuPath,milieuName,
                            officialPath,officialName);
                }

                break;
        }
    }

    //提交材料
    private void setLegalize(String userId, String materialReturn, String s, String officialReturn, String milieuReturn, String faceReturn, String divisionId, String id) {
        // Keys and values are added in the same order so each key shares its index with its value;
        // adding or moving a field means changing both lists at the same position.
        keyList.clear();
        valueList.clear();
        // Server field names: the material image goes under businessLicense, the text under
        // authenticDetail, the letter under missive, the environment image under environmentUrl
        // and the storefront image under shopFrontUrl.
        keyList.add("userId");
        keyList.add("businessLicense");
        keyList.add("authenticDetail");
        keyList.add("missive");
        keyList.add("environmentUrl");
        keyList.add("shopFrontUrl");
        keyList.add("divisionId");
        keyList.add("id");
        // Null values, such as divisionId, which the only caller passes as null, are still added
        // so the indexes stay aligned.
        valueList.add(userId);
        valueList.add(materialReturn);
        valueList.add(s);
        valueList.add(officialReturn);
        valueList.add(milieuReturn);
        valueList.add(faceReturn);
        valueList.add(divisionId);
        valueList.add(id);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        // The token is read at call time; the request runs on the io scheduler and the reply is
        // handled on the main thread, where toasts, finish and the dialog run.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setLegalize(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LegalizeBean>() {
                    @Override
                    public void accept(LegalizeBean legalizeBean) throws Exception {
                        // Code 200 means accepted; any other code shows the server message, and
                        // the appended empty string turns a null message into text.
                        if (legalizeBean.getCode() == 200) {
                            ToastUtil.showToast("提交成功");
                            // Status 1 closes the screen at once; any other status keeps it open
                            // behind a dialog offering to set up the home page.
                            if (legalizeBean.getResult().getStatus() == 1){// 判断是否已有主页
                                finish();
                            }else {
                                //弹窗询问是否去设置主页
                                promptSettingHomeDialog();
                            }

                        } else {
                            ToastUtil.showToast(legalizeBean.getMsg() + "");
                        }
                        // The dialog is closed after either outcome of a response with a body.
                        if (loading!=null){
                            loading.dismiss();
                            loading=null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error closes the loading dialog and shows a message.
                        Log.e("提交材料", "setLegalize: ", throwable);
                        ToastUtil.showToast("提交失败");
                        if (loading!=null){
                            loading.dismiss();
                            loading=null;
                        }
                    }
                });
    }


    //提交资质认证  上传OSS
    private void upCertificationPhoto(String materialPath, String materialName,
                                      String facePath, String faceName,
                                      String milieuPath, String milieuName,
                                      String officialPath, String officialName) {
        // A failed upload leaves the others of its round in the list; each submit counts afresh.
        successImgUploadUrl.clear();
        // Only one dialog is created per round; a second tap while one is showing reuses it, and
        // each exit path shown dismisses it and sets the field back to null.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();

        }
        // Temporary credentials are fetched first, and the uploads start only after they arrive,
        // each using the returned key id, secret, security token, bucket name and object name.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getOSS(2).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
            @Override
            public void onSuccess(OSSBean result) {
                // The four uploads are started one after another inside a single pool task, in the
                // order material, storefront, environment, letter, and their return values fill
                // the fields that setLegalize later reads.
                Runnable task = new Runnable() {
                    public void run() {
                         //认证材料照片
                         materialReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, materialName,
                                materialPath,
                                result.getAccessKeyId(),
                                result.getAccessKeySecret(),
                                result.getSecurityToken(),
                                result.getBucketName(),
                                result.getObjectName());
                        //门脸图片
                        faceReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, faceName,
                                facePath,
                                result.getAccessKeyId(),
                                result.getAccessKeySecret(),
                                result.getSecurityToken(),
                                result.getBucketName(),
                                result.getObjectName());
                           //环境图
                         milieuReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, milieuName,
                                milieuPath,
                                result.getAccessKeyId(),
                                result.getAccessKeySecret(),
                                result.getSecurityToken(),
                                result.getBucketName(),
                                result.getObjectName());
                           //认证公函图片
                         officialReturn = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, officialName,
                                officialPath,
                                result.getAccessKeyId(),
                                result.getAccessKeySecret(),
                                result.getSecurityToken(),
                                result.getBucketName(),
                                result.getObjectName());


                        // Logs each returned address for checking.
                        Log.e("返回", "run: "+materialReturn);
                        Log.e("返回", "run: "+faceReturn);
                        Log.e("返回", "run: "+milieuReturn);
                        Log.e("返回", "run: "+officialReturn);

                    }
                };
                // If the activity was destroyed while the credentials were in flight, the task is
                // dropped; execute on a shut-down pool would throw RejectedExecutionException.
                if (!fixedThreadPool.isShutdown()) {
                    fixedThreadPool.execute(task);
                }
            }



            @Override
            public void onFailure(Throwable e, String msg) {
                // On a credential failure only the dialog is closed, and no upload is attempted.
                if (loading!=null){
                    loading.dismiss();
                    loading=null;
                }
            }
        });
    }

    //确认是否前往设置主页
    private void promptSettingHomeDialog() {
        View view = null;
        // The dialog uses an inflated custom layout with a transparent window background, so only
        // that layout is visible, and it cannot be dismissed by tapping outside, so the user must
        // pick a button.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);

        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView title = view.findViewById(R.id.title);
        TextView tv_prompt_content = view.findViewById(R.id.tv_prompt_content);

        title.setText("提示");
        // The content text spans two lines joined by a newline.
        tv_prompt_content.setText("是否前往设置主页" + "\n" + "未设置主页系统将不会进行推送");

        btn_cancel.setOnClickListener(new View.OnClickListener() {  //取消
            @Override
            public void onClick(View v) {

                // Cancel closes this screen as well as the dialog.
                finish();
                dialog.dismiss();
            }
        });

        ///跳转至主页配置
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens EditHomeActivity and closes this screen, so going back from the editor
                // does not return here.
                Intent intent = new Intent(App.getContext(), EditHomeActivity.class);
                startActivity(intent);
                finish();
                dialog.dismiss();
            }
        });


        // The size is applied after show(), since the dialog's window layout is set during show
        // and values set earlier would be replaced; wrap-content makes the dialog as large as its
        // layout.
        dialog.show();
        //通过这种方式可以控制dialog的大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

    }


}
