/*
 * Lets the user pick up to four tags for a merchant and returns the picked names to the calling
 * screen. initView reads the businessUserId extra, and initData loads all tags and listens for
 * picks, keeping listSelect in step with the display-only labelsYxz view. list holds the full tag
 * list, with its positions lining up with labelsAll. Saving sends the picked ids for the merchant
 * and, on success, returns result code 1 with the joined names in the "text" extra; leaving by
 * back returns code 1 with an empty text. A tag added through the dialog triggers a reload of all
 * tags.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MyFollowBean;
import com.dorteto.where.bean.UserTagBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddLabelActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.labels_yxz)
    LabelsView labelsYxz;
    @BindView(R.id.labels_all)
    LabelsView labelsAll;
    @BindView(R.id.tv_add_label)
    TextView tvAddLabel;
    /**
     * Full tag list from the server; a label's position in labelsAll indexes into it.
     */
    private ArrayList<UserTagBean.DataBean> list = new ArrayList<>();
    /**
     * Tags currently picked, in pick order; drives labelsYxz and what save sends, and the select
     * listener keeps it to at most four.
     */
    private ArrayList<UserTagBean.DataBean> listSelect = new ArrayList<>();
    private ArrayList<MyFollowBean.ListBean.UserLabelBean> userLabelBeans = new ArrayList<>();
    private Intent intent;
    private String businessUserId;
    /**
     * Ids sent on save, rebuilt from listSelect each time.
     */
    private ArrayList<Long> selectId = new ArrayList<>();
    private Loading loading;
    /**
     * keyList and valueList are parallel: entry i of each becomes one key/value pair of the JSON
     * body built in setUserSetMerchantTags.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Positions in list to mark as selected in labelsAll after each load.
     */
    private List<Integer> list_yxz = new ArrayList<>();
    /**
     * Picked names joined for the result extra, filled on save.
     */
    private String text = "";

    /**
     * 布局资源文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak, 20);
        // labelsAll allows several picks, while labelsYxz only shows the picked tags and cannot be
        // used to select.
        labelsAll.setSelectType(LabelsView.SelectType.MULTI);
        labelsYxz.setSelectType(LabelsView.SelectType.NONE);
//        最多选择几个标签
        labelsAll.setMaxSelect(4);
        intent = getIntent();
        // Null if the caller passes no businessUserId; save later parses it with Long.valueOf,
        // which needs a decimal number string.
        businessUserId = intent.getStringExtra("businessUserId");

    }

    @Override
    protected void initData() {
        getUserTags();
        //点击选择某标签切换时的回调
        labelsAll.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // position indexes list because labelsAll was filled from list in the same order.
                // With four tags already picked, selecting a fifth only shows a toast and leaves
                // listSelect and labelsYxz unchanged.
                if (isSelect) {
//                    点击已选择，又已选择的标签中增加
                    if (listSelect.size() >= 4) {
                        ToastUtil.showToast("最多选择4个标签");
                    } else {
                        listSelect.add(list.get(position));
                        labelsYxz.setLabels(listSelect, new LabelsView.LabelTextProvider<UserTagBean.DataBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, UserTagBean.DataBean data) {
                                return data.getName();
                            }
                        });
                    }
                } else {
                    // remove matches the tag object through equals, and labelsYxz is then rebuilt
                    // from the shorter list.
                    listSelect.remove(list.get(position));
                    labelsYxz.setLabels(listSelect, new LabelsView.LabelTextProvider<UserTagBean.DataBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, UserTagBean.DataBean data) {
                            return data.getName();
                        }
                    });
                }
            }
        });

    }

    //    点击事件
    @OnClick({R.id.img_break, R.id.tv_save, R.id.tv_add_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
//                点击返回
                intent.putExtra("text", "");
                setResult(1, intent);
                finish();
                break;
            case R.id.tv_save:
                if (listSelect.size() <= 0) {
                    ToastUtil.showToast("请选择标签后保存");
                } else {
                    // selectId and text are rebuilt from scratch so a retried save does not repeat
                    // entries. With picks named A and B, text becomes "A  B  ", each name followed
                    // by two spaces.
                    selectId.clear();
                    text = "";
                    for (int i = 0; i < listSelect.size(); i++) {
                        selectId.add(Long.valueOf(listSelect.get(i).getId()));
                        text += listSelect.get(i).getName() + "  ";
                    }
                    // Long.valueOf throws if businessUserId is null or not a number, so the caller
                    // must supply that extra.
                    setUserSetMerchantTags(Long.valueOf(businessUserId), selectId);
                }
                break;
            case R.id.tv_add_label:
//                添加标签
                addLabelDialog();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is taken over; it returns the same empty result as the back image and
        // does not pass the event to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        intent.putExtra("text", "");
        setResult(1, intent);
        finish();
        return false;
    }

    /**
     * 获取用户的标签
     */
    private void getUserTags() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserTags()
                .compose(RxHelper.<UserTagBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UserTagBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UserTagBean dataBean) {
                        // The names picked so far, picked again after a reload.
                        List<String> picked = new ArrayList<>();
                        for (int i = 0; i < listSelect.size(); i++) {
                            picked.add(listSelect.get(i).getName());
                        }
                        // list is replaced wholesale, so positions from before the reload no
                        // longer apply; that is why picks are carried over by name rather than by
                        // index.
                        list.clear();
                        for (int i = 0; i < dataBean.getData().size(); i++) {
                            list.add(dataBean.getData().get(i));
                        }
                        labelsAll.setLabels(list, new LabelsView.LabelTextProvider<UserTagBean.DataBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, UserTagBean.DataBean data) {
                                return data.getName();
                            }
                        });
                        // listSelect and list_yxz are emptied before the selections are rebuilt
                        // from names.
                        listSelect.clear();
                        list_yxz.clear();
                        if (userLabelBeans != null) {
                            userLabelBeans.clear();
                        }
                        // Tags the caller passed for this user are read from the intent on every
                        // load and matched by exact name: with list names [X, Y, Z] and a passed
                        // tag Z, index 2 is added.
                        userLabelBeans = intent.getParcelableArrayListExtra("userLabelBeans");
                        if (userLabelBeans != null) {
                            for (int i = 0; i < userLabelBeans.size(); i++) {
                                for (int k = 0; k < list.size(); k++) {
                                    if (userLabelBeans.get(i).getName().equals(list.get(k).getName())) {
                                        list_yxz.add(k);
                                    }
                                }
                            }
                        }
                        // Names picked before the reload are matched the same way, so a picked
                        // name that no longer exists in list is dropped when labelsAll is marked.
                        for (int k = 0; k < list.size(); k++) {
                            if (picked.contains(list.get(k).getName())) {
                                list_yxz.add(k);
                            }
                        }
                        labelsAll.setSelects(list_yxz);

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });

    }

    /**
     * 添加标签弹框
     */
    private void addLabelDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(AddLabelActivity.this).create();
        View dialogView = LayoutInflater.from(AddLabelActivity.this).inflate(R.layout.dialog_add_new_label, null, false);
        dialog.setView(dialogView);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_sure = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView tv_no = (TextView) dialogView.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.title);
        TextView edit_input_label = (TextView) dialogView.findViewById(R.id.edit_input_label);
        tv_title.setText("添加标签");
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the dialog open with a toast; otherwise the dialog closes at
                // once, before the request finishes.
                if (!edit_input_label.getText().toString().isEmpty()) {
                    addUserTags(edit_input_label.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast("请输入标签");
                }

            }
        });

        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // The size is set after show(), when the dialog window exists, so both dimensions wrap the
        // inflated content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
    }

    /**
     * 添加用户标签
     */
    private void addUserTags(String labelName) {
        // The new tag name is sent as a single labelName field, and the server's message is shown
        // as a toast whatever it says.
        Map<String, String> map = new HashMap<>();
        map.put("labelName", labelName);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).addUserTags(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        ToastUtil.showToast(apiServiceBean.getMsg());
                        // Reloading keeps the tags picked so far.
                        getUserTags();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("添加标签失败");
                    }
                });
    }

    /**
     * 为商家设置标签
     */
    private void setUserSetMerchantTags(Long businessId, List<Long> llabelIds) {
        // Only one loading dialog exists at a time: a second save while one is showing sends
        // another request without a new dialog.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Clearing first keeps the lists at exactly two pairs, businessId and labelIds, however
        // many saves ran before.
        keyList.clear();
        valueList.clear();
        keyList.add("businessId");
        keyList.add("labelIds");
        valueList.add(businessId);
        valueList.add(llabelIds);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setUserSetMerchantTags(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Success shows the server message and ends the screen with the joined
                        // names in text.
                        ToastUtil.showToast(apiServiceBean.getMsg());
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        intent.putExtra("text", text);
                        setResult(1, intent);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the screen stays open, and loading is reset so the next save
                        // shows a fresh dialog.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("保存失败");
                    }
                });
    }
}
