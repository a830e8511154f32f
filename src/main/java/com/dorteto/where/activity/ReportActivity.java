/*
 * Lets a logged-in user report a business by choosing a report type from a server-loaded list and
 * optionally adding text. initView reads the business id from the intent. initData sets up the
 * type list and loads it, and the adapter's callback records the chosen index in selectPosition.
 * On submit, login and then a valid index are checked before setReportMerchant posts the report.
 * The screen closes when the report is accepted.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.adapter.DeivceListAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ReportBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 举报商家：选择举报类型，可补充说明
 */
public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private RecyclerView recycler;
    private EditText editContent;
    private TextView tvSubmit;

    /**
     * Read from the "BusinessUserId" long extra; it is 0 when the extra is missing.
     */
    private long businessUserId;
    private List<ReportBean> reportBeans = new ArrayList<>();
    /**
     * Shows reportBeans by reference, and getReportType refills that same list in place.
     */
    private DeivceListAdapter deivceListAdapter;
    //选中的举报类型，-1 表示未选
    private int selectPosition = -1;
    /**
     * Parallel key and value lists for the request body, cleared and refilled on each submit.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        recycler = findViewById(R.id.recycler);
        editContent = findViewById(R.id.edit_content);
        tvSubmit = findViewById(R.id.tv_submit);
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // getLongExtra only returns a value stored as a long; otherwise it returns the default 0.
        businessUserId = getIntent().getLongExtra("BusinessUserId", 0);
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        deivceListAdapter = new DeivceListAdapter(reportBeans);
        // 第一次点击前必须设置
        deivceListAdapter.setActionListener(new DeivceListAdapter.ActionListener() {
            @Override
            public void onReportClick(int position) {
                // Only the index is stored. The type id is looked up from reportBeans at submit
                // time.
                selectPosition = position;
            }
        });
        recycler.setAdapter(deivceListAdapter);
        // The list starts empty, so no type can be chosen until this request returns.
        getReportType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_submit:
                // Login is checked first, so a logged-out user sees the login dialog even when no
                // type has been chosen.
                if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
                    LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                } else if (selectPosition < 0 || selectPosition >= reportBeans.size()) {
                    ToastUtil.showToast("请选择举报类型");
                } else {
                    // The content may be empty and is sent exactly as typed.
                    setReportMerchant(reportBeans.get(selectPosition).getId(), editContent.getText().toString());
                }
                break;
        }
    }

    /**
     * 获取举报类型
     */
    private void getReportType() {
        // When logged out, a single-space token is sent, so the types load before login.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ").getReportType()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<ReportBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<ReportBean> list) {
                        reportBeans.clear();
                        reportBeans.addAll(list);
                        // The adapter redraws from the refilled list; selectPosition is left as it
                        // was.
                        deivceListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 举报商家
     */
    private void setReportMerchant(String accusationId, String content) {
        // Both lists are cleared so nothing from an earlier attempt is sent again.
        keyList.clear();
        valueList.clear();
        // Keys and values go in matching order. For example, id 88, type "2" and empty text give
        // businessUserId→88, accusationId→"2", content→"".
        keyList.add("businessUserId");
        keyList.add("accusationId");
        keyList.add("content");
        valueList.add(businessUserId);
        valueList.add(accusationId);
        valueList.add(content);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setReportMerchant(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // A code of 200 means the report was accepted and the screen closes. Any
                        // other code shows the server's message and keeps the form open for
                        // another try.
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast("举报成功");
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached when the request itself fails, for example with no network. The
                        // form stays open.
                        ToastUtil.showToast("举报失败，请检查网络后重试");
                    }
                });
    }
}
