/*
 * Shows a bottom sheet of actions for one business, read from the exploreContentBean argument:
 * WeChat sharing, tagging the business, contact details, nearby businesses and reporting.
 * onActivityCreated registers the WeChat API and wires each row, and most rows dismiss the sheet
 * after acting. The tagging row leads to followDialog, which loads the user's tags through
 * getUserTags into user_label_list, shows them with adapter, and sends the chosen ids with
 * setUserSetMerchantTags. addLabelDialog creates a tag through addUserTags, whose callbacks reopen
 * followDialog so the chooser loads the tag list again. The context field, set in
 * setWindowAttributes, is shared by WeChat registration and both alert dialogs.
 */
package com.dorteto.where.utils.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.activity.NearbyBusinessActivity;
import com.dorteto.where.activity.ReportActivity;
import com.dorteto.where.adapter.MultipleSelectAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.bean.UserTagBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.SharesUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeShareDialogFragment extends AbsDialogFragment {
    private LinearLayout linerar_wx, linerar_pyq, linerar_cancel, linear_add_label, linear_contact_business, linear_nearby_business, linear_report_business;
    /**
     * Created in regToWx and passed to every WeChat share call, so it is null until
     * onActivityCreated has run.
     */
    public IWXAPI api;
    /**
     * Passed both to createWXAPI and to registerApp, so the two calls always use the same id.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Host activity, stored in setWindowAttributes and read by regToWx and by both alert dialogs
     * for building and inflating their views.
     */
    private Context context;
    /**
     * Replaced by a fresh list on each followDialog call. getUserTags appends to it and the
     * adapter displays it, so both must refer to the same instance.
     */
    private List<UserTagBean.DataBean> user_label_list;
    private LinearLayoutManager layoutManager;
    private MultipleSelectAdapter adapter;

    /**
     * Keys and values for JSON request bodies, paired by position and cleared before each request
     * is built.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Business whose name, contact details, location, user id and follow state drive every row. It
     * must arrive in the fragment arguments.
     */
    private ExploreContentBean exploreContentBean;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_share;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Makes the window full width and as tall as its content, pinned to the bottom and sliding
        // up with the animation style.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Stored for regToWx and both alert dialogs, which read this field rather than calling
        // getActivity() again.
        context = getActivity();
    }

    /**
     * Creates the WeChat API object for this app id and registers the id, giving the share rows a
     * ready api to pass to SharesUtils.
     */
    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry a Parcelable under exploreContentBean. A missing bundle or bean
        // makes the setup and the click handlers below fail on null.
        Bundle bundle = getArguments();
        regToWx(context);
        exploreContentBean = bundle.getParcelable("exploreContentBean");
        linerar_wx = (LinearLayout) findViewById(R.id.linerar_wx);
        linerar_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the business name, introduction and user id through the registered api.
                SharesUtils.sharewx(api, exploreContentBean.getName(), exploreContentBean.getIntroduction(), exploreContentBean.getUserId());
            }
        });
        linerar_pyq = (LinearLayout) findViewById(R.id.linerar_pyq);
        linerar_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same three values and the same api as the row above.
                SharesUtils.sharewx(api, exploreContentBean.getName(), exploreContentBean.getIntroduction(), exploreContentBean.getUserId());
            }
        });
        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //关注时候弹窗
        linear_add_label = (LinearLayout) findViewById(R.id.linear_add_label);
        linear_add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing or empty token sends the user to the login dialog instead of tagging.
                if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
                    LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                } else {
                    // A follow value of 1 opens the tag chooser, -1 shows a follow-first hint, and
                    // any other value does nothing. The sheet is dismissed in every case,
                    // including after the login dialog is shown.
                    if (exploreContentBean.getFollow() == 1) {
                        followDialog();
                    } else if (exploreContentBean.getFollow() == -1) {
                        ToastUtil.showToast("请先关注商家");
                    }
                }
                dismiss();
            }
        });

        //查看联系方式窗口
        linear_contact_business = (LinearLayout) findViewById(R.id.linear_contact_business);
        linear_contact_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the phone and address to the contact dialog, which also receives the
                // business user id.
                showContactDialogFragment(exploreContentBean.getContactNumber(), exploreContentBean.getAddress());
                dismiss();
            }
        });

        //附近商家
        linear_nearby_business = (LinearLayout) findViewById(R.id.linear_nearby_business);
        linear_nearby_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NearbyBusinessActivity.class);
                // Long.valueOf needs the user id as a decimal string. Otherwise it throws
                // NumberFormatException before the activity starts.
                intent.putExtra("BusinessUserId", Long.valueOf(exploreContentBean.getUserId()));
                intent.putExtra("lng", exploreContentBean.getLng());
                intent.putExtra("lat", exploreContentBean.getLat());
                intent.putExtra("name", exploreContentBean.getName());
                startActivity(intent);
                dismiss();
            }
        });

        //举报商家
        linear_report_business = (LinearLayout) findViewById(R.id.linear_report_business);
        linear_report_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a token, only the login dialog appears and the sheet stays open. With a
                // token, the report screen gets the business id and the sheet closes.
                if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
                    LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                } else {
                    Intent intent = new Intent(getContext(), ReportActivity.class);
                    intent.putExtra("BusinessUserId", Long.valueOf(exploreContentBean.getUserId()));
                    startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    /**
     * Builds the contact dialog's arguments from the two values plus the current business user id.
     * It then shows the dialog under the tag 1, using the fragment manager this sheet belongs to.
     */
    private void showContactDialogFragment(String phoneNumber, String address) {
        ContactDialogFragment contactDialogFragment = new ContactDialogFragment();
        Bundle args = new Bundle();
        args.putString("phoneNumber", phoneNumber);
        args.putString("address", address);
        args.putString("userId", exploreContentBean.getUserId());
        contactDialogFragment.setArguments(args);
        contactDialogFragment.show(getFragmentManager(), "1");
    }

    /**
     * 关注时候的弹窗
     */
    private void followDialog() {
        // Built on the stored activity rather than on this sheet, because this runs just before
        // the sheet is dismissed from the tag row, and after it from addUserTags.
        final AlertDialog alertDialog1 = new AlertDialog.Builder(context).
                create();
        View v1 = LayoutInflater.from(context).inflate(R.layout.dialog_choose_label,
                null, false);
        alertDialog1.setView(v1);
        // A transparent window background lets the inflated layout's own background show, and
        // outside touches do not close the dialog.
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.setCanceledOnTouchOutside(false);
        final TextView btn_confirm = (TextView) v1.findViewById(R.id.btn_confirm);
        final TextView btn_cancel = (TextView) v1.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) v1.findViewById(R.id.title);
        final LinearLayout linear_add_label = (LinearLayout) v1.findViewById(R.id.linear_add_label);

        title.setText("选择标签");

        //设置用户标签
        RecyclerView recycler_select = v1.findViewById(R.id.recycler_select);
        // getUserTags fills this new list later, and the adapter created below holds this same
        // instance, which the success callback then notifies.
        user_label_list = new ArrayList<>();
        getUserTags();
        layoutManager = new LinearLayoutManager(App.getContext());
        recycler_select.setLayoutManager(layoutManager);
        adapter = new MultipleSelectAdapter(user_label_list);
        recycler_select.setAdapter(adapter);
        recycler_select.addItemDecoration(new DividerItemDecoration(App.getContext(), DividerItemDecoration.VERTICAL));
        // Collects the chosen ids for this dialog instance, and they are sent only once at least
        // one is selected.
        ArrayList<Long> select = new ArrayList<>();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Converts each selected entry to a Long. For example, selections 3 and 7 send
                // businessId with labelIds [3, 7] and close the dialog. With nothing selected, a
                // hint shows and the dialog stays open.
                for (int i = 0; i < adapter.getSelectedItem().size(); i++) {
                    select.add(Long.valueOf(adapter.getSelectedItem().get(i)));
                    Log.e("选择标签：", "" + adapter.getSelectedItem().get(i));
                }
                if (select.size() > 0) {
                    setUserSetMerchantTags(Long.valueOf(exploreContentBean.getUserId()), select);
                    alertDialog1.dismiss();
                } else {
                    ToastUtil.showToast("请选择标签");
                }

            }
        });
        // Switches to the new-tag dialog and closes this one. addUserTags reopens a fresh chooser
        // when its request ends.
        linear_add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addLabelDialog();
                alertDialog1.dismiss();
            }
        });
        // Width and height are applied after show(), so the dialog's own window setup during show
        // does not replace them.
        alertDialog1.show();
        Window window1 = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = alertDialog1.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window1.setAttributes(lp);
    }

    /**
     * 新建标签弹窗
     */
    private void addLabelDialog() {
        // Uses the same transparent, outside-touch-proof setup as followDialog, with a text field
        // for the new tag name.
        final AlertDialog alertDialog1 = new AlertDialog.Builder(context).
                create();
        View v1 = LayoutInflater.from(context).inflate(R.layout.dialog_add_new_label,
                null, false);
        alertDialog1.setView(v1);
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.setCanceledOnTouchOutside(false);
        final TextView btn_confirm = (TextView) v1.findViewById(R.id.btn_confirm);
        final TextView btn_cancel = (TextView) v1.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) v1.findViewById(R.id.title);
        final TextView edit_input_label = (TextView) v1.findViewById(R.id.edit_input_label);
        title.setText("新建标签");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty string is rejected, so text made only of spaces is still sent as a
                // tag name and closes the dialog.
                if (!edit_input_label.getText().toString().isEmpty()) {
                    addUserTags(edit_input_label.getText().toString());
                    alertDialog1.dismiss();
                } else {
                    ToastUtil.showToast("请输入标签");
                }
            }
        });
        alertDialog1.show();
        Window window1 = alertDialog1.getWindow();
        WindowManager.LayoutParams lp = alertDialog1.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window1.setAttributes(lp);
    }


    /**
     * 获取用户的标签
     */
    @SuppressLint("CheckResult")
    private void getUserTags() {
        // Fetches the user's tags with the current token, appends each one to user_label_list,
        // then refreshes the adapter. Failures are ignored, and the chooser stays empty. On
        // success, bean.getData() must be non-null.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserTags()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UserTagBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UserTagBean bean) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            user_label_list.add(bean.getData().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 用户为商家设置标签
     */
    private void setUserSetMerchantTags(Long businessId, List<Long> labelIds) {
        // Without a token, nothing is sent and nothing is shown.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            // The shared lists are cleared so the body holds exactly businessId and labelIds,
            // matched by position.
            keyList.clear();
            valueList.clear();
            keyList.add("businessId");
            keyList.add("labelIds");
            valueList.add(businessId);
            valueList.add(labelIds);
            RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setUserSetMerchantTags(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean apiServiceBean) throws Exception {
                            // The server message is shown whatever the result code, and a failed
                            // request shows a short error message.
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showToast("设置标签失败");
                        }
                    });
        }
    }

    /**
     * 添加用户标签
     */
    private void addUserTags(String labelName) {
        // Sends the new name as a single labelName field.
        Map<String, String> map = new HashMap<>();
        map.put("labelName", labelName);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).addUserTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Both outcomes reopen the chooser so it fetches the tag list again, then
                        // show either the server message or a failure hint.
                        followDialog();
                        ToastUtil.showToast(apiServiceBean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        followDialog();
                        ToastUtil.showToast("添加标签失败");
                    }
                });
    }
}
