/*
 * Loads a merchant's home page once, when the view is created, and shows its detail entries in a
 * list and its introduction in a title text. The merchant id travels through the fragment
 * arguments. onCreateView binds the views, then initData attaches the adapter to the shared list
 * and calls getBusinessHome. A successful reply appends the details and labels and refreshes the
 * adapter; a failed one leaves the list empty.
 */
package com.dorteto.where.fragment.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeDetailsAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.ArrayList;

public class HomepageFragment extends Fragment {
    private View view;
    private RecyclerView recycler_home_details;
    private HomeDetailsAdapter homeDetailsAdapter;
    /**
     * Shared with the adapter, which displays whatever getBusinessHome appends here;
     * listBeanArrayList receives the label entries.
     */
    private ArrayList<BusinessHomeBean.DataBean.DetailListBean> list = new ArrayList<>();
    private ArrayList<BusinessHomeBean.DataBean.LabelListBean> listBeanArrayList = new ArrayList<>();
    private String userId;
    private TextView tv_title;

    public HomepageFragment() {
    }

    /**
     * The id is also stored in the arguments so that onCreate can restore it after the system
     * recreates the fragment with the no-arg constructor.
     */
    public HomepageFragment(String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    public static HomepageFragment newInstance(String param1, String param2) {
        return new HomepageFragment(param1);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the arguments are the only place userId can come from.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_homepage, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        recycler_home_details = view.findViewById(R.id.recycler_home_details);
    }


    @SuppressLint("WrongConstant")
    private void initData() {
        //线性动新闻列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 RecyclerView 布局方向（0：Horizontal 、1：Vertical）
        recycler_home_details.setLayoutManager(layoutManager); // 设置布局
        homeDetailsAdapter = new HomeDetailsAdapter(R.layout.item_home_details, list, getActivity());
        View emptyView = LayoutInflater.from(App.getContext()).inflate(R.layout.empty_view, null, false);
        homeDetailsAdapter.setEmptyView(emptyView);
        recycler_home_details.setAdapter(homeDetailsAdapter);
        getBusinessHome(userId);
    }

    private void getBusinessHome(String userId) {
        // With no token, a single space is passed instead.
        String token = CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ? CommonAppConfig.getInstance().getToken() : " ";
        // userId must be numeric: Long.valueOf throws on null or non-numeric text, and that
        // happens here, outside the try block below.
        RetrofitUtils.getApiUrl(token).getBusinessHome(Long.valueOf(userId)).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<BusinessHomeBean>(App.getContext(), false) {
            @Override
            public void onSuccess(BusinessHomeBean bean) {
                // Any exception while reading the reply, such as a null detail or label list, is
                // swallowed; if it occurs before the notify call, the adapter is not refreshed.
                try {
                    for (int i = 0; i < bean.getData().getDetailList().size(); i++) {
                        list.add(bean.getData().getDetailList().get(i));
                        // The title is set inside the loop, so it is set only when detailList is
                        // non-empty, with the same value on each pass.
                        tv_title.setText(bean.getData().getBusinessIntroduction());
                    }
                    for (int i = 0; i < bean.getData().getLabelList().size(); i++) {
                        listBeanArrayList.add(bean.getData().getLabelList().get(i));
                    }
                    // One notify after both loops redraws all appended details together.
                    homeDetailsAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            // Failures are ignored; the list stays empty and the adapter's empty view is shown.
            @Override
            public void onFailure(Throwable e, String errorMsg) {

            }
        });
    }


}
