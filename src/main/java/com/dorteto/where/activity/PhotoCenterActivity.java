/*
 * Lists nearby businesses that want photos and sends a logged-in user to take one for the chosen
 * business. The user's position comes from the "Positioning" preferences. It is used for the query
 * and is passed on together with the chosen business's own coordinates. A row tap and a tap on the
 * row's checkbox both lead to helpPhoto, which checks for a token before starting
 * HelpPhotoActivity. beanList is the one list the adapter shows, and the query refills it in
 * place.
 */
package com.dorteto.where.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.PhotoSelectAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.HelpBusinessPhotoBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照（底栏第 3 个）：我附近需要照片的商家，选一家去助力拍照
 */
public class PhotoCenterActivity extends BaseActivity {

    private ImageView imgBreak;
    private RecyclerView recycler;

    private PhotoSelectAdapter photoSelectAdapter;
    /**
     * The adapter shows this instance by reference, so refreshes clear and refill it rather than
     * replace it.
     */
    private List<HelpBusinessPhotoBean> beanList = new ArrayList<>();
    /**
     * Filled in initData from preferences. It is reused both for the query and as the user's own
     * position passed to HelpPhotoActivity.
     */
    private double latitude;
    private double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_center;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        recycler = findViewById(R.id.recycler);
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // The back handler is set here, so it works as soon as the views are found.
        imgBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // 启动页/首页定位后存下的位置
        SharedPreferences sharedPreferences = getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        // Values are stored as strings and parsed here, so a stored text that is not a number
        // makes Double.valueOf throw NumberFormatException. The second argument is a fixed default
        // used only when no value has been saved.
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));

        recycler.setLayoutManager(new LinearLayoutManager(this));
        photoSelectAdapter = new PhotoSelectAdapter(R.layout.item_photo_select, beanList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        photoSelectAdapter.setEmptyView(emptyView);
        recycler.setAdapter(photoSelectAdapter);
        photoSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                helpPhoto(position);
            }
        });
        // Of the child views the adapter reports, only the checkbox id is acted on. It leads to
        // the same step as tapping the row.
        photoSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.checkbox) {
                    helpPhoto(position);
                }
            }
        });
        // The argument order is longitude then latitude, matching getHelpBusinessPhoto's
        // parameters.
        getHelpBusinessPhoto(longitude, latitude);
    }

    /**
     * 去给这家商家拍照，上传需要登录
     */
    private void helpPhoto(int position) {
        // A logged-out user gets the login dialog and nothing is started. A null token and an
        // empty token are treated the same.
        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
            return;
        }
        // The position indexes beanList directly because the adapter shows that same list.
        HelpBusinessPhotoBean bean = beanList.get(position);
        Intent intent = new Intent(this, HelpPhotoActivity.class);
        // The user id goes out as a Long extra. Two coordinate pairs follow: the user's position
        // under latitude and longitude, and the business's under businessLatitude and
        // businessLongitude.
        intent.putExtra("businessUserId", Long.valueOf(bean.getUserId()));
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("businessLatitude", bean.getLat());
        intent.putExtra("businessLongitude", bean.getLng());
        startActivity(intent);
    }

    /**
     * 附近需要照片的商家
     */
    private void getHelpBusinessPhoto(double lng, double lat) {
        // When logged out, the token slot gets a single space, so the list loads without login.
        // Only helpPhoto requires a real token.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ").getHelpBusinessPhoto(lng, lat)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<HelpBusinessPhotoBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<HelpBusinessPhotoBean> list) {
                        // Clearing first replaces the old rows rather than appending. The toast
                        // fires only for an empty result, while the empty view covers what the
                        // screen shows.
                        beanList.clear();
                        beanList.addAll(list);
                        photoSelectAdapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            ToastUtil.showToast("附近暂时没有需要拍照的商家");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
