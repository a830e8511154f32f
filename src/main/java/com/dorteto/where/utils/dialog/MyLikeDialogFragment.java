/*
 * Shows a bottom sheet for a liked post, identified by the talkingId and userId arguments, with
 * rows to share, unlike, report and cancel. The unlike row sends a loving value of -1 through
 * setFollowDynamic, and the server reply decides whether the sheet closes. The share, report and
 * cancel rows act and close the sheet at once. keyList and valueList are reused to build each
 * request body.
 */
package com.dorteto.where.utils.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorteto.where.R;
import com.dorteto.where.activity.ReportActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MyLikeDialogFragment extends AbsDialogFragment {
    private LinearLayout linerar_cancel_like, linerar_share_my_like, linerar_report_my_like, linerar_cancel;
    /**
     * Keys and values paired by position for the JSON body, cleared at the start of every request.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_like;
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
        // Makes the sheet full width and as tall as its content, at the bottom of the screen with
        // the slide-up animation.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be present, because the click handlers read talkingId and userId from
        // this bundle when tapped.
        Bundle bundle = getArguments();
        bundle.getString("talkingId");
        bundle.getString("userId");
        linerar_cancel_like = (LinearLayout) findViewById(R.id.linerar_cancel_like);
        linerar_share_my_like = (LinearLayout) findViewById(R.id.linerar_share_my_like);
        linerar_report_my_like = (LinearLayout) findViewById(R.id.linerar_report_my_like);
        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);

        linerar_share_my_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share dialog with an empty argument bundle before this sheet closes.
                showShareDialogFragment();
                dismiss();
            }
        });
        linerar_cancel_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet stays open here, and setFollowDynamic closes it only after the server
                // confirms the change.
                setFollowDynamic(bundle.getString("talkingId"), -1);
            }
        });
        linerar_report_my_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ReportActivity.class);
                // userId must parse as a decimal long, or Long.valueOf throws before the report
                // screen opens.
                intent.putExtra("BusinessUserId", Long.valueOf(bundle.getString("userId")));
                startActivity(intent);
                dismiss();
            }
        });
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialogFragment() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        shareDialogFragment.setArguments(args);        //显示ShareDialogFragment对话框
        shareDialogFragment.show(getFragmentManager(), "ShareDialogFragment");
    }

    /**
     * 关注动态
     */
    private void setFollowDynamic(String talkingId, int loving) {
        // Clearing first keeps the body to exactly two pairs: talkingId with the id, and loving
        // with the value, for example -1 from the unlike row.
        keyList.clear();
        valueList.clear();
        keyList.add("talkingId");
        keyList.add("loving");
        valueList.add(talkingId);
        valueList.add(loving);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setFollowDynamic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Only code 200 counts as success, and any other code shows the server
                        // message. A value of 1 only shows a toast, while -1 also closes the
                        // sheet. Network errors show a toast and leave the sheet open.
                        if (apiServiceBean.getCode() == 200) {
                            if (loving == 1)
                                ToastUtil.showToast("点赞成功");
                            else if (loving == -1) {
                                ToastUtil.showToast("取消成功");
                                dismiss();
                            }
                        } else {
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

}
