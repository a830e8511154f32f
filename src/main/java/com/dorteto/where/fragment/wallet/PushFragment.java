/*
 * Sells push-service days, either as one of four fixed packages in a horizontal list or as a
 * custom day count typed by the user, then creates an order and opens a payment-method dialog.
 * onCreateView binds the views and calls initData. initData wires the list adapter and the
 * day-input watcher, and starts a wallet request. That request fills the status header, stores
 * unitPrice and appends the four package entries. The item clicks and the text watcher share two
 * pieces of state: days and the tv_money total. The buy click reads both, and when they are valid
 * it posts days to the order endpoint. The order response price, divided by 100, is passed with
 * the order id to PayMethodDialogFragment.
 */
package com.dorteto.where.fragment.wallet;

import android.content.Intent;
import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.activity.protocol.MemberServiceProtocolActivity;
import com.dorteto.where.adapter.TopUpAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.CreateOrderBean;
import com.dorteto.where.bean.TopUpBean;
import com.dorteto.where.bean.WalletInformationBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.dialog.PayMethodDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class PushFragment extends Fragment implements View.OnClickListener{
    private View view;
    private LinearLayout linerarHead;
    //几天
    private TextView tvDouNumber;
    //到期时间
    private TextView tvEndTime;
    //用户状态图标
    private ImageView imgStatus;
    private LinearLayout linerar02;
    //我已阅读《会员服务协议》
    private TextView tvProtocol;
    //支付
    private TextView tvBuy;
    //复选框
    private CheckBox checkbox;
    private RecyclerView recycler_price;

    private TopUpAdapter topUpAdapter ;
    private TextView tv_customize;
    private TextView tv_money;
    private EditText edit_input_day;

    private LinearLayout linear_7;
    private LinearLayout linear_30;
    private LinearLayout linear_180;
    private LinearLayout linear_365;
    private TextView tv_every_day_7;
    private TextView tv_every_day_30;
    private TextView tv_every_day_180;
    private TextView tv_every_day_365;
    private TextView tv_original_price_7;
    private TextView tv_original_price_30;
    private TextView tv_original_price_180;
    private TextView tv_original_price_365;
    private TextView tv_preferential_price_7;
    private TextView tv_preferential_price_30;
    private TextView tv_preferential_price_180;
    private TextView tv_preferential_price_365;


    private List<TopUpBean> topUpBeanList = new ArrayList<>();

    /**
     * Per-day price in hundredths of a yuan from the wallet response; it stays 0 until that
     * response arrives, so a custom day count typed earlier shows a total of 0.0 and buying is
     * refused.
     */
    private int unitPrice = 0;

    /**
     * 推送
     */
    public static PushFragment newInstance(String param1, String param2) {
        return new PushFragment();
    }
    public PushFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_push, container, false);
        initView();
        initData();
        return view;
    }
    private void initView() {
        linerarHead = (LinearLayout)view.findViewById(R.id.linerar_head);
        tvDouNumber = (TextView)view.findViewById(R.id.tv_dou_number);
        tvEndTime = (TextView)view.findViewById(R.id.tv_end_time);
        imgStatus = (ImageView)view.findViewById(R.id.img_status);
        linerar02 = (LinearLayout)view.findViewById(R.id.linerar_02);
        tvProtocol = (TextView)view.findViewById(R.id.tv_protocol);
        tvProtocol.setOnClickListener(this);
        tvBuy = (TextView)view.findViewById(R.id.tv_buy);
        tvBuy.setOnClickListener(this);
        checkbox = (CheckBox)view.findViewById(R.id.checkbox);
        recycler_price = (RecyclerView)view.findViewById(R.id.recycler_price);
        tv_customize = (TextView)view.findViewById(R.id.tv_customize);
        tv_money = (TextView)view.findViewById(R.id.tv_money);
        edit_input_day = (EditText)view.findViewById(R.id.edit_input_day);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_protocol://会员服务协议
                startActivity(new Intent(App.getContext(), MemberServiceProtocolActivity.class));
                break;
            case R.id.tv_buy://购买
                // Guards run in order: protocol checkbox, then a positive total in tv_money, then
                // a selected day count; days is -1 when neither a package nor a custom count is
                // chosen.
                if (!checkbox.isChecked()){
                    ToastUtil.showToast("请阅读并勾选会员服务协议");
                }else if (Double.valueOf(tv_money.getText().toString()) <= 0){
                    ToastUtil.showToast("请选择套餐或输入购买天数");
                }else {
                    if (days != -1){
                        getCreateOrder(days);
                    }
                }
                break;
        }
    }
    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_price.setLayoutManager(linearLayoutManager);
        topUpAdapter = new TopUpAdapter(getContext(), topUpBeanList);
        recycler_price.setAdapter(topUpAdapter);
        topUpAdapter.setMyItemClickListener(new TopUpAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selecting a package overrides any typed count for days and the total, but leaves
                // the typed text in place; typing again afterwards takes back over.
                topUpAdapter.setSelectPosition(position);
                topUpAdapter.notifyDataSetChanged();
                days = topUpBeanList.get(position).getDays();
                // The shown total comes from the entry's average price, not from unitPrice.
                tv_money.setText(""+topUpBeanList.get(position).getAveragePrice());
            }
        });
        getWalletInfo();

        edit_input_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typed input clears the package highlight via position -1. The total uses
                // unitPrice, e.g. unitPrice 150 and input 7 give 7 × 1.50 = 10.5. Emptying the
                // field resets days to -1 and the total to 0.
                if (editable.length() > 0) {
                    topUpAdapter.setSelectPosition(-1);
                    topUpAdapter.notifyDataSetChanged();
                    tv_money.setText(""+calculationPrice(Integer.valueOf(editable.toString()),unitPrice));
                    days = Integer.valueOf(editable.toString());
                }else {
                    days = -1;
                    tv_money.setText("0");
                }
            }
        });
    }

    private void getWalletInfo() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getWalletInfo()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<WalletInformationBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(WalletInformationBean walletInformationBean) {
                        // unitPrice is set before the package entries are built, because the
                        // custom-day watcher reads it for later totals.
                        unitPrice = Integer.valueOf(walletInformationBean.getUnitPrice());
                        tvDouNumber.setText(""+walletInformationBean.getDays());
                        // The end time is parsed as a long timestamp and formatted by StampToDate,
                        // with 到期 appended.
                        tvEndTime.setText(StampToDate.stampToDate(Long.valueOf(walletInformationBean.getEndTime()))+"到期");
                        // Shows the per-day price in yuan, e.g. unitPrice 150 gives （1天=1.5元）.
                        tv_customize.setText("（1天="+div(Integer.valueOf(walletInformationBean.getUnitPrice()),100,2)+"元）");
                        /*
                        1：使用中
                        -1：未使用
                         */
                        if (walletInformationBean.getPushStatus() == 1){
                            // Any status other than 1 or -1 leaves the icon unchanged.
                            imgStatus.setImageResource(R.mipmap.img_using);
                        }else if (walletInformationBean.getPushStatus() == -1){
                            imgStatus.setImageResource(R.mipmap.img_unused);
                        }


                        // Each entry gets its day count, a label, the total at the plain unit
                        // price, the total at the package's own per-day price, and that per-day
                        // price in yuan. For example, with unitPrice 150 and sevenPrice 120, the
                        // 7-day entry gets 10.5, 8.4 and 1.2. Only the 180 and 365 entries get
                        // true as the first flag.
                        topUpBeanList.add(new TopUpBean(false,7,"7天体验",calculationPrice(7,Integer.valueOf(walletInformationBean.getUnitPrice())),calculationPrice(7,Integer.valueOf(walletInformationBean.getSevenPrice())),div(Integer.valueOf(walletInformationBean.getSevenPrice()),100,2)));

                        topUpBeanList.add(new TopUpBean(false,30,"30天体验",calculationPrice(30,Integer.valueOf(walletInformationBean.getUnitPrice())),calculationPrice(30,Integer.valueOf(walletInformationBean.getMonthPrice())),div(Integer.valueOf(walletInformationBean.getMonthPrice()),100,2)));

                        topUpBeanList.add(new TopUpBean(true,180,"180天特惠",calculationPrice(180,Integer.valueOf(walletInformationBean.getUnitPrice())),calculationPrice(180,Integer.valueOf(walletInformationBean.getHalfYearPrice())),div(Integer.valueOf(walletInformationBean.getHalfYearPrice()),100,2)));

                        topUpBeanList.add(new TopUpBean(true,365,"365天特惠",calculationPrice(365,Integer.valueOf(walletInformationBean.getUnitPrice())),calculationPrice(365,Integer.valueOf(walletInformationBean.getYearPrice())),div(Integer.valueOf(walletInformationBean.getYearPrice()),100,2)));

                        // The adapter was built around topUpBeanList itself, so appending to the
                        // list and then notifying is enough to show the entries.
                        topUpAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    private double calculationPrice(double day,double unitPrice) {
        // Converts the per-day price to yuan at two decimals first, then multiplies by the days;
        // the product itself is not rounded.
        return day* div(unitPrice,100,2);
    }

    /**
     * 提供精确的除法运算方法div
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 精确范围
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the decimal form shown, e.g. 0.1, instead of the
        // binary double's full expansion. ROUND_HALF_UP then rounds at scale, e.g. div(2,3,2) is
        // 0.67. Dividing an integer by 100 at scale 2 is always exact.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //ROUND_HALF_UP：四舍五入
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Sends the yuan amount and the order id to the dialog as Bundle arguments, then shows it with
     * the tag payMethodDialogFragment.
     */
    private void payMethodDialogFragment(double money,Long orderId) {
        PayMethodDialogFragment payMethodDialogFragment = new PayMethodDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("price",money);
        bundle.putLong("orderId",orderId);
        payMethodDialogFragment.setArguments(bundle);
        payMethodDialogFragment.show(getFragmentManager(), "payMethodDialogFragment");

    }
    /**
     * These lists are parallel key and value lists for the order request body; getCreateOrder
     * clears them on each call so values from earlier orders do not carry over.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<Object>();
    /**
     * Day count shared by the package clicks, the text watcher and the buy guard; -1 means nothing
     * chosen.
     */
    private int days = -1;

    private void getCreateOrder(int days) {
        // The body carries one key, days; the days parameter here shadows the field.
        keyList.clear();
        valueList.clear();
        keyList.add("days");
        valueList.add(days);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList,valueList);
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getCreateOrder(requestBody)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<CreateOrderBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(CreateOrderBean createOrderBean) {
                        // The order price arrives in hundredths and is divided by 100 at two
                        // decimals, e.g. 1050 becomes 10.5, before the pay dialog opens.
                        payMethodDialogFragment(div(Double.valueOf(createOrderBean.getPrice()),100,2),createOrderBean.getOrderId());
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtil.showToast("创建订单失败");
                    }
                });
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
}
