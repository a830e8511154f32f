/*
 * Lets the user pick a location and returns it to the caller as an activity result. There are
 * three sources: a fresh one-shot AMap fix, a saved common address, or a nearby point from the
 * server. initData reads the last stored position from preferences, loads common addresses when
 * logged in, and always loads nearby points for that position. Every pick goes through back, which
 * sets RESULT_OK and finishes. The manage toggle changes a common-address tap from returning the
 * address to opening addressDialog. That dialog's buttons call addAddress, updateAddress or
 * deleteAddress, and each success reloads the list through getCommonAddress.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeNearbyBusinessAdapter;
import com.dorteto.where.adapter.MyAddressAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.base.BaseBean2;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ByPointBean;
import com.dorteto.where.bean.CommonAddressBean;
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
 * 选择位置（请求码 10）：重新定位、常用地址或附近地点。
 * 返回字符串 latitude、longitude、address，调用方不判空，三个都要带。
 */
public class PositionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private TextView tvEdit;
    private TextView tvLocation;
    private TextView tvAddAddress;
    private RecyclerView recyclerAddress;
    private RecyclerView recyclerPoint;

    private MyAddressAdapter myAddressAdapter;
    /**
     * The adapter holds this instance, so refreshes clear and refill it in place. pointList below
     * follows the same rule for the nearby adapter.
     */
    private List<CommonAddressBean> addressList = new ArrayList<>();
    private HomeNearbyBusinessAdapter pointAdapter;
    private List<ByPointBean> pointList = new ArrayList<>();

    /**
     * The stored position read from preferences. It is used for the nearby query and as the
     * coordinates of a newly added common address.
     */
    private double latitude;
    private double longitude;
    //管理模式下点常用地址是修改/删除，否则是选中返回
    private boolean isEdit = false;
    /**
     * Parallel lists used by addAddress: the key at index i names the value at index i. Both are
     * cleared before each request.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    /**
     * Created on each tap of the locate button and released in onDestroy. It stays null until the
     * first tap.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_position;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        tvEdit = findViewById(R.id.tv_edit);
        tvLocation = findViewById(R.id.tv_location);
        tvAddAddress = findViewById(R.id.tv_add_address);
        recyclerAddress = findViewById(R.id.recycler_address);
        recyclerPoint = findViewById(R.id.recycler_point);
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        // Stored as strings, so a non-numeric stored value makes Double.valueOf throw. The
        // defaults apply only when nothing has been saved.
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));

        //常用地址
        recyclerAddress.setLayoutManager(new LinearLayoutManager(this));
        myAddressAdapter = new MyAddressAdapter(R.layout.item_my_address, addressList);
        recyclerAddress.setAdapter(myAddressAdapter);
        myAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the address row view count; other child views are ignored.
                if (view.getId() == R.id.linear_address) {
                    CommonAddressBean bean = addressList.get(position);
                    if (isEdit) {
                        addressDialog(bean);
                    } else {
                        // Coordinates become strings by concatenation, so 30.5 gives "30.5",
                        // because back returns string extras.
                        back(bean.getLat() + "", bean.getLng() + "", bean.getAddressName());
                    }
                }
            }
        });

        //附近地点
        recyclerPoint.setLayoutManager(new LinearLayoutManager(this));
        pointAdapter = new HomeNearbyBusinessAdapter(R.layout.item_home_nearby_business, pointList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        pointAdapter.setEmptyView(emptyView);
        recyclerPoint.setAdapter(pointAdapter);
        pointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ByPointBean bean = pointList.get(position);
                // A nearby point returns its name as the address.
                back(bean.getLat() + "", bean.getLng() + "", bean.getName());
            }
        });

        // Common addresses need a token, so logged-out users see only nearby points. The nearby
        // query runs either way.
        if (isLogin()) {
            getCommonAddress();
        }
        getByPoint(latitude + "", longitude + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_edit:
                // Both manage and add require a token because they lead to server changes to the
                // user's saved addresses.
                if (!isLogin()) {
                    LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                    return;
                }
                // The label names what the next tap does: "完成" while editing, "管理" otherwise.
                isEdit = !isEdit;
                tvEdit.setText(isEdit ? "完成" : "管理");
                break;
            case R.id.tv_location:
                getPositioning();
                break;
            case R.id.tv_add_address:
                if (!isLogin()) {
                    LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                    return;
                }
                addressDialog(null);
                break;
        }
    }

    /**
     * A null token and an empty token both count as logged out.
     */
    private boolean isLogin() {
        return CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty();
    }

    /**
     * 把选中的位置交回去
     */
    private void back(String lat, String lng, String address) {
        Intent intent = new Intent();
        intent.putExtra("latitude", lat);
        intent.putExtra("longitude", lng);
        // A null address is sent as an empty string, so the caller always receives all three
        // extras.
        intent.putExtra("address", address == null ? "" : address);
        // setResult comes before finish so the result is set when the activity closes.
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 添加（bean 为 null，位置取当前点）或修改/删除常用地址
     */
    private void addressDialog(final CommonAddressBean bean) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_common_address, null, false);
        mDialog.setView(view);
        TextView tvTitle = view.findViewById(R.id.title);
        final EditText editRemark = view.findViewById(R.id.edit_address_remark);
        final EditText editName = view.findViewById(R.id.edit_address_name);
        TextView btnDelete = view.findViewById(R.id.btn_delete);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        // In add mode the delete button is hidden, so the delete listener below only runs with a
        // non-null bean.
        if (bean == null) {
            tvTitle.setText("添加常用地址");
            btnDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setText("修改常用地址");
            editRemark.setText(bean.getAddressRemark());
            editName.setText(bean.getAddressName());
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is sent. The outcome arrives later as
                // a toast and a reload.
                deleteAddress(bean.getId());
                mDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editName.getText().toString();
                String remark = editRemark.getText().toString();
                // An empty name blocks saving, but the remark may be empty.
                if (name.isEmpty()) {
                    ToastUtil.showToast("请输入地址");
                    return;
                }
                if (bean == null) {
                    // A new address takes the stored position read in initData, not a freshly
                    // located one.
                    addAddress(name, remark, longitude, latitude);
                } else {
                    // Editing keeps the address's saved coordinates; only the name and remark
                    // change.
                    updateAddress(bean.getId(), name, bean.getLng(), bean.getLat(), remark);
                }
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 定位一次，成功后直接返回当前位置
     */
    private void getPositioning() {
        // A new client is built for each call. On the first successful fix the listener returns
        // through back, which finishes the activity.
        mLocationClient = new AMapLocationClient(App.getContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // An error code of 0 is the success branch. Any other code is logged with its
                    // info and shown as a toast, and the screen stays open.
                    if (aMapLocation.getErrorCode() == 0) {
                        // The POI name may be null, in which case back sends an empty address.
                        back(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "", aMapLocation.getPoiName());
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        ToastUtil.showToast("定位失败");
                    }
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);      //设置只定位一次
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client held in the field, if one was created, then clears the
        // field so it is not released twice.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 查询常用地址
     */
    private void getCommonAddress() {
        // The token is passed without a check, so callers must be logged in. The callers are
        // initData after isLogin and the success paths of add, update and delete, which are
        // reached only through login-checked buttons.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getCommonAddress()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<CommonAddressBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<CommonAddressBean> list) {
                        // Reloads replace the whole list, so an add, edit or delete shows up after
                        // this call.
                        addressList.clear();
                        addressList.addAll(list);
                        myAddressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 附近地点
     */
    private void getByPoint(String lat, String lng) {
        // Logged-out users send a single-space token, so nearby points load without login.
        RetrofitUtils.getApiUrl(isLogin() ? CommonAppConfig.getInstance().getToken() : " ").getByPoint(lat, lng)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<ByPointBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<ByPointBean> list) {
                        pointList.clear();
                        pointList.addAll(list);
                        pointAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 保存常用地址
     */
    private void addAddress(String addressName, String addressRemark, double lng, double lat) {
        // Both lists are cleared first so values from an earlier call are not sent again.
        keyList.clear();
        valueList.clear();
        // Keys and values are added in the same order. For example, name "Home" and remark "" give
        // the pairs addressName→"Home", addressRemark→"", then lng and lat as numbers.
        keyList.add("addressName");
        keyList.add("addressRemark");
        keyList.add("lng");
        keyList.add("lat");
        valueList.add(addressName);
        valueList.add(addressRemark);
        valueList.add(lng);
        valueList.add(lat);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).addAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Success is judged by a code of 200. Any other code shows the server's
                        // message and leaves the list unchanged.
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast("添加成功");
                            // The list is reloaded from the server rather than updated locally, so
                            // it shows what the server saved.
                            getCommonAddress();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // This branch handles exceptions from the request itself, such as no
                        // network, not refusals carried in the response code.
                        ToastUtil.showToast("添加失败，请检查网络");
                    }
                });
    }

    /**
     * 修改常用地址
     */
    private void updateAddress(int id, String addressName, double lng, double lat, String addressRemark) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).updateAddress(id, addressName, lng, lat, addressRemark)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<CommonAddressBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(CommonAddressBean commonAddressBean) {
                        ToastUtil.showToast("修改成功");
                        getCommonAddress();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Shows the message MyObserver hands over on failure.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * 删除常用地址
     */
    private void deleteAddress(int id) {
        // This uses plain consumers, so the code check and both toasts are handled here rather
        // than by MyObserver.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean2>() {
                    @Override
                    public void accept(BaseBean2 bean) throws Exception {
                        // A code of 200 reloads the list; any other code shows the server's
                        // message and leaves the list as it was.
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast("删除成功");
                            getCommonAddress();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("删除失败，请检查网络");
                    }
                });
    }
}
