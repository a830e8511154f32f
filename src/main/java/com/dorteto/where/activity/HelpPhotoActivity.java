/*
 * Lets the user take photos with the camera, shows them in a four-column grid, and on release
 * uploads each compressed photo to object storage, then posts one record per uploaded photo with
 * its key, the user's position, the distance to the assessed business and a timestamp. initData
 * reads the coordinates and business user id from the Intent and builds the grid and the upload
 * callback. onActivityResult replaces selectList with the picker result. The release click copies
 * paths into photoUrl and photoName and calls getOSS, which fetches credentials and runs the
 * uploads on the thread pool. Each successful upload reaches setPhotoUpload through ossUpCallback,
 * and each completion path dismisses and nulls the shared loading dialog.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.PhotoUploadBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.FullyGridLayoutManager;
import com.dorteto.where.utils.GetJuLiUtil;
import com.dorteto.where.utils.GetJuLiUtils;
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
 * 助力拍照上传
 */
public class HelpPhotoActivity extends BaseActivity {
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_about)
    ImageView tvAbout;
    @BindView(R.id.linerar_save)
    LinearLayout linerarSave;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    private GridImageAdapter mAdapter;
    /**
     * Handed to the adapter, so the grid shows this list; onActivityResult swaps in a new list and
     * a 200 response from setPhotoUpload clears it in place.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Filled in step with photoName on each release tap, so index i in both lists refers to the
     * same photo.
     */
    private List<String> photoUrl = new ArrayList<>();
    private List<String> photoName = new ArrayList<>();
    /**
     * Passed to the adapter's setSelectMax; the picker's own limit is set separately in
     * onAddPicClick.
     */
    private int maxSelectNum = 1;
    private Loading loading;
    private OSSUtils.OssUpCallback ossUpCallback;
    private String objectKey;
    /**
     * Reused by setPhotoUpload together with valueList; each key's position must match the
     * position of its value.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    private Intent intent;
    private Long businessUserId;//被测的userId
    private double latitude;//纬度
    private double longitude;//经度

    private double businessLatitude;//被测的纬度
    private double businessLongitude;//被测的经度

    /**
     * Shut down in onDestroy; getOSS checks isShutdown before submitting, so no task is handed to
     * a closed pool.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_photo;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // Widens the back button's touch area by 15 so it is easier to hit.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = getIntent();
        // Missing extras fall back to 0, so the distance is then measured from or to the 0,0
        // coordinate.
        businessUserId = intent.getLongExtra("businessUserId", 0);
        latitude = intent.getDoubleExtra("latitude", 0.0);
        longitude = intent.getDoubleExtra("longitude", 0.0);

        businessLatitude = intent.getDoubleExtra("businessLatitude", 0.0);
        businessLongitude = intent.getDoubleExtra("businessLongitude", 0.0);
        Log.e("数据：", "initData: " + businessUserId + latitude + longitude);
        // Logs the getDistanceKm result scaled by 1000; this value is only logged, while the
        // request uses GetJuLiUtil.getDistance.
        Log.e("距离：", "successImg: " + GetJuLiUtils.getDistanceKm(longitude, latitude, businessLongitude, businessLatitude) * 1000.0);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        // Four columns to match the layout manager, with 8dp converted to pixels for this screen.
        recyclerPhoto.addItemDecoration(new GridSpacingItemDecoration(4,
                ScreenUtils.dip2px(this, 8), false));

        // The adapter calls onAddPicClickListener when its add cell is tapped.
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPhoto.setAdapter(mAdapter);

        // OSSUtils calls this callback once per photo; a failure dismisses the loading dialog and
        // shows a toast, but other photos in the same batch still go ahead.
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
            public void successImg(String photoUrlCallback) {
                Log.e("上传图片地址：", "successImg: " + photoUrlCallback);
                // Reduces the returned URL to its object key, and that key is what the request
                // stores as photoUrl.
                photoUrlCallback = StringIntercept.keyFromUrl(photoUrlCallback);

                Log.e("photoUrl", "successImg: " + photoUrlCallback);
                Log.e("距离：", "successImg: " + Long.valueOf(doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, businessLongitude, businessLatitude))));
                // The distance is sent as text through doubleTrans, and the timestamp is taken
                // when the upload succeeds, not when the photo was shot.
                setPhotoUpload(photoUrlCallback, longitude, latitude,
                        String.valueOf(doubleTrans(GetJuLiUtil.getDistance(longitude, latitude, businessLongitude, businessLatitude))),
                        System.currentTimeMillis(), businessUserId);
            }

            @Override
            public void successVideo(String photoUrlCallback) {

            }
        };
    }

    /***
     * 将double格式去掉多余的.0
     */
    public static String doubleTrans(double v) {
        // Math.round gives a long, so the difference is 0 only for whole numbers; 120.0 becomes
        // "120", while 120.5 gives a nonzero difference and stays "120.5".
        if (Math.round(v) - v == 0) {
            return String.valueOf((long) v);
        }
        return String.valueOf(v);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the camera directly, allows up to 6 items, and compresses images of 1024 KB
            // and larger. It passes selectList so earlier picks stay selected, and the result
            // comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(HelpPhotoActivity.this)
                    .openCamera(PictureMimeType.ofAll())
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)
                    .hideBottomControls(true)
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .previewEggs(false)
                    .cropCompressQuality(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current selection
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The adapter still holds the previous list, so the new one must be given to
                    // it before the grid is refreshed.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Already queued uploads may still finish, but the pool accepts no new tasks.
        fixedThreadPool.shutdown();
    }

    @OnClick({R.id.img_break, R.id.tv_about, R.id.linerar_save, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_about:
                promptDialog();
                break;
            case R.id.linerar_save:
                // The save view is bound for clicks but performs no action.
                break;
            case R.id.tv_release:
                // An empty selection stops here with a prompt and makes no network call.
                if (selectList.size() <= 0) {
                    ToastUtil.showToast("请选择图片");
                } else {
                    // Cleared first so that repeated taps do not add the same photos twice.
                    photoName.clear();
                    photoUrl.clear();
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                        Log.i("图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                        // Uses the compressed path, which the picker fills because compress(true)
                        // is set.
                        photoUrl.add(media.getCompressPath());
                        photoName.add(StringIntercept.afterLastSlash(media.getCompressPath()));
                    }
                    // getOSS returns at once, so the dialog is shown while the credential request
                    // is still pending.
                    getOSS();
                    if (loading == null) {
                        loading = new Loading(HelpPhotoActivity.this, R.style.CustomDialog);
                        loading.show();
                    }
                }
                break;
        }
    }

    /**
     * 获取OSS凭证后上传图片
     */
    private void getOSS() {
        // Authenticates with the token stored in CommonAppConfig.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(3)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean ossBean) {
                        final List<String> urls = new ArrayList<>(photoUrl);
                        final List<String> names = new ArrayList<>(photoName);
                        Runnable saveSupportRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Reads copies of photoUrl and photoName taken on the main thread,
                                // so a later tap cannot change them.
                                for (int i = 0; i < urls.size(); i++) {
                                    // objectKey is overwritten on each pass, so only the last
                                    // photo's key remains in it.
                                    objectKey = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback,
                                            names.get(i), urls.get(i), ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(),
                                            ossBean.getSecurityToken(), ossBean.getBucketName(), ossBean.getObjectName());
                                    Log.e("objectKey", "run: " + objectKey);
                                }
                            }
                        };
                        // After onDestroy the pool is shut down, and the uploads are then skipped.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(saveSupportRunnable);
                        }
                        // Dismissed as soon as the upload task is queued; the outcome of each
                        // upload arrives later through ossUpCallback.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param picUrl          图片地址
     * @param longitudeD      经度
     * @param latitudeD       纬度
     * @param companyNameS    与被测的距离
     * @param takePhotoTimeL  拍照时间
     * @param businessUserIdD 被测的userId
     */
    private void setPhotoUpload(String picUrl, double longitudeD, double latitudeD, String companyNameS, long takePhotoTimeL, long businessUserIdD) {
        // Both lists are rebuilt on every call in the same order, because each value is matched to
        // the key at the same position.
        keyList.clear();
        valueList.clear();
        keyList.add("photoUrl");
        keyList.add("lng");
        keyList.add("lat");
        keyList.add("businessDistance");
        keyList.add("takePhotoTime");
        keyList.add("businessUserId");

        valueList.add(picUrl);
        valueList.add(longitudeD);
        valueList.add(latitudeD);
        valueList.add(companyNameS);
        valueList.add(takePhotoTimeL);
        valueList.add(businessUserIdD);
        // Built from the key and value lists just filled in matching order.
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setPhotoUpload(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhotoUploadBean>() {
                    @Override
                    public void accept(PhotoUploadBean photoUploadBean) throws Exception {
                        // On code 200 the selection is emptied in place; this is the list the
                        // adapter holds, so the grid shows empty after the refresh.
                        if (photoUploadBean.getCode() == 200) {
                            ToastUtil.showToast("助力成功");
                            selectList.clear();
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other code shows the server's message and keeps the photos
                            // selected.
                            ToastUtil.showToast(photoUploadBean.getMsg());
                        }

                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error only closes the dialog and keeps the photos selected.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    private void promptDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_about, null, false);
        dialog.setView(inflate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//把dialog的背景设置为透明，这样在修改圆角背景后就没有方角了
        // With outside touches ignored, the dialog closes only through the close icon or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
        TextView title = inflate.findViewById(R.id.title);
        TextView tvMessage = inflate.findViewById(R.id.tv_content);
        ImageView imgClose = inflate.findViewById(R.id.img_closed);

        title.setText("拍照小贴士");
        String content = "亲，请遵守“乐观世界”用户协议，请勿发布虚假，色情，反党，反社会等违法和违反社会主义道德和价值观的内容。";
        tvMessage.setText(content);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The window size is set after show(), so the WRAP_CONTENT width and height apply to the
        // dialog's window.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

}
