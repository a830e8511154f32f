/*
 * Shows a business's card: its labels, distance from the user's saved location, registration time,
 * phone and address. The business's userId comes from the fragment arguments. onCreateView first
 * reads the user's saved coordinates, then getHead fetches the profile and keeps the business's
 * coordinates, name and address. Two map widgets pass those saved values to
 * BusinessLocationMapActivity. Tapping the phone opens the dialer and, when a token exists,
 * reports the call to the server.
 */
package com.dorteto.where.fragment.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorteto.where.R;
import com.dorteto.where.activity.BusinessLocationMapActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.picture.CommonAppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BusinessCardFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView tv_label, tv_distance, tv_time, tv_business_address, tv_business_phone;
    private ImageView img_map_navigation;
    /**
     * Label names joined for display; reset at the start of each response.
     */
    private String text = "";
    private SharedPreferences sharedPreferences;
    /**
     * The user's own position, read from the "Positioning" preferences in initView.
     */
    private double latitude = 0, longitude = 0;
    /**
     * The business's position from getHead; until that succeeds these stay 0, and a map click
     * sends 0 as the destination.
     */
    private double navigationLatitude, navigationLongitude;
    private String name, navigationAddress, userId;

    public BusinessCardFragment() {
    }

    /**
     * Stores the id in the arguments bundle as well as the field, so onCreate can restore it when
     * the framework recreates the fragment through the no-argument constructor.
     */
    public BusinessCardFragment(String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);

    }

    public static BusinessCardFragment newInstance(String userId,String ids) {

        // Creates the fragment through the one-argument constructor with the given userId.
        return new BusinessCardFragment(userId);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Rereads the id from the arguments, which survive recreation.
            userId = getArguments().getString("userId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_card, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        tv_label = view.findViewById(R.id.tv_label);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_distance.setOnClickListener(this);
        tv_time = view.findViewById(R.id.tv_time);
        img_map_navigation = view.findViewById(R.id.img_map_navigation);
        img_map_navigation.setOnClickListener(this);
        tv_business_phone = view.findViewById(R.id.tv_business_phone);
        tv_business_address = view.findViewById(R.id.tv_business_address);
        tv_business_phone.setOnClickListener(this);

        //读取保存的定位经纬度
        sharedPreferences = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        // Coordinates are saved as strings and parsed here, with fixed fallback values when none
        // are saved; a non-numeric saved value makes Double.valueOf throw NumberFormatException.
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        Log.e("经纬度：", "convert: " + latitude + "    " + longitude);

    }

    private void initData() {

        // Runs after initView because the distance shown on success uses the coordinates read
        // there.
        getHead(userId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_distance) {
            // Start point (sLat/slng) is the user's saved position, end point (eLat/eLng) is the
            // business; both this widget and the navigation icon send the same extras.
            Intent intent = new Intent(getContext(), BusinessLocationMapActivity.class);
            intent.putExtra("sLat", latitude);
            intent.putExtra("slng", longitude);
            intent.putExtra("eLat", navigationLatitude);
            intent.putExtra("eLng", navigationLongitude);
            intent.putExtra("name", name);
            intent.putExtra("navigationAddress", navigationAddress);
            startActivity(intent);

        } else if (id == R.id.img_map_navigation) {

            Intent intent2 = new Intent(getContext(), BusinessLocationMapActivity.class);
            intent2.putExtra("sLat", latitude);
            intent2.putExtra("slng", longitude);
            intent2.putExtra("eLat", navigationLatitude);
            intent2.putExtra("eLng", navigationLongitude);
            intent2.putExtra("name", name);
            intent2.putExtra("navigationAddress", navigationAddress);
            startActivity(intent2);

        } else if (id == R.id.tv_business_phone) {
            // Opens the dialer with the displayed number, then records the call; Long.valueOf
            // throws NumberFormatException if userId is null or not numeric.
            callPhone(tv_business_phone.getText().toString());
            userCallPhone(Long.valueOf(userId));
        }
    }

    @SuppressLint("CheckResult")
    private void getHead(String userId) {
        // Sends the saved token, or a single space when none is saved, so the profile loads
        // without login.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ")
                .getHead(userId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean exploreContentBean) {
                        navigationAddress = exploreContentBean.getAddress();
                        navigationLatitude = exploreContentBean.getLat();
                        navigationLongitude = exploreContentBean.getLng();
                        name = exploreContentBean.getName();

                        text = "";
                        // Each label name is followed by two spaces, e.g. labels A and B give "A
                        // B  ".
                        for (int i = 0; i < exploreContentBean.getLabel().size(); i++) {
                            text = text + exploreContentBean.getLabel().get(i).getName() + "  ";
                        }
                        tv_label.setText(text);
                        // GetJuLiUtils.getDistance takes longitude before latitude for both
                        // points, the user first and then the business; "km" is appended to its
                        // result.
                        tv_distance.setText(GetJuLiUtils.getDistance(longitude,latitude,exploreContentBean.getLng(),exploreContentBean.getLat()) + "km");
                        // Registration time arrives as a stamp that is parsed to a long and
                        // formatted by StampToDate.
                        tv_time.setText(StampToDate.stampToDate(Long.valueOf(exploreContentBean.getRegisterTime())));
                        // Joining with an empty string turns the contact number into text before
                        // it is shown.
                        tv_business_phone.setText("" + exploreContentBean.getContactNumber());
                        tv_business_address.setText(exploreContentBean.getAddress());
                    }

                    // Errors are ignored, so the views keep their layout defaults and the
                    // destination coordinates stay as they were.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 拨打电话（跳转拨号界面）
     *
     * @param telPhone 电话
     */
    public void callPhone(String telPhone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * 记录拨打电话
     */
    @SuppressLint("CheckResult")
    private void userCallPhone(Long userId) {
        // The call is reported only when a token is saved; the result and any error are ignored.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                    .userCallPhone(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean pointsBean) throws Exception {


                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

    }
}
