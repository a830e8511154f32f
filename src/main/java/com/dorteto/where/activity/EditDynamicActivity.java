/*
 * Lets the user compose a post with a title, body text and up to six images, then publish it.
 * Images come from two sources: local photos picked or taken with PictureSelector, and online
 * photos whose ids come back from OnlinePhotoActivity under request code 3. Local photos are
 * uploaded to object storage with credentials fetched in getOSS, and each success is registered
 * through setPhotoUpload, which returns a server id. When the count of returned ids matches the
 * local selection, the online ids are appended and setAddDynamic publishes the post. A one-shot
 * location fix and a server-supplied coordinate pair give a distance that decides which image
 * sources are offered and is sent with every photo.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.DynamicSelectPhotoAdapter;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.FullyGridLayoutManager;
import com.dorteto.where.utils.GetJuLiUtil;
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
 * Screen for composing a post; views are bound by ButterKnife in onCreate, and the lists below
 * carry the image selection through the upload chain.
 */
public class EditDynamicActivity extends BaseActivity {

    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.img_about)
    ImageView imgAbout;
    @BindView(R.id.img_break)
    ImageView imgClose;
    @BindView(R.id.recycler_photo_zx)
    RecyclerView recycler_photo_zx;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.tv_text_numbers)
    TextView tvTextNumbers;

    /**
     * Replaced wholesale on each picker result rather than mutated. Its size is the number of
     * server ids setPhotoUpload waits for before publishing.
     */
    public List<LocalMedia> selectList = new ArrayList<>();                 //拍照之后的照片集合
    /**
     * Server photo ids sent as photoIds. It is filled either straight from photoId_zx or one id
     * per successful setPhotoUpload, with online ids appended at the end.
     */
    private ArrayList<String> upLoadPhotoList = new ArrayList<>();          //上传之后的照片id集合
    /**
     * Collects the object key returned by each upImage call on the worker thread; cleared whenever
     * new credentials arrive.
     */
    private ArrayList<String> upLoadPhotoName = new ArrayList<>();          //上传之后的照片name集合
    /**
     * keyList and valueList are parallel: key i is paired with value i. Both setAddDynamic and
     * setPhotoUpload clear and refill them, so building one request overwrites the other's
     * contents.
     */
    private List<Object> keyList = new ArrayList<>();                     //请求参数的key
    private List<Object> valueList = new ArrayList<>();                   //请求参数的值
    /**
     * photoUrl and photoName are parallel, holding each compressed local path and its file name at
     * the same index. Both are rebuilt on every release tap.
     */
    private List<String> photoUrl = new ArrayList<>();
    private List<String> photoName = new ArrayList<>();
    /**
     * photoId_zx and photoUrl_zx are parallel and replaced from the online picker result. A delete
     * removes the same position from both so they stay aligned.
     */
    private ArrayList<String> photoId_zx = new ArrayList<>();                 //在线选择上传图片的id
    private ArrayList<String> photoUrl_zx = new ArrayList<>();                //在线选择上传图片的url
    /**
     * Created in getOSS only when null. Every terminal path dismisses it and sets it back to null,
     * so the next publish attempt creates a fresh one.
     */
    private Loading loading;                                                //加载效果
    /**
     * Stays 0 until the location callback succeeds, and the same holds for latitude. Any distance
     * computed before then uses 0,0 as the device position.
     */
    private double longitude;                                               //定位的经度
    private double latitude;                                                //定位的纬度
    /**
     * Filled by getHead; both values stay 0 if that request fails or has not returned yet.
     */
    private double systemLon;                                               //系统定位的经度
    private double systemLat;                                               //系统定位的纬度
    /**
     * Overwritten on each loop iteration of the upload task, so it holds only the last key.
     */
    private String objectKey;                                              //oss返回的文件名
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;
    private DynamicSelectPhotoAdapter dynamicSelectPhotoAdapter;

    /**
     * Cap shared by the grid adapter and the picker's maxSelectNum.
     */
    private int maxSelectNum = 6;                                           //照片选取的最大值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // After shutdown the pool accepts no tasks; getOSS checks isShutdown before submitting, so
        // a late credential response starts no upload.
        fixedThreadPool.shutdown();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_dynamic;
    }

    @Override
    protected void initView() {

    }

    /**
     * Assigned in initData and passed to every upImage call in getOSS, so it is null until
     * initData has run.
     */
    private OSSUtils.OssUpCallback ossUpCallback;

    /**
     * Starts the one-shot location fix and the getHead request. Both return asynchronously, so the
     * distance checks may run before either value arrives.
     */
    @Override
    protected void initData() {
        //扩大关闭按钮点击范围
        ExpandUtils.expandTouchArea(imgClose, 15);

        //定位
        getPositioning();

        //系统的经纬度
        getHead(CommonAppConfig.getInstance().getmUid());

        //上传动态的照片
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        recyclerPhoto.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));
        // The onAddPicClickListener field is set by its initializer during construction, so it is
        // already non-null here. onActivityResult later hands the adapter a new list through
        // setList.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPhoto.setAdapter(mAdapter);


        //在线上传照片
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_photo_zx.setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // PagerSnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing listener is cleared first.
        recycler_photo_zx.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(recycler_photo_zx);


        //输入标题
        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current title length against 20; for example 7 characters display
                // "(7/20)". The watcher only displays the count and enforces no limit.
                if (editable.length() > 0) {
                    tvTextNumber.setText("(" + editable.length() + "/20)");
                } else {
                    tvTextNumber.setText("(" + 0 + "/20)");
                }
            }
        });

        //输入内容
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the body text against 100; for example 42 characters display
                // "(42/100)".
                if (editable.length() > 0) {
                    tvTextNumbers.setText("(" + editable.length() + "/100)");
                } else {
                    tvTextNumbers.setText("(" + 0 + "/100)");
                }
            }
        });


        // OSSUtils invokes this once for each image upload. Failure dismisses the loading dialog,
        // and each image success registers that photo with the server.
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
            public void successVideo(String videoUrl) {


            }

            @Override
            public void successImg(String photoUrl) {

                Log.e("上传图片地址：", "successImg: " + photoUrl);
                // The uploaded URL is reduced to its storage key, and that key is what
                // setPhotoUpload sends as photoUrl.
                String photoKey = StringIntercept.keyFromUrl(photoUrl);
                Log.e("photoUrl", "successImg: " + photoKey);
                Log.e("距离：", "onViewClicked: " + doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, systemLon, systemLat)));


                // The distance is passed through doubleTrans and then parsed to long; for example
                // 1523.0 becomes "1523" and then 1523L. takePhotoTime is the epoch milliseconds at
                // which this upload finished.
                setPhotoUpload(photoKey, longitude, latitude, Long.valueOf(doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, systemLon, systemLat))), System.currentTimeMillis(),
                        Long.valueOf(CommonAppConfig.getInstance().getmUid()));


            }

            @Override
            public void inProgress(long currentSize, long totalSize) {


            }
        };
    }

    /**
     * 如果是整数就去.0
     */
    public static String doubleTrans(double v) {
        // Math.round returns a long, which is promoted to double for the comparison, so the
        // difference is zero exactly when v is a whole number. For example 3.0 gives "3" and 3.5
        // gives "3.5". NaN fails the test and returns "NaN".
        if (Math.round(v) - v == 0) {
            return String.valueOf((long) v);
        }
        return String.valueOf(v);
    }

    /**
     * Dispatches the info, close and release buttons by view id.
     */
    @OnClick({R.id.img_break, R.id.tv_release, R.id.img_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_about:
                promptDialog();
                break;

            case R.id.img_break:
                finish();
                break;

            case R.id.tv_release:
                Log.e("经纬度：", "onViewClicked: " + longitude);
                Log.e("经纬度：", "onViewClicked: " + latitude);
                Log.e("经纬度：", "onViewClicked: " + systemLon);
                Log.e("经纬度：", "onViewClicked: " + systemLat);
                // Checks run in order: title, then content, then at least one image from either
                // source. Only the first missing item is reported.
                if (editTitle.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入标题");
                } else if (editContent.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入内容");
                } else if (selectList.size() <= 0 && photoId_zx.size() == 0) {
                    ToastUtil.showToast("请选择图片");
                } else if (selectList.size() == 0) {
                    upLoadPhotoList.clear();
                    for (int i = 0; i < photoId_zx.size(); i++) {
                        upLoadPhotoList.add(photoId_zx.get(i));
                    }
                    setAddDynamic(editTitle.getText().toString(), editContent.getText().toString(), upLoadPhotoList);
                } else if (photoId_zx.size() == 0) {
                    photoUrl.clear();
                    photoName.clear();
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                        Log.i("图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        // Uses the compressed path, which the picker produces because it is opened
                        // with compress(true).
                        photoUrl.add(media.getCompressPath());
                        photoName.add(StringIntercept.afterLastSlash(media.getCompressPath()));
                    }
                    getOSS();
                } else {
                    photoUrl.clear();
                    photoName.clear();
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                        Log.i("图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        Log.i("图片-----》", media.getSize() / 1024 + "k");
                        photoUrl.add(media.getCompressPath());
                        photoName.add(StringIntercept.afterLastSlash(media.getCompressPath()));
                    }
                    getOSS();
                }
                break;
        }
    }

    private GridImageAdapter mAdapter;
    /**
     * Each getOSS call submits a single task that uploads all photos one after another, so at most
     * six publish attempts run at the same time.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picker result replaces selectList entirely. Because the picker is opened with
        // selectionMedia(selectList), earlier choices come back included in the result.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(intent);
            for (LocalMedia media : selectList) {
                Log.i("图片-----》", media.getPath());
            }
            mAdapter.setList(selectList);
            mAdapter.notifyDataSetChanged();
        }

        // Result from OnlinePhotoActivity. It is accepted whenever the intent is non-null and
        // carries a non-empty photoId list, whatever the result code.
        if (requestCode == 3 && intent != null) {
            ArrayList<String> selectedIds = intent.getStringArrayListExtra("photoId");
            if (selectedIds != null && !selectedIds.isEmpty()) {

                // The photoId and photoUrl extras are used as position-parallel lists; the delete
                // handler below relies on them having matching order.
                photoId_zx = intent.getStringArrayListExtra("photoId");
                photoUrl_zx = intent.getStringArrayListExtra("photoUrl");

                tv_online.setVisibility(View.VISIBLE);
                // A new adapter is built for every result, and the delete listener is attached to
                // that adapter.
                dynamicSelectPhotoAdapter = new DynamicSelectPhotoAdapter(R.layout.item_img_details, photoUrl_zx);
                recycler_photo_zx.setAdapter(dynamicSelectPhotoAdapter);
                dynamicSelectPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.img_del:
                                // Removing the same index from both lists keeps each id paired
                                // with its URL; for example deleting item 1 of 3 leaves two
                                // aligned pairs. The label is hidden once none remain.
                                photoUrl_zx.remove(position);
                                photoId_zx.remove(position);
                                if (photoUrl_zx.size() == 0) {
                                    tv_online.setVisibility(View.GONE);
                                }
                                dynamicSelectPhotoAdapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
            }
        }
    }


    /**
     * Chooses the image source from the user type and the distance between the device and the
     * server coordinates. At or above the threshold, only online photos are offered.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            Log.e("距离：", "onViewClicked: " + doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, systemLon, systemLat)));
            // Type "6" uses a threshold of 2000001 and every other type uses 3001. For example,
            // with a non-6 type a distance of 3001 offers only online photos, while 3000 offers
            // both sources.
            if (CommonAppConfig.getInstance().getMtype().equals("6")) {          //类型6：距离达到2000001时只能在线选图
                if (Integer.valueOf(doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, systemLon, systemLat))) >= 2000001) {
                    showSelectPhotoDialog();
                } else {
                    showDialog();
                }
            } else {                                                             //其他类型：距离达到3001时只能在线选图
                if (Integer.valueOf(doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, systemLon, systemLat))) >= 3001) {
                    showSelectPhotoDialog();
                } else {
                    showDialog();
                }
            }
        }
    };


    /**
     * 定位
     */
    private void getPositioning() {
        // Coordinates are stored only when the error code is 0. On an error the fields keep their
        // earlier values, which start at 0.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {
                    //解析定位结果
                    if (location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();

                        Log.e("定位：", "onLocationChanged: " + latitude + "      " + longitude);
                        Log.e("定位：", "onLocationChanged: " + location.getAddress());
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }
        };

        // Built with the application context rather than the activity; onDestroy stops and
        // destroys it.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //单次定位时获取最新结果
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    /**
     * oss上传图片地址
     */
    private void getOSS() {
        // The dialog is created only when none is showing, so repeated release taps do not stack
        // dialogs.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getOSS(3)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean bean) {
                        // Clears ids left over from a previous attempt, so setPhotoUpload compares
                        // only this attempt's ids against selectList.size().
                        upLoadPhotoName.clear();
                        upLoadPhotoList.clear();

                        // Runs off the main thread. Each index pairs photoName with photoUrl and
                        // passes the temporary credentials from the response; results come back
                        // through ossUpCallback.
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < photoUrl.size(); i++) {
                                    objectKey = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback, photoName.get(i), photoUrl.get(i), bean.getAccessKeyId(), bean.getAccessKeySecret(),
                                            bean.getSecurityToken(), bean.getBucketName(), bean.getObjectName());//上传图片名称


                                    //上传图片name
                                    upLoadPhotoName.add(objectKey);
                                    Log.e("objectKey", "run: " + objectKey);
                                }
                            }
                        };
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(task); //开启线程
                        }


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The credential request failed. Nothing was uploaded; the dialog is
                        // dismissed so the user can tap release again.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * 选图弹框
     */
    private void showDialog() {

        // Offers camera or online selection. Each item's tag is its string resource id, and
        // onItemClick compares against those ids.
        DialogUitl.showStringArrayDialog(this, new Integer[]{
                        R.string.camera,
                        R.string.online},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag == R.string.camera) {
                            // Opens the camera through PictureSelector. The result arrives in
                            // onActivityResult under CHOOSE_REQUEST, and the current selectList is
                            // passed in as already selected.
                            PictureSelector.create(EditDynamicActivity.this)
                                    .openCamera(PictureMimeType.ofAll())                    // 全部.PictureMimeType.ofAll(),图片.ofImage(),视频.ofVideo(),音频.ofAudio()
                                    .maxSelectNum(maxSelectNum)                             // 最大图片选择数量
                                    .minSelectNum(1)                                        // 最小选择数量
                                    .selectionMode(PictureConfig.MULTIPLE)                  // 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .previewImage(true)                                     // 是否可预览图片
                                    .previewVideo(false)                                    // 是否可预览视频
                                    .enablePreviewAudio(false)                              // 是否可播放音频
                                    .isCamera(true)                                         // 是否显示拍照按钮
                                    .enableCrop(false)                                       // 是否裁剪
                                    .compress(true)                                         // 是否压缩
                                    .glideOverride(160, 160)                                // int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .withAspectRatio(16, 9)                                 // int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .hideBottomControls(true)                               // 是否显示uCrop工具栏，默认不显示
                                    .isGif(false)                                           // 是否显示gif图片
                                    .freeStyleCropEnabled(true)                             // 裁剪框是否可拖拽
                                    .circleDimmedLayer(false)                               // 是否圆形裁剪
                                    .showCropFrame(false)                                    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)                                     // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .openClickSound(false)                                   // 是否开启点击声音
                                    .selectionMedia(selectList)                            // 是否传入已选图片
                                    .isOriginalImageControl(true)                           // 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                                    .previewEggs(false)                                      // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                    .minimumCompressSize(1024)                              // 小于1024kb的图片不压缩
                                    .cropCompressQuality(100)                               // 裁剪压缩质量 默认90 int
                                    .forResult(PictureConfig.CHOOSE_REQUEST);               //结果回调onActivityResult code
                        } else {
                            // Request code 3 must match the check in onActivityResult for the
                            // returned ids to be read.
                            Intent intent = new Intent(App.getContext(), OnlinePhotoActivity.class);
                            startActivityForResult(intent, 3);
                        }
                    }
                });
    }


    /**
     * 弹框
     */
    private void showSelectPhotoDialog() {
        // Used when the distance is at or above the threshold; only the online source is offered.
        DialogUitl.showStringArrayDialog(this, new Integer[]{
                        R.string.online},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag == R.string.online) {
                            Intent intent = new Intent(App.getContext(), OnlinePhotoActivity.class);
                            startActivityForResult(intent, 3);
                        }
                    }
                });
    }


    /**
     * 添加动态
     */
    private void setAddDynamic(String title, String content, List<String> photoId) {
        // Keys and values are appended in the same order, so MaptoJson pairs title, content and
        // photoIds index by index.
        keyList.clear();
        valueList.clear();
        keyList.add("title");
        keyList.add("content");
        keyList.add("photoIds");
        valueList.add(title);
        valueList.add(content);
        valueList.add(photoId);

        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setAddDynamic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (loading != null) {
                        loading.dismiss();
                        loading = null;
                    }
                    if (bean.getCode() == 200) {
                        ToastUtil.showToast("发布成功");
                        finish();
                    } else {
                        ToastUtil.showToast(bean.getMsg());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * 上传照片
     */
    private void setPhotoUpload(String photoUrl, double lon, double lat, long businessDistance, long takePhotoTime,
                                long businessUserId) {
        // Builds six key-value pairs in matching order. The shared lists are cleared first because
        // setAddDynamic reuses them.
        keyList.clear();
        valueList.clear();
        keyList.add("photoUrl");
        keyList.add("lng");
        keyList.add("lat");
        keyList.add("businessDistance");
        keyList.add("takePhotoTime");
        keyList.add("businessUserId");
        valueList.add(photoUrl);
        valueList.add(lon);
        valueList.add(lat);
        valueList.add(businessDistance);
        valueList.add(takePhotoTime);
        valueList.add(businessUserId);

        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setPhotoUpload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getCode() == 200) {
                        // Each success adds one id. For example, with three local photos the third
                        // response brings the count to 3, equal to selectList.size(), which
                        // triggers publishing. The online ids are appended only after that
                        // comparison.
                        upLoadPhotoList.add(bean.getId());
                        if (selectList.size() == upLoadPhotoList.size()) {
                            if (!photoId_zx.isEmpty()) {
                                for (int i = 0; i < photoId_zx.size(); i++) {
                                    upLoadPhotoList.add(photoId_zx.get(i));
                                }
                                setAddDynamic(editTitle.getText().toString(), editContent.getText().toString(), upLoadPhotoList);
                            } else {
                                setAddDynamic(editTitle.getText().toString(), editContent.getText().toString(), upLoadPhotoList);
                            }
                        }


                    } else {
                        // A rejected registration dismisses the dialog and shows the server
                        // message.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast(bean.getMsg());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * 提示弹框
     */
    private void promptDialog() {

        // Builds the tips dialog from a custom layout. The transparent window background lets the
        // layout's own shape show, and tapping outside does not close it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_about, null, false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView title = dialogView.findViewById(R.id.title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        ImageView img_closed = dialogView.findViewById(R.id.img_closed);
        title.setText("发布小贴士");
        tv_content.setText("1，亲，动态将在首页推送，是其他用户看您的第一眼，越新的动态，越多的浏览和点赞。\n"
                + "2，请遵守“乐观世界”用户协议，请勿发布虚假，色情，反党，反社会等违法和违反社会主义道德和价值观的内容。\n");


        // The close icon is the only in-dialog control that dismisses it.
        img_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window exists once the dialog is shown, so WRAP_CONTENT is applied after show() to
        // size it to its content.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }


    /**
     * 系统数据
     */
    private void getHead(String uid) {
        // Fetches the server-side coordinates used in every distance check. The failure handler
        // does nothing, so the coordinates stay 0.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getHead(uid)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean bean) {
                        // The server's latitude and longitude fill systemLat and systemLon, which
                        // stand in for the system position in GetJuLiUtil.getDistance.
                        systemLat = bean.getLat();
                        systemLon = bean.getLng();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }


}
