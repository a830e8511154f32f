/*
 * Lets the signed-in merchant edit their home page. It loads the current introduction, labels and
 * detail entries from the server into the views, and it gathers new content blocks and label
 * choices from child screens through onActivityResult. Publishing runs getImg, then getOSS for
 * temporary upload credentials, then uploads on a pool thread, then ossUpCallback.successImg, then
 * sendBusinessDetail, and finally setEditHome. If there are no photos, getImg goes straight to
 * sendBusinessDetail. These steps share the parallel photo lists, the object-key list and the
 * completion list, and one loading dialog that each final outcome dismisses and sets back to null.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.ContentResultAdapter;
import com.dorteto.where.adapter.ContentResultOldAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.bean.EditContentBean;
import com.dorteto.where.bean.MerchantLabelBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.PhotoNameBeam;
import com.dorteto.where.bean.PhotoUrlBean;
import com.dorteto.where.bean.UploadEditContentBean;
import com.dorteto.where.bean.UploadLabelBean;
import com.dorteto.where.bean.UploadObjectKeyBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.OSSUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.RequestBody;

public class EditHomeActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_prompt)
    ImageView img_prompt;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_label_number)
    TextView tv_label_number;
    @BindView(R.id.recycler_content)
    RecyclerView recycler_content;
    @BindView(R.id.recycler_old)
    RecyclerView recyclerOld;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.relative_edit_content)
    RelativeLayout relativeEditContent;
    /**
     * Display string of the chosen label names, each prefixed by two spaces; it is rebuilt from
     * empty whenever labels are loaded or picked.
     */
    private String text = "";
    private ContentResultAdapter contentResultAdapter;
    /**
     * Existing detail entries from the server and the backing list of contentResultOldAdapter, so
     * it is only changed in place (clear/add) before notifying; its size also sets the sort
     * numbers of new entries.
     */
    private ArrayList<BusinessHomeBean.DataBean.DetailListBean> detailListBeans = new ArrayList<>();
    private ContentResultOldAdapter contentResultOldAdapter;
    /**
     * New content blocks added in this session; a block's index here is the "cursor" that ties its
     * photos and uploaded object keys back to it.
     */
    private ArrayList<EditContentBean> arrayList;
    private Intent intent;
    private ArrayList<MerchantLabelBean> select;
    private List<UploadEditContentBean> businessDetail;
    private List<String> id;
    /**
     * Parallel key/value lists handed to MaptoJson.toJsonBody; entries at the same index form one
     * JSON field.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * photoUrl and photoName are filled together, so the same index refers to the same image, and
     * each entry carries the cursor of its block.
     */
    private List<PhotoUrlBean> photoUrl = new ArrayList<>();
    private List<PhotoNameBeam> photoName = new ArrayList<>();
    private UploadEditContentBean uploadEditContentBean;
    /**
     * Object keys returned by each upload, each tagged with the cursor of the block the image
     * belongs to.
     */
    private List<UploadObjectKeyBean> uploadObjectKeyBeanList = new ArrayList<>();
    private ArrayList<UploadLabelBean> uploadLabelBeanList = new ArrayList<>();
    private OSSUtils.OssUpCallback ossUpCallback;
    private Loading loading;
    /**
     * Labels loaded from the server, passed to the label screen as "Label" so it can show the
     * current selection.
     */
    private ArrayList<MerchantLabelBean> existingLabel = new ArrayList<>();
    /**
     * Collects one entry per finished upload; once its size equals photoUrl's size, every image is
     * done and publishing continues.
     */
    private List<String> successImgUploadUrl = new ArrayList<>();
    private String objectKey;
    private String uploadUrl = "";
    /**
     * Runs the upload loop off the main thread; it is shut down in onDestroy, and getOSS checks
     * isShutdown before submitting.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    private int sort = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_home2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        //扩大点击区域
        ExpandUtils.expandTouchArea(imgBreak, 15);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerOld.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to detailListBeans, which is why getBusinessHome refills
        // that same list instead of assigning a new one.
        contentResultOldAdapter = new ContentResultOldAdapter(R.layout.item_edit_content, detailListBeans);
        recyclerOld.setAdapter(contentResultOldAdapter);
        //编辑内容列表
        contentResultOldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the existing entry for editing with its id, title, content, photos and
                // sort; request code 3 makes onActivityResult reload the page from the server.
                Intent intent = new Intent(App.getContext(), EditOldContentActivity.class);
                intent.putExtra("id", detailListBeans.get(position).getId());
                intent.putExtra("title", detailListBeans.get(position).getTitle());
                intent.putExtra("content", detailListBeans.get(position).getContent());
                intent.putExtra("Photo", detailListBeans.get(position).getPhotoUrl());
                intent.putExtra("sort", detailListBeans.get(position).getSort());
                startActivityForResult(intent, 3);
            }
        });
        // Loads the server state before the title watcher is attached, so the count label is only
        // updated by later edits.
        getBusinessHome();
        editTitle.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against the 20-character limit, e.g. 7 characters gives
                // "(7/20)".
                if (s.length() > 0) {
                    tvTextNumber.setText("("+s.length()+"/20)");
                } else {
                    tvTextNumber.setText("(0/20)");
                }
            }
        });

        // These lists are created here rather than at declaration, so initData must run before
        // onActivityResult or getImg touches them.
        arrayList = new ArrayList<>();
        select = new ArrayList<>();
        businessDetail = new ArrayList<>();
        id = new ArrayList<>();

        // One callback is shared by every image upload; failure aborts the publish and successImg
        // counts completions.
        ossUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                // Setting loading to null lets the next publish attempt create and show a fresh
                // dialog.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                successImgUploadUrl.add(url);
                // Example: two blocks with 2 and 1 images give photoUrl a size of 3, so only the
                // third success calls sendBusinessDetail; getImg clears this list first so earlier
                // attempts don't count.
                if (successImgUploadUrl.size() == photoUrl.size()) {
                    sendBusinessDetail();
                }
            }

            @Override
            public void inProgress(long currentSize, long totalSize) {
            }

            @Override
            public void successVideo(String videoUrl) {

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pool from taking new work; an OSS response arriving later is skipped by the
        // isShutdown check instead of being rejected.
        fixedThreadPool.shutdown();
    }

    @OnClick({R.id.img_break, R.id.img_prompt, R.id.edit_title, R.id.tv_text_number, R.id.relative_edit_content, R.id.tv_release, R.id.recycler_content, R.id.tv_label})
    public void onViewClicked(View view) {
        // Ids bound here but not matched below (title, count, content list) fall through with no
        // action.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_release:
                getImg();
                break;
            case R.id.relative_edit_content:
                //编辑内容
                Intent intent = new Intent(EditHomeActivity.this, EditContentActivity.class);
                // Request code 2 returns one new content block with title, content and photos.
                startActivityForResult(intent, 2);
                break;
            case R.id.img_prompt:
                promptDialog();
                break;
            case R.id.tv_label:
                //获取标签
                Intent intent1 = new Intent(EditHomeActivity.this, BusinessHomeEditLabelActivity.class);
                // Request code 1 returns the chosen labels under "Select".
                intent1.putParcelableArrayListExtra("Label", existingLabel);
                startActivityForResult(intent1, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Label result: an empty or missing "Select" list, e.g. after a cancel, keeps the previous
        // labels; two labels A and B give "  A  B" and "(2/6)".
        if (requestCode == 1) {
            if (data != null && data.getParcelableArrayListExtra("Select") != null && !data.getParcelableArrayListExtra("Select").isEmpty()) {
                text = "";
                select = data.getParcelableArrayListExtra("Select");
                uploadLabelBeanList.clear();
                for (int i = 0; i < select.size(); i++) {
                    Log.e("标签", "onActivityResult: "+select.get(i).getName() );
                    text += "  " + select.get(i).getName();
                    uploadLabelBeanList.add(new UploadLabelBean(select.get(i).getId(), select.get(i).getType()));
                }
                tv_label.setText(text);
                tv_label_number.setText("(" + select.size() + "/6)");
            }
        } else if (requestCode == 2) {
            // Content result: a block is only added when a non-empty title comes back; the adapter
            // is rebuilt over arrayList each time a block is added.
            if (data != null && data.getStringExtra("title") != null && !data.getStringExtra("title").isEmpty()) {
                String title, content;
                title = data.getStringExtra("title");
                content = data.getStringExtra("content");
                selectList = data.getParcelableArrayListExtra("photo");
                arrayList.add(new EditContentBean(title, content, selectList));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recycler_content.setLayoutManager(linearLayoutManager);
                contentResultAdapter = new ContentResultAdapter(R.layout.item_edit_content, arrayList);
                recycler_content.setAdapter(contentResultAdapter);
            }
        } else if (requestCode == 3) {
            // Reloads the server state after returning from an existing entry, whatever the result
            // code.
            getBusinessHome();
        }
    }

    /**
     * 拿图+拿数据
     */
    private void getImg() {
        // Validation order: labels first, which may come from the server load as well as from the
        // picker, then the title, then at least one new block.
        if (tv_label.getText().toString().isEmpty()) {
            ToastUtil.showToast("请选择标签");
        } else if (editTitle.getText().toString().isEmpty()) {
            ToastUtil.showToast("请输入主题");
        } else {
            if (arrayList.size() > 0) {
                // Clearing first keeps paths, keys and completion counts from an earlier failed
                // attempt out of this one.
                photoName.clear();
                photoUrl.clear();
                successImgUploadUrl.clear();
                businessDetail.clear();
                uploadObjectKeyBeanList.clear();
                //遍历编辑内容图片
                for (int j = 0; j < arrayList.size(); j++) {
                    for (LocalMedia media : arrayList.get(j).getLocalMedia()) {
                        Log.i("图片-----》", media.getCompressPath());
                        // The file name is the text after the last '/', e.g. "/a/b/img_1.jpg"
                        // gives "img_1.jpg".
                        Log.i("图片-----》", media.getCompressPath().substring(media.getCompressPath().lastIndexOf("/") + 1, media.getCompressPath().length()));
                        // j is the block index, stored as the cursor so the uploaded key can be
                        // matched back to its block in sendBusinessDetail.
                        photoUrl.add(new PhotoUrlBean(media.getCompressPath(), j));
                        photoName.add(new PhotoNameBeam(media.getCompressPath().substring(media.getCompressPath().lastIndexOf("/") + 1, media.getCompressPath().length()), j));
                    }
                }
                for (int i = 0; i < photoUrl.size(); i++) {
                    Log.e("图片-----》", "getImg: " + photoUrl.get(i).getPhotoUrl());
                    Log.e("图片-----》", "getImg: " + photoUrl.get(i).getCursor());
                    Log.e("图片-----》", "getImg: " + photoName.get(i).getPhotoName());
                    Log.e("图片-----》", "getImg: " + photoName.get(i).getCursor());
                }
                // With no images, no OSS request is made, so the loading dialog that getOSS would
                // show is shown here before sending.
                if (photoUrl.isEmpty()) {
                    if (loading == null) {
                        loading = new Loading(EditHomeActivity.this, R.style.CustomDialog);
                        loading.show();
                    }
                    sendBusinessDetail();
                } else {
                    getOSS();
                }
            } else {
                ToastUtil.showToast("请编辑内容后发布");
            }
        }
    }

    /**
     * Builds one upload entry per new block and sends them with the title; it runs either directly
     * from getImg or from successImg on the last upload.
     */
    private void sendBusinessDetail() {
        for (int p = 0; p < arrayList.size(); p++) {
            uploadUrl = "";
            for (int i = 0; i < uploadObjectKeyBeanList.size(); i++) {
                // Joins the keys of block p with trailing semicolons: keys k1(0), k2(1), k3(0)
                // give "k1;k3;" for block 0 and "k2;" for block 1; a block without images gets "".
                if (uploadObjectKeyBeanList.get(i).getCursor() == p) {
                    uploadUrl += uploadObjectKeyBeanList.get(i).getObjectKeyName() + ";";
                }
            }
            // New entries are numbered after the existing ones: with 4 existing entries and 2
            // blocks, the blocks get sort "5" and "6", sent as strings.
            if (detailListBeans.size() <= 0) {
                sort = 1 ;
            } else {
                sort = detailListBeans.size()+1;
            }
            businessDetail.add(new UploadEditContentBean(arrayList.get(p).getTitle(), arrayList.get(p).getContent(), uploadUrl, (sort+p)+""));
        }
        // The uid string is parsed with Long.valueOf, which throws NumberFormatException if it
        // isn't numeric.
        setEditHome(Long.valueOf(CommonAppConfig.getInstance().getmUid()), editTitle.getText().toString(), businessDetail);
    }

    /**
     * 编辑主页
     */
    private void setEditHome(Long userId, String businessIntroduction, List<UploadEditContentBean> businessDetail) {
        // Cleared so that repeated publishes don't pile up duplicate key/value pairs.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("businessIntroduction");
        keyList.add("businessDetail");
        valueList.add(userId);
        valueList.add(businessIntroduction);
        valueList.add(businessDetail);
        // The body holds userId, businessIntroduction and businessDetail, in the order added
        // above.
        RequestBody formBody = MaptoJson.toJsonBody(keyList, valueList);
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // dialog, toast and finish calls are made on the UI thread.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setEditHome(formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<APIServiceBean>() {
            @Override
            public void accept(APIServiceBean apiServiceBean) throws Exception {
                // Code 200 closes the screen; 500 shows a generic retry message, and any other
                // code shows the server's msg; the dialog is dismissed in each case.
                if (apiServiceBean.getCode() == 200) {
                    ToastUtil.showToast("发布成功");
                    if (loading != null) {
                        loading.dismiss();
                        loading = null;
                    }
                    finish();
                } else {
                    if (loading != null) {
                        loading.dismiss();
                        loading = null;
                    }
                    if (apiServiceBean.getCode() == 500) {
                        ToastUtil.showToast("发布失败，请稍后再试~~~");
                    } else {
                        ToastUtil.showToast(apiServiceBean.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or parsing errors get the same generic retry message as a server 500.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("发布失败，请稍后再试~~~");
            }
        });
    }

    private void getOSS() {
        // The dialog stays up through the credential request and all uploads until success, an
        // upload failure or a send outcome dismisses it.
        if (loading == null) {
            loading = new Loading(EditHomeActivity.this, R.style.CustomDialog);
            loading.show();
        }
        // Fetches temporary upload credentials, bucket and object name, then uploads every image
        // collected by getImg.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(3)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean result) {
                        // On a pool thread, each upImage call returns the object key, which is
                        // stored with the image's cursor; completion is reported separately
                        // through ossUpCallback.
                        Runnable uploadImg = new Runnable() {
                            @Override
                            public void run() {
                                //上传普通图片开始//
                                for (int i = 0; i < photoUrl.size(); i++) {
                                    objectKey = OSSUtils.getInstance().upImage(App.getContext(), ossUpCallback,
                                            photoName.get(i).getPhotoName(), photoUrl.get(i).getPhotoUrl(), result.getAccessKeyId(), result.getAccessKeySecret(),
                                            result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                    uploadObjectKeyBeanList.add(new UploadObjectKeyBean(objectKey, photoUrl.get(i).getCursor()));
                                    Log.e("objectKey", "run: " + objectKey);
                                    Log.e("uploadUrl", "run: " + uploadUrl);
                                }
                            }
                        };
                        // Skips the upload if the activity was destroyed while the credential
                        // request was in flight.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(uploadImg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A credential failure only dismisses the dialog; no message is shown.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    private void getBusinessHome() {
        // Without a token or a uid nothing is requested, so the views keep their empty state.
        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
            return;
        }
        if (CommonAppConfig.getInstance().getmUid().equals("")){
            return;
        }
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getBusinessHome(Long.valueOf(CommonAppConfig.getInstance().getmUid()))
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BusinessHomeBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BusinessHomeBean bean) {
                        // Everything derived from the server is cleared first, so reloading after
                        // request code 3 doesn't duplicate labels or entries.
                        detailListBeans.clear();
                        uploadLabelBeanList.clear();
                        existingLabel.clear();
                        text = "";
                        // Any exception while filling the views, e.g. missing data, is swallowed,
                        // which can leave the views partly filled.
                        try {
                            editTitle.setText(bean.getData().getBusinessIntroduction());
                            for (int i = 0; i < bean.getData().getLabelList().size(); i++) {
                                text += "  " + bean.getData().getLabelList().get(i).getName();
                                uploadLabelBeanList.add(new UploadLabelBean(bean.getData().getLabelList().get(i).getId(), bean.getData().getLabelList().get(i).getType()));
                                existingLabel.add(new MerchantLabelBean(bean.getData().getLabelList().get(i).getId(), bean.getData().getLabelList().get(i).getName(), bean.getData().getLabelList().get(i).getType()));
                            }
                            tv_label.setText(text);
                            // The count shows the server's label count against a limit of 6,
                            // matching the format used in onActivityResult.
                            tv_label_number.setText("(" + bean.getData().getLabelList().size() + "/6)");
                            for (int p = 0; p < bean.getData().getDetailList().size(); p++) {
                                detailListBeans.add(bean.getData().getDetailList().get(p));
                                Log.e("detailListBeans", "onSuccess: " + bean.getData().getDetailList().get(p).getPhotoUrl());
                            }
                            contentResultOldAdapter.notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    /**
     * 弹窗说明
     */
    private void promptDialog() {
        //弹窗
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        //设置弹框布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_about, null, false);
        dialog.setView(view);
        // A transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touches outside the dialog don't dismiss it; the close image does.
        dialog.setCanceledOnTouchOutside(false);
        TextView title = view.findViewById(R.id.title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView closed = view.findViewById(R.id.img_closed);
        title.setText("主页小贴士");
        tv_content.setText("1，亲，主页可从相册选择精美照片，一个好的主页是您的门面。\n" + "2，请遵守“乐观世界”用户协议，请勿发布虚假，色情，反党，反社会等违法和违反社会主义道德和价值观的内容。\n");
        closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The window size is set after show() so that both width and height wrap the inflated
        // content.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }
}
