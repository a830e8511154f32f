/*
 * Lets a merchant pick up to six home-page labels from two server-supplied groups (type 0 and type
 * 1), add new type-1 labels, and save the picks. initData reads the earlier picks sent under
 * "Label" and starts a label fetch; its callback splits the labels by type, fills the two picker
 * views and marks the earlier picks as selected. The select listeners keep listSelect in step with
 * the pickers, the read-only labels_yxz view and the counter. Saving needs at least one type-0
 * pick and, on code 200, returns listSelect as "Select" with result code 1. Closing with picks
 * asks before discarding them.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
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
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MerchantLabelBean;
import com.dorteto.where.bean.UploadLabelBean;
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

public class BusinessHomeEditLabelActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_add_label)
    TextView tvAddLabel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.labels_self)
    LabelsView labels_self;
    @BindView(R.id.tv_label_number)
    TextView tvLabelNumber;
    @BindView(R.id.labels_yxz)
    LabelsView labels_yxz;
    /**
     * Type-0 labels in the same order as the labels view, so a listener position indexes straight
     * into this list.
     */
    private ArrayList<MerchantLabelBean> listSystem;
    /**
     * Type-1 labels in the same order as the labels_self view, indexed the same way as listSystem.
     */
    private ArrayList<MerchantLabelBean> listSelf;
    /**
     * Current picks in pick order, held to six by the listeners. They feed labels_yxz, the
     * counter, the upload on save and the returned "Select" extra.
     */
    private ArrayList<MerchantLabelBean> listSelect = new ArrayList<>();
    /**
     * Starts as the "Label" list from the caller. The listeners add to it and remove from it
     * alongside listSelect, and after each fetch it decides which picker positions get selected.
     */
    private ArrayList<MerchantLabelBean> listSelect_yxz = new ArrayList<>();
    /**
     * Positions in listSystem whose ids appear in listSelect_yxz, passed to labels.setSelects.
     */
    private List<Integer> listSystem_yxz = new ArrayList<>();
    /**
     * Positions in listSelf whose ids appear in listSelect_yxz, passed to labels_self.setSelects.
     */
    private List<Integer> listSelf_yxz = new ArrayList<>();
    //上传接口标签的list
    private ArrayList<UploadLabelBean> uploadLabelBeanList = new ArrayList<>();
    /**
     * Replaced by getIntent() in initData, so the result extras are put on the intent that started
     * this screen.
     */
    private Intent intent = new Intent();
    /**
     * Parallel to valueList, and the two are read by MaptoJson as key/value pairs. setHomeLabel
     * fills them with the single pair "businessLabel" to the upload list.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Non-null only while a save request is running. Both callbacks reset it to null so the next
     * save shows a new dialog.
     */
    private Loading loading;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_home_edit_label;
    }

    @Override
    protected void initView() {

    }
    /**
     * Recomputed on every save click from the types in listSelect.
     */
    private boolean isSystem = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Enlarges the tap area of the close icon by 15.
        ExpandUtils.expandTouchArea(imgBreak,15);
        getMerchantLabel();
        listSystem = new ArrayList<>();
        listSelf = new ArrayList<>();
        //上个页面数据的接受
        intent = getIntent();
        // Earlier picks from the caller. They are matched by id against the fetched labels in
        // getMerchantLabel's callback.
        listSelect_yxz = intent.getParcelableArrayListExtra("Label");
        labels.setSelectType(LabelsView.SelectType.MULTI);
        labels_self.setSelectType(LabelsView.SelectType.MULTI);
        // The picks view only displays listSelect; it is never selected directly.
        labels_yxz.setSelectType(LabelsView.SelectType.NONE);
        labels_yxz.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
            }
        });
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    // At six picks a further selection is not recorded. With six picks, a seventh
                    // tap only shows the toast and the counter stays at 6/6.
                    if (listSelect.size()>=6){
                        ToastUtil.showToast("最多选择6个标签");
                    }else {
                        listSelect.add(listSystem.get(position));
                        listSelect_yxz.add(listSystem.get(position));
                        // Redraws the picks view from listSelect after every change, so its order
                        // is pick order.
                        labels_yxz.setLabels(listSelect, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data1) {
                                return data1.getName();
                            }
                        });
                    }
                }else {
                    // Removes by object from both lists. listSelect holds the same instances that
                    // came from listSystem.
                    listSelect.remove(listSystem.get(position));
                    listSelect_yxz.remove(listSystem.get(position));
                    labels_yxz.setLabels(listSelect, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data1) {
                            return data1.getName();
                        }
                    });
                }
                // Shows the pick count over the cap. For example, three picks read 3/6.
                tvLabelNumber.setText("已选标签（"+listSelect.size()+"/6)");
            }
        });
        labels_self.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (isSelect) {
                    if (listSelect.size()>=6){
                        ToastUtil.showToast("最多选择6个标签");
                    }else {
                        // Mirrors the type-0 listener above, with positions read from listSelf
                        // instead of listSystem.
                        listSelect.add(listSelf.get(position));
                        listSelect_yxz.add(listSelf.get(position));
                        labels_yxz.setLabels(listSelect, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data1) {
                                return data1.getName();
                            }
                        });
                    }
                }else {
                    listSelect.remove(listSelf.get(position));
                    listSelect_yxz.remove(listSelf.get(position));
                    labels_yxz.setLabels(listSelect, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data1) {
                            return data1.getName();
                        }
                    });
                }
                tvLabelNumber.setText("已选标签（"+listSelect.size()+"/6)");
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. With any pick present, the discard prompt is shown
        // instead of leaving the screen.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Other keys keep their default handling.
            return super.onKeyDown(keyCode, event);
        }
        // super is not called for the back key, so this branch takes the place of the default back
        // action.
        if (listSelect.size()>0){
            promptDialog();
        }else {
            // With no picks, an empty "Select" list goes back with result code 1.
            intent.putParcelableArrayListExtra("Select",listSelect);
            setResult(1,intent);
            finish();
        }
        return false;
    }

    /**
     * Clicks on the two label views match no case below. Their selection goes only through the
     * change listeners set in initData.
     */
    @OnClick({R.id.img_break, R.id.tv_add_label, R.id.tv_save,R.id.labels,R.id.labels_self})
    public void onViewClicked(View view) {
        // The close icon follows the same rule as the back key: with picks present it asks first,
        // otherwise it returns an empty result.
        switch (view.getId()) {
            case R.id.img_break:
                if (listSelect.size()>0){
                    promptDialog();
                }else {
                    intent.putParcelableArrayListExtra("Select",listSelect);
                    setResult(1,intent);
                    finish();
                }
                break;
            case R.id.tv_add_label:
                addLabelDialog();
                break;
            case R.id.tv_save:
                // Reset on every click so a result from an earlier save cannot carry over.
                isSystem = false;
                for (int i = 0; i < listSelect.size(); i++) {
                    // Picks of types [1, 1, 0] pass the check. Picks of [1, 1] show the toast and
                    // nothing is sent.
                    if (listSelect.get(i).getType()==0){
                        isSystem =true;
                    }
                }
                if (isSystem){
                    // Cleared before rebuilding so a second save after a failed request does not
                    // send each label twice.
                    uploadLabelBeanList.clear();
                    for (int i = 0; i < listSelect.size(); i++) {
                        Log.e("标签", "onActivityResult: "+listSelect.get(i).getName());
                        // Only the id and type of each pick are uploaded, in pick order.
                        uploadLabelBeanList.add(new UploadLabelBean(listSelect.get(i).getId(),listSelect.get(i).getType()));
                    }
                    setHomeLabel(uploadLabelBeanList);
                }else {
                    ToastUtil.showToast("必须包含一个系统标签");
                }

                break;
        }
    }
    /**
     * Fetches all labels and rebuilds both pickers from scratch. It runs when the screen opens and
     * again after a label is added.
     */
    private void getMerchantLabel(){
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getMerchantLabel()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List<MerchantLabelBean>>(this) {
                    @Override
                    public void onSuccess(List<MerchantLabelBean> merchantLabelBeans) {
                        // Clears listSelect together with the pickers, since the views get new
                        // labels. Labels of any type other than 0 or 1 are dropped.
                        listSystem.clear();
                        listSelf.clear();
                        listSelect.clear();
                        for (int i = 0; i < merchantLabelBeans.size(); i++) {
                            if (merchantLabelBeans.get(i).getType()==0){
                                listSystem.add(merchantLabelBeans.get(i));
                            }else if (merchantLabelBeans.get(i).getType()==1){
                                listSelf.add(merchantLabelBeans.get(i));
                            }
                        }
                        labels.setLabels(listSystem, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data) {
                                return data.getName();
                            }
                        });
                        labels_self.setLabels(listSelf, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data) {
                                return data.getName();
                            }
                        });
                        listSystem_yxz.clear();
                        listSelf_yxz.clear();
                        // Matches earlier picks to positions by id. Picks with ids [7, 12], system
                        // ids [3, 7] and self ids [12] give listSystem_yxz [1] and listSelf_yxz
                        // [0].
                        if (!listSelect_yxz.isEmpty()){
                            for (int i = 0; i < listSelect_yxz.size(); i++) {
                                for (int j = 0; j < listSystem.size(); j++) {
                                    if (listSelect_yxz.get(i).getId().equals(listSystem.get(j).getId())){
                                        listSystem_yxz.add(j);
                                    }
                                }
                                for (int j = 0; j < listSelf.size(); j++) {
                                    if (listSelect_yxz.get(i).getId().equals(listSelf.get(j).getId())){
                                        listSelf_yxz.add(j);
                                    }
                                }
                            }
                            labels.setSelects(listSystem_yxz);
                            labels_self.setSelects(listSelf_yxz);
                        }

                    }

                    // A failed fetch leaves the lists and views as they were.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
    /**
     * Refetches and rebuilds only the type-1 picker. listSystem, listSelect and the type-0 view
     * are left alone.
     */
    private void getMerchantLabels(){
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getMerchantLabel()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List<MerchantLabelBean>>(this) {
                    @Override
                    public void onSuccess(List<MerchantLabelBean> merchantLabelBeans) {
                        listSelf.clear();
                        for (int i = 0; i < merchantLabelBeans.size(); i++) {
                            if (merchantLabelBeans.get(i).getType()==1){
                                listSelf.add(merchantLabelBeans.get(i));
                            }
                        }
                        labels_self.setLabels(listSelf, new LabelsView.LabelTextProvider<MerchantLabelBean>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, MerchantLabelBean data) {
                                return data.getName();
                            }
                        });
                        // listSelf_yxz is rebuilt only when there are earlier picks; otherwise no
                        // selections are set on labels_self.
                        if (!listSelect_yxz.isEmpty()){
                            listSelf_yxz.clear();
                            for (int i = 0; i < listSelect_yxz.size(); i++) {
                                for (int j = 0; j < listSelf.size(); j++) {
                                    if (listSelect_yxz.get(i).getId().equals(listSelf.get(j).getId())){
                                        listSelf_yxz.add(j);
                                    }
                                }
                            }
                            labels_self.setSelects(listSelf_yxz);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Asks whether to discard the current edit. Cancel only closes the dialog. Confirm empties
     * listSelect and returns it, which gives the same result as closing with no picks.
     */
    private void promptDialog() {
        AlertDialog localBuilder = new AlertDialog.Builder(BusinessHomeEditLabelActivity.this).create();
        View dialog = LayoutInflater.from(BusinessHomeEditLabelActivity.this).inflate(R.layout.dialog_prompt, null, false);
        localBuilder.setView(dialog);
        // A transparent window background, so only the inflated layout is drawn.
        localBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A touch outside does not close the prompt; the buttons do.
        localBuilder.setCanceledOnTouchOutside(false);
        TextView confirm;
        TextView cancel;
        TextView title;
        TextView content;
        confirm = dialog.findViewById(R.id.btn_confirm);
        cancel = dialog.findViewById(R.id.btn_cancel);
        title = dialog.findViewById(R.id.title);
        content = dialog.findViewById(R.id.tv_prompt_content);
        title.setText("提示");
        content.setText("是否放弃本次编辑？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localBuilder.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //改变之前 清空选中集合
                listSelect.clear();
                intent.putParcelableArrayListExtra("Select",listSelect);
                setResult(1,intent);
                finish();
                localBuilder.dismiss();
            }
        });
        // Width and height are set on the window after show(), which sizes the dialog to its
        // layout.
        localBuilder.show();
        Window window = localBuilder.getWindow();
        WindowManager.LayoutParams params = localBuilder.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Sends the new name under "labelName". On code 200 it calls getMerchantLabel, which clears
     * listSelect and selects the picker labels again from listSelect_yxz, now including the new
     * label.
     */
    private void addBusinessLabel(String labelName){
        Map<String,String> map = new HashMap<>();
        map.put("labelName",labelName);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).addBusinessLabel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        if (apiServiceBean.getCode()==200){
                            ToastUtil.showToast("添加成功");
                            getMerchantLabel();
                        }else {
                            // Any code other than 200 shows the server's message; a network error
                            // shows a fixed failure toast.
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("添加失败");
                    }
                });
    }
    /**
     * Builds the add-label dialog the same way as promptDialog. Confirm sends the typed name and
     * closes the dialog only when the text is not empty.
     */
    private void addLabelDialog() {
        AlertDialog localBuilder = new AlertDialog.Builder(BusinessHomeEditLabelActivity.this).create();
        View dialog = LayoutInflater.from(BusinessHomeEditLabelActivity.this).inflate(R.layout.dialog_add_new_label, null, false);
        localBuilder.setView(dialog);
        localBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        localBuilder.setCanceledOnTouchOutside(false);
        TextView confirm;
        TextView cancel;
        TextView title;
        TextView edit_input_label;
        confirm = dialog.findViewById(R.id.btn_confirm);
        cancel = dialog.findViewById(R.id.btn_cancel);
        title = dialog.findViewById(R.id.title);
        edit_input_label = dialog.findViewById(R.id.edit_input_label);
        title.setText("添加标签");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                localBuilder.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a zero-length name is rejected; a name of spaces passes.
                if (!edit_input_label.getText().toString().isEmpty()){
                    addBusinessLabel(edit_input_label.getText().toString());
                    localBuilder.dismiss();
                }else {
                    ToastUtil.showToast("请输入标签");
                }

            }
        });
        localBuilder.show();
        Window window = localBuilder.getWindow();
        WindowManager.LayoutParams params = localBuilder.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
    /**
     * Uploads the picks as the home labels. On code 200 the picks are returned to the caller and
     * the screen closes.
     */
    private void setHomeLabel(List<UploadLabelBean> uploadLabelBeanList){
        // A loading dialog is created only when none exists, so a second save while one is running
        // shows no second dialog.
        if (loading==null){
            loading = new Loading(this,R.style.CustomDialog);
            loading.show();
        }
        keyList.clear();
        valueList.clear();
        keyList.add("businessLabel");
        valueList.add(uploadLabelBeanList);
        // Builds the JSON body from the single "businessLabel" pair set just above.
        RequestBody request = MaptoJson.toJsonBody(keyList,valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setHomeLabel(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        if (loading!=null){
                            loading.dismiss();
                            loading = null;
                        }
                        if (apiServiceBean.getCode()==200){
                            ToastUtil.showToast("设置成功");
                            intent.putParcelableArrayListExtra("Select",listSelect);
                            setResult(1,intent);
                            finish();
                        }else if (apiServiceBean.getCode()==500){
                            ToastUtil.showToast("服务器开小差了，请稍后再试~~~");
                        }else {
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error only closes the loading dialog and shows no toast, so
                        // the user can save again.
                        if (loading!=null){
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }
}
