/*
 * Shows the user's 乐豆 balance and lets them trade a typed number of days for beans through a
 * confirmation dialog. onCreateView inflates the layout, binds the views, then starts a wallet
 * request. When that request succeeds, it fills the balance and ratio labels and stores the
 * per-day bean price in price. The exchange click uses price to compute the bean cost, then passes
 * phone number, title, cost and day count to ExchangeDialogFragment. The other two clickable views
 * open the bean explanation screen and the exchange history screen.
 */
package com.dorteto.where.fragment.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorteto.where.R;
import com.dorteto.where.activity.my.AboutHappyBeanActivity;
import com.dorteto.where.activity.my.ExchangeDetailsActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.ExchangBean;
import com.dorteto.where.bean.WalletInformationBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.dialog.ExchangeDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

public class DoudouFragment extends Fragment implements View.OnClickListener{
    private View view;
    private ImageView img_prompt;
    //乐豆
    private TextView tv_dou_number;
    //兑换
    private TextView tv_conversion;
    private LinearLayout linerar_detail;
    private EditText edit_conversion_number;
    /**
     * Beans charged per day, parsed from the wallet response; it stays null until a request
     * succeeds, and the exchange click treats null as not loaded yet.
     */
    private Integer price;
    private ExchangBean exchangBean;
    private TextView tv_conversion_ratio;
    /**
     * 乐豆——兑换
     */
    public DoudouFragment() {
        // Required empty public constructor
    }
    public static DoudouFragment newInstance(String param1, String param2) {
        return new DoudouFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_doudou, container,false);
       // initView must run before initData, because initData writes to tv_dou_number and the
       // wallet callback writes to the bound labels.
       initView();
       initData();
        return view;
    }
    private void initView() {
        img_prompt = (ImageView)view.findViewById(R.id.img_prompt);
        img_prompt.setOnClickListener(this);
        tv_dou_number = (TextView)view.findViewById(R.id.tv_dou_number);
        tv_conversion = (TextView)view.findViewById(R.id.tv_conversion);
        tv_conversion.setOnClickListener(this);
        linerar_detail = (LinearLayout)view.findViewById(R.id.linerar_detail);
        linerar_detail.setOnClickListener(this);
        edit_conversion_number = (EditText)view.findViewById(R.id.edit_conversion_number);
        tv_conversion_ratio = (TextView)view.findViewById(R.id.tv_conversion_ratio);
    }
    private void initData() {
        // This placeholder balance stays visible only until the wallet response replaces it in
        // onSuccess.
        tv_dou_number.setText("1000");
        getWalletInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_prompt://乐豆说明
                startActivity(new Intent(getContext(), AboutHappyBeanActivity.class));
                break;
            case R.id.tv_conversion://兑换
                // The checks run in order: an empty day count is rejected first, then a missing
                // price, and that branch also refires the wallet request so a later tap can go
                // through.
                if (edit_conversion_number.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入兑换天数");
                }else if (price == null){
                    ToastUtil.showToast("正在获取乐豆信息，请稍后再试");
                    getWalletInfo();
                }else {
                    // The cost is price times days, e.g. price 10 and input 3 give the title
                    // 30积分兑3天推送 and douNumber 30.
                    String title = price*Integer.valueOf(edit_conversion_number.getText().toString())+"积分兑"+edit_conversion_number.getText().toString()+"天推送";
                    String douNumber = price*Integer.valueOf(edit_conversion_number.getText().toString())+"";
                    exchangeDialogFragment(CommonAppConfig.getInstance().getmMobile(),title,douNumber,edit_conversion_number.getText().toString());
                }
                break;
            case R.id.linerar_detail://兑换记录
                startActivity(new Intent(getContext(), ExchangeDetailsActivity.class));
                break;
        }
    }
    /**
     * Puts the four values into the Bundle as strings under fixed keys, then shows the dialog with
     * the tag exchangeDialogFragment.
     */
    private void exchangeDialogFragment(String phoneNumber,String title,String douNumber,String day) {
        ExchangeDialogFragment exchangedialogfragment = new ExchangeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber",phoneNumber);
        bundle.putString("title",title);
        bundle.putString("douNumber",douNumber);
        bundle.putString("day",day);
        exchangedialogfragment.setArguments(bundle);
        exchangedialogfragment.show(getFragmentManager(), "exchangeDialogFragment");
    }
    private void getWalletInfo() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getWalletInfo()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<WalletInformationBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(WalletInformationBean walletInformationBean) {
                        // Updates the balance and the ratio label, then parses leDouPrice into
                        // price, which unlocks the exchange branch of onClick.
                        tv_dou_number.setText(walletInformationBean.getLeDou()+"");
                        tv_conversion_ratio.setText("（1天 = "+walletInformationBean.getLeDouPrice()+"乐豆)");
                        price = Integer.valueOf(walletInformationBean.getLeDouPrice());
                    }

                    // Failures are dropped silently, so price stays null and the next exchange tap
                    // retries the request.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {}
                });
    }
}
