/*
 * Lets the user pick photos from a paged server list and returns the choice to the caller.
 * getPhoto fetches one page into arrayList, which the grid adapter shows directly. Pull-to-refresh
 * restarts at page 1 and load-more asks for the next page, with initPage and current tracking how
 * far the list reaches. Confirm copies the adapter's selected ids and urls into the result intent
 * with code 3. The back image, the back key and the prompt dialog each finish with a photoId list
 * in the intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.OnlinePhotoAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.GetPhotoBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;

public class OnlinePhotoActivity extends BaseActivity {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Shared with the adapter by reference: items are added or cleared here and then the adapter
     * is notified.
     */
    private ArrayList<GetPhotoBean.DataBean> arrayList = new ArrayList<>();
    /**
     * Filled only on confirm; the back paths check it to decide whether to ask before leaving.
     */
    private ArrayList<String> photoId = new ArrayList<>();
    private ArrayList<String> photoUrl = new ArrayList<>();

    private OnlinePhotoAdapter onlinePhotoAdapter;
    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Number of items the requested pages cover, compared with the server total to end paging;
     * e.g. after one load-more it is 20, and a total of 15 means no more data.
     */
    private int current = 10;
    /**
     * One intent is reused for every result, so extras put earlier stay on it unless overwritten.
     */
    private Intent intent = new Intent();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_photo;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);

        // Tag 1 marks a first load or refresh and tag 2 marks a load-more; onSuccess and onFailure
        // branch on it.
        getPhoto(initPage, initLimit, 1);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(gridLayoutManager);
        // The adapter gets arrayList itself, so later appends show up after notifyDataSetChanged.
        onlinePhotoAdapter = new OnlinePhotoAdapter(arrayList, this);
        recycler.setAdapter(onlinePhotoAdapter);


        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Items are dropped and the adapter notified before the request, so the grid never
                // holds stale rows while page 1 loads.
                arrayList.clear();
                onlinePhotoAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getPhoto(initPage, initLimit, 1);

            }
        });

        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page and coverage advance together, e.g. page 1 and 10 become page 2 and 20;
                // onFailure undoes both.
                initPage++;
                current = current + initLimit;
                getPhoto(initPage, initLimit, 2);
            }
        });
    }

    @OnClick({R.id.img_break, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:

                //如果上次未曾选择照片，则直接返回不执行提示弹窗
                if (photoId.isEmpty()) {
                    photoId.clear();
                    intent.putStringArrayListExtra("photoId", photoId);
                    setResult(1, intent);
                    finish();
                } else {
                    promptDialog();
                }

                break;
            case R.id.tv_confirm:

                //如果用户点击确定时没有点击选中图片，或者取消了图片选中则弹出Toast
                if (onlinePhotoAdapter.getSelectedItem().size() == 0) {
                    ToastUtil.showToast("请选择照片后在提交");
                } else {
                    for (int i = 0; i < onlinePhotoAdapter.getSelectedItem().size(); i++) {
                        Log.e("图片ID", "onViewClicked: " + onlinePhotoAdapter.getSelectedItem().get(i));
                        // Ids are appended to photoId rather than replacing it, and likewise urls
                        // to photoUrl.
                        photoId.add(onlinePhotoAdapter.getSelectedItem().get(i));
                    }
                    for (int i = 0; i < onlinePhotoAdapter.getSelectedPhoto().size(); i++) {
                        Log.e("图片地址", "onViewClicked: " + onlinePhotoAdapter.getSelectedPhoto().get(i));
                        photoUrl.add(onlinePhotoAdapter.getSelectedPhoto().get(i));
                    }
                    intent.putStringArrayListExtra("photoId", photoId);
                    intent.putStringArrayListExtra("photoUrl", photoUrl);
                    // Result code 3 with both lists marks a confirmed choice; the back image path
                    // reports code 1 when nothing was chosen.
                    setResult(3, intent);
                    finish();
                }
                break;
        }
    }

    private void getPhoto(int page, int limit, int tag) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getPhoto(page, limit).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<GetPhotoBean>(App.getContext(), false) {
            @Override
            public void onSuccess(GetPhotoBean getPhotoBean) {


                for (int i = 0; i < getPhotoBean.getData().size(); i++) {
                    // New rows are appended, so load-more extends the list while a refresh starts
                    // from the cleared list.
                    arrayList.add(getPhotoBean.getData().get(i));
                }

                // The empty view reflects the whole list, not the page, so a short last page keeps
                // it hidden.
                if (arrayList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                onlinePhotoAdapter.notifyDataSetChanged();


                if (tag == 1) {
                    smallLabel.finishRefresh();
                    // The total arrives as a string and is parsed each time, so a non-numeric
                    // total throws here. After a refresh, load-more is disabled when page 1
                    // already covers it.
                    if (current >= Integer.valueOf(getPhotoBean.getTotal())) {
                        smallLabel.finishLoadMoreWithNoMoreData();
                    }
                } else if (tag == 2) {
                    // On load-more exactly one finish call runs: no-more-data once coverage
                    // reaches the total, otherwise a plain finish.
                    if (current >= Integer.valueOf(getPhotoBean.getTotal())) {
                        smallLabel.finishLoadMoreWithNoMoreData();
                    } else if (current < Integer.valueOf(getPhotoBean.getTotal())) {
                        smallLabel.finishLoadMore();
                    }
                }

            }

            @Override
            public void onFailure(Throwable e, String msg) {
                // On failure the spinner stops and items already collected are left as they are; a
                // failed load-more steps the counters back so the same page is requested again.
                if (tag == 1) {
                    smallLabel.finishRefresh();
                } else if (tag == 2) {
                    initPage--;
                    current = current - initLimit;
                    smallLabel.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the decor view, so it depends on the layout being in
        // place when super.onCreate returns.
        ButterKnife.bind(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key reaches this branch and is consumed by returning true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Unlike the back image, which reports code 1 when nothing was chosen, the back key
        // reports 3 in that case.
        if (photoId.isEmpty()) {
            photoId.clear();
            intent.putStringArrayListExtra("photoId", photoId);
            setResult(3, intent);
            finish();
        } else {
            promptDialog();
        }
        return true;
    }

    /**
     * Asks whether to drop the chosen photos. Cancel only closes the dialog, while confirm empties
     * photoId, returns it with code 3 and finishes. A touch outside the dialog does not close it.
     */
    private void promptDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(view);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView tvConfirm = view.findViewById(R.id.btn_confirm);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvContent = view.findViewById(R.id.tv_prompt_content);

        tvTitle.setText("提示");
        tvContent.setText("是否放弃本次选择的照片？");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //click CONFIRM
                photoId.clear();
                intent.putStringArrayListExtra("photoId", photoId);
                setResult(3, intent);
                finish();
                dialog.dismiss();

            }
        });

        dialog.show();
        // The size is applied after show(), once the dialog window exists with its attributes, so
        // both dimensions wrap the prompt layout.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }
}
