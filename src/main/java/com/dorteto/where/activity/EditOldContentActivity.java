/*
 * Lets the user edit an existing post (title, text and photos) passed in through Intent extras,
 * send the changes to the server, or delete the post. Existing photos from the "Photo" extra go
 * into list and are shown in a paged horizontal strip where they can be removed. New images are
 * picked with PictureSelector into selectList and shown in a four-column grid, and the picker
 * limit keeps the two lists at six images or fewer in total. On release, getImg either posts the
 * edit at once with the kept photo keys, or fetches storage credentials in getOSS and uploads each
 * new image on a worker thread. Once every upload has both reported success and returned its
 * object key, sendEditIfUploaded joins all keys and calls setEditHomeDetails. The upload counters
 * are shared between threads and are read and written only while holding the activity's monitor.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.EditOldPhotoAdapter;
import com.dorteto.where.adapter.GridImageAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.EditContentBean;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

public class EditOldContentActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_text_numbers)
    TextView tvTextNumbers;
    @BindView(R.id.recycler_old_photo)
    RecyclerView recyclerOldPhoto;
    @BindView(R.id.recycler_photo)
    RecyclerView recyclerPhoto;
    /**
     * Images picked in this session. onActivityResult replaces the whole list, and it is passed
     * back to the picker as the preselection and to the preview by position.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Entries for the photos already on the post. The delete button shrinks this list, and each
     * entry is turned into a key with keyFromUrl whenever the photo string is built.
     */
    private List<String> list = new ArrayList<>();
    private String title, content, Photo, id;
    /**
     * Passed through unchanged to the edit request; it is -1 when the extra is absent.
     */
    private int sort;
    /**
     * Replaced by getIntent() in initData, then reused as the data for every setResult(3, ...)
     * call.
     */
    private Intent intent = new Intent();
    /**
     * Parallel lists: the key at index i pairs with the value at the same index in valueList. Both
     * are cleared and refilled for each edit request.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    private EditOldPhotoAdapter editOldPhotoAdapter;
    /**
     * Key returned by the most recent upImage call. It is written on the worker thread and copied
     * into uploadList right away.
     */
    private String objectKey;
    /**
     * Compressed local paths of the images in the current batch; both upload counters are compared
     * against its size.
     */
    private List<String> photoUrl = new ArrayList<>();
    /**
     * File names after the last slash, at the same index as photoUrl.
     */
    private List<String> photoName = new ArrayList<>();
    /**
     * URLs reported by successImg. They are only counted, never sent.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();
    /**
     * Object keys from upImage, in upload order; these form the new part of the photo string.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Six threads. It is shut down in onDestroy, and getOSS checks isShutdown before submitting
     * work.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    private GridImageAdapter mAdapter;
    private OSSUtils.OssUpCallback ossUpCallback;
    /**
     * Slots left for new images, equal to allMaxSelectNum minus the number of existing photos. For
     * example, with 4 existing photos the picker allows 2.
     */
    private int maxSelectNum = 6;
    private int allMaxSelectNum = maxSelectNum;
    /**
     * Rebuilt from an empty string on every submit, so keys from an earlier attempt never carry
     * over.
     */
    private String uploadUrl = "";
    /**
     * The single progress dialog; null means none is shown. Each path that ends a request
     * dismisses it and sets it back to null, so the next submit creates a new one.
     */
    private Loading loading;
    private ArrayList<EditContentBean> arrayList;
    private EditContentBean editContentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_content_old;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // shutdown() refuses new tasks but lets an upload that is already running finish.
        fixedThreadPool.shutdown();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Enlarges the tap area of the back icon, which closes the screen with result code 3.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        Photo = intent.getStringExtra("Photo");
        id = intent.getStringExtra("id");
        sort = intent.getIntExtra("sort", -1);
        editTitle.setText(title);
        // The counter is set from the prefilled title so it is correct before any typing.
        tvTextNumber.setText("(" + editTitle.getText().length() + "/20)");
        editContent.setText(content);
        // Existing photo entries are derived from the Photo extra by StringIntercept.getPhotoPath.
        list = StringIntercept.getPhotoPath(Photo);
        for (int i = 0; i < list.size(); i++) {
            Log.e("22222", "initData: " + list.get(i));
        }
        // Total cap minus existing photos. This must run before the grid adapter is given its
        // limit below.
        maxSelectNum = allMaxSelectNum - list.size();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//列表样式
        recyclerOldPhoto.setLayoutManager(linearLayoutManager);
        //按页滑动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws if an OnFlingListener is already set, so the listener is
        // cleared first.
        recyclerOldPhoto.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(recyclerOldPhoto);
        editOldPhotoAdapter = new EditOldPhotoAdapter(R.layout.item_edit_old_photo, list);
        recyclerOldPhoto.setAdapter(editOldPhotoAdapter);
        editOldPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing an existing photo frees a slot for new ones. For example, 6 existing
                // photos give a cap of 0, and deleting one raises the grid and picker limit to 1.
                if (view.getId() == R.id.img_del) {
                    list.remove(position);
                    editOldPhotoAdapter.notifyDataSetChanged();
                    maxSelectNum = allMaxSelectNum - list.size();
                    mAdapter.setSelectMax(maxSelectNum);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // Four-column grid with 8dp spacing for the new images; the adapter shows an add tile
        // while the limit allows more.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerPhoto.setLayoutManager(manager);
        recyclerPhoto.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds the current selectList object. onActivityResult replaces the field, so
        // it has to call setList again.
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        recyclerPhoto.setAdapter(mAdapter);

        arrayList = new ArrayList<>();

        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 20; an empty field shows 0.
                if (s.length() > 0) {
                    tvTextNumber.setText("(" + s.length() + "/20)");
                } else {
                    tvTextNumber.setText("(0/20)");
                }
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the body text, shown against 100.
                if (s.length() > 0) {
                    tvTextNumbers.setText("(" + s.length() + "/100)");
                } else {
                    tvTextNumbers.setText("(0/100)");
                }
            }
        });
        // A tap on a picked image opens a full-screen preview of selectList starting at that
        // position.
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(EditOldContentActivity.this).themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });

        // One callback is shared by every upload in a batch. A failed image never adds to
        // successImgUploadUrl, so the counts in sendEditIfUploaded cannot match and no edit is
        // sent for that batch.
        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                // Closes the progress dialog so the user can try again.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                // Uses the same lock as the worker thread that appends to uploadList, so the size
                // check sees both lists in a consistent state.
                synchronized (EditOldContentActivity.this) {
                    successImgUploadUrl.add(url);
                    sendEditIfUploaded();
                }
            }

            @Override
            public void inProgress(long progress, long total) {

            }

            @Override
            public void successVideo(String url) {

            }
        };
    }

    /**
     * Callers hold the activity lock.
     */
    private void sendEditIfUploaded() {
        // Each finished upload adds one entry, and only successes are counted, so the edit is
        // sent once and only once when both the successes and the object keys reach the number
        // of newly selected images.
        if (successImgUploadUrl.size() == photoUrl.size() && uploadList.size() == photoUrl.size()) {
            // Existing photos come first and new uploads second, each followed by ";". For
            // example, one kept entry x and new keys k1 and k2 give keyFromUrl(x) + ";k1;k2;".
            uploadUrl = "";
            for (int i = 0; i < list.size(); i++) {
                uploadUrl = uploadUrl + StringIntercept.keyFromUrl(list.get(i)) + ";";
            }
            for (int i = 0; i < uploadList.size(); i++) {
                uploadUrl = uploadUrl + uploadList.get(i) + ";";
            }
            // Long.valueOf throws NumberFormatException if the stored user id is not a decimal
            // number.
            setEditHomeDetails(Long.valueOf(CommonAppConfig.getInstance().getmUid()), id,
                    editTitle.getText().toString(), editContent.getText().toString(), uploadUrl, sort);
        }
    }

    /**
     * 数据，编辑小区
     */
    private void setEditHomeDetails(Long uid, String id, String title, String content, String photoUrl, int sort) {
        // The lists are fields reused for each request, so they are cleared first; the add order
        // below must stay in step with valueList.
        keyList.clear();
        valueList.clear();
        keyList.add("id");
        keyList.add("userId");
        keyList.add("title");
        keyList.add("content");
        keyList.add("photoUrl");
        keyList.add("sort");

        // Values in the same order as the keys: id, userId, title, content, photoUrl, sort.
        valueList.add(id);
        valueList.add(uid);
        valueList.add(title);
        valueList.add(content);
        valueList.add(photoUrl);
        valueList.add(sort);
        // MaptoJson.toJsonBody turns the key/value pairs into the request body.
        RequestBody stringBody = MaptoJson.toJsonBody(keyList, valueList);
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the toast and dialog calls must run.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).
                setEditHomeDetails(stringBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean userInfoBean) throws Exception {
                        // Only code 200 counts as success. The screen then finishes without
                        // setting a result code, unlike the back and delete paths.
                        if (userInfoBean.getCode() == 200) {//成功
                            ToastUtil.showToast("修改成功");
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }
                            finish();
                        } else {
                            // For other codes the server message is shown and the screen stays
                            // open, with the dialog dismissed so the user can resubmit.
                            ToastUtil.showToast(userInfoBean.getMsg());
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error is handled like a rejected edit: toast,
                        // dismiss, stay on the screen.
                        ToastUtil.showToast("修改失败");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    /**
     * 数据，删除编辑
     */
    private void deleteEditHomeDetails(String id) {
        // The post is identified only by its id, taken from the Intent.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).
                deleteEditHomeDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean userInfoBean) throws Exception {
                        // On code 200 the screen closes with result code 3, the same code the back
                        // paths use. Other codes leave the screen open with the server message.
                        if (userInfoBean.getCode() == 200) {//成功
                            ToastUtil.showToast("删除成功");
                            setResult(3, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(userInfoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures only show a toast; delete uses no progress dialog.
                        ToastUtil.showToast("删除失败");
                    }
                });

    }

    /**
     * Several ids are bound, but only the back icon, tv_save and tv_release are handled; clicks on
     * the others match no case and do nothing.
     */
    @OnClick({R.id.img_break, R.id.tv_save, R.id.edit_title, R.id.tv_text_number, R.id.edit_content,
            R.id.tv_text_numbers, R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                // Leaves without saving and reports result code 3 to the caller.
                setResult(3, intent);
                finish();
                break;
            case R.id.tv_save://删除
                delPromptDialog();
                break;
            // Validates the fields, then either sends the edit or starts the uploads.
            case R.id.tv_release:
                getImg();
                break;
        }

    }

    /**
     * Created when the activity is constructed and handed to the grid adapter in initData. It
     * reads maxSelectNum at click time, so deleted existing photos are taken into account.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // selectionMedia(selectList) preselects the current picks, so the returned result is
            // the full new selection, not an addition to it.
            PictureSelector.create(EditOldContentActivity.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(16, 9)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .cropCompressQuality(100)// 裁剪压缩质量
                    .minimumCompressSize(1024)// 小于1024kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Only a picker result with RESULT_OK is used; a cancel leaves selectList and the grid
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                if (resultCode == RESULT_OK) {
                    // The new selection replaces the old list wholesale, matching the preselection
                    // passed to the picker.
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    // The grid gets the new list object because the old reference it held is now
                    // stale.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key is swallowed here; the back key closes the screen with result code 3.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            setResult(3, intent);
            finish();
            return false;
        }
    }

    //自定义dialog,放弃编辑提示
    private void promptDialog() {
        //利用AlertDialog.Builder在创建的过程中创建AlertDialog对象
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        //获取dialog的布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        //绑定要弹出的布局
        alertDialog.setView(view);
        //透明背景
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部的时候不取消dialog
        alertDialog.setCanceledOnTouchOutside(false);
        //查找dialog中布局的控件，并绑定监听器
        TextView tv_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        // The dialog_prompt layout has to provide these four ids; findViewById returns null for
        // any that is missing.
        TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_prompt_content);
        tv_title.setText("提示");
        tv_content.setText("是否放弃本次编辑？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                alertDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                setResult(3, intent);
                // Closes the screen with code 3 and dismisses the dialog, so the dialog window is
                // not left attached to a finished activity.
                finish();
                alertDialog.dismiss();
            }
        });

        //展示对话框
        alertDialog.show();
        //设置属性
        Window dialogWindow = alertDialog.getWindow();
        // The size is set after show() so WRAP_CONTENT is applied over the sizing the dialog sets
        // when it is shown.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    //自定义dialog,删除提示
    private void delPromptDialog() {
        //利用AlertDialog.Builder在创建的过程中创建AlertDialog对象
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        //获取dialog的布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        //绑定要弹出的布局
        alertDialog.setView(view);
        //透明背景
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部的时候不取消dialog
        alertDialog.setCanceledOnTouchOutside(false);
        //查找dialog中布局的控件，并绑定监听器
        TextView tv_confirm = (TextView) view.findViewById(R.id.btn_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_prompt_content);
        tv_title.setText("提示");
        tv_content.setText("删除后不可恢复\n是否删除？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                alertDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认
                deleteEditHomeDetails(id);
                alertDialog.dismiss();
            }
        });

        //展示对话框
        alertDialog.show();
        //设置属性
        Window dialogWindow = alertDialog.getWindow();
        // Same WRAP_CONTENT sizing as the other dialog, applied after show().
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 上传图
     */
    private void getImg() {
        // Checks run in order: title, then content, then photos. Only the first failing check
        // shows a toast.
        if (editTitle.getText().toString().isEmpty()) {
            ToastUtil.showToast("请输入标题");
        } else if (editContent.getText().toString().isEmpty()) {
            ToastUtil.showToast("请输入内容");
        } else {
            // With no new images there is nothing to upload, so the edit is sent directly if at
            // least one existing photo remains.
            if (selectList.size() <= 0) {
                if (list.size() <= 0) {
                    ToastUtil.showToast("请上传照片");
                } else {
                    // Guarded so a repeated tap does not open a second progress dialog.
                    if (loading == null) {
                        loading = new Loading(this, R.style.CustomDialog);
                        loading.show();
                    }
                    uploadUrl = "";
                    for (int i = 0; i < list.size(); i++) {
                        // Builds the same key string as sendEditIfUploaded, but from existing
                        // photos only.
                        uploadUrl = uploadUrl + StringIntercept.keyFromUrl(list.get(i)) + ";";
                    }
                    setEditHomeDetails(Long.valueOf(CommonAppConfig.getInstance().getmUid()), id,
                            editTitle.getText().toString(), editContent.getText().toString(), uploadUrl, sort);
                }
            } else {
                // All four batch lists are cleared so the counts compared in sendEditIfUploaded
                // belong to this attempt. For example, 2 new images give a target of 2 successes
                // and 2 keys.
                photoName.clear();
                photoUrl.clear();
                successImgUploadUrl.clear();
                uploadList.clear();
                for (LocalMedia media : selectList) {
                    Log.i("图片-----》", media.getCompressPath());
                    Log.i("图片-----》", StringIntercept.afterLastSlash(media.getCompressPath()));
                    // Uses the compressed path, since the picker runs with compress(true).
                    photoUrl.add(media.getCompressPath());
                    photoName.add(StringIntercept.afterLastSlash(media.getCompressPath()));
                }
                // Uploading starts only after credentials arrive in getOSS.
                getOSS();
            }
        }
    }

    /**
     * 获取阿里云Token
     */
    private void getOSS() {
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Fetches temporary storage credentials; all uploads in the batch use them.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(3)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(final OSSBean ossBean) {
                        // One task uploads every image in turn, so a batch uses a single pool
                        // thread.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < photoUrl.size(); i++) {
                                    // upImage returns the object key right away, while success or
                                    // failure arrives later through ossUpCallback.
                                    objectKey = OSSUtils.getInstance().upImage(
                                            App.getContext(), ossUpCallback,
                                            photoName.get(i), photoUrl.get(i), ossBean.getAccessKeyId(),
                                            ossBean.getAccessKeySecret(), ossBean.getSecurityToken(),
                                            ossBean.getBucketName(),
                                            ossBean.getObjectName());
                                    // Adds the key and runs the completion check as one step under
                                    // the activity lock shared with successImg.
                                    synchronized (EditOldContentActivity.this) {
                                        uploadList.add(objectKey);
                                        sendEditIfUploaded();
                                    }
                                    Log.e("objectKey", "run: " + objectKey);
                                    Log.e("uploadUrl", "run: " + uploadUrl);
                                }
                            }
                        };
                        // After onDestroy the pool would throw RejectedExecutionException, so the
                        // uploads are skipped instead.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // When fetching credentials fails, only the dialog is closed here; the
                        // next release tap starts over from getImg.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }

                    }
                });
    }
}
