/*
 * Lets the user choose who may see their friend-circle posts, with three checkboxes that behave as
 * a single choice: -1 for checkbox_self, 1 for checkbox_all and 2 for checkbox_my_attention.
 * initData takes the current code from the friendSwitch intent extra and checks the matching box.
 * A tap checks only that box right away and sends its code to the server. friendSwitch records the
 * code only after a code 200 answer, and the error handler uses it to restore the boxes.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SeeCircleActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.checkbox_self)
    CheckBox checkboxSelf;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.checkbox_my_attention)
    CheckBox checkboxMyAttention;

    /**
     * Last code confirmed by the server, or the intent's code until a change is confirmed; it is
     * the state the boxes fall back to on error.
     */
    private String friendSwitch;//朋友圈隐私设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_circle;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        friendSwitch = getIntent().getStringExtra("friendSwitch");
        // equals is called on the extra itself, so the caller must supply friendSwitch; an unknown
        // code leaves all three boxes unchecked.
        if (friendSwitch.equals("-1")) {
            checkboxSelf.setChecked(true);
        } else if (friendSwitch.equals("1")) {
            checkboxAll.setChecked(true);
        } else if (friendSwitch.equals("2")) {
            checkboxMyAttention.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.checkbox_all, R.id.checkbox_my_attention, R.id.checkbox_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            // Setting every box in each case keeps exactly one checked, because the tap itself may
            // have unchecked it; tapping checkbox_all, for example, sends 1.
            case R.id.checkbox_all:
                checkboxAll.setChecked(true);
                checkboxSelf.setChecked(false);
                checkboxMyAttention.setChecked(false);
                setCirclePrivacySetting("1");
                break;
            case R.id.checkbox_self:
                checkboxAll.setChecked(false);
                checkboxSelf.setChecked(true);
                checkboxMyAttention.setChecked(false);
                setCirclePrivacySetting("-1");
                break;
            case R.id.checkbox_my_attention:
                checkboxAll.setChecked(false);
                checkboxSelf.setChecked(false);
                checkboxMyAttention.setChecked(true);
                setCirclePrivacySetting("2");
                break;
        }
    }

    /**
     * 设置朋友圈隐私
     */
    private void setCirclePrivacySetting(final String type) {
        // The boxes have already changed before the server answers. On a success response the
        // server's message is shown as a toast and the choice is kept. On an error the boxes
        // return to the last setting the server accepted and a toast tells the user.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setCirclePrivacySetting(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Any code other than 200 leaves friendSwitch unchanged, while the boxes
                        // still show the tapped choice.
                        if (bean.getCode() == 200) {
                            friendSwitch = type;
                        }
                        ToastUtil.showToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // With the literal on the left, a null friendSwitch clears all boxes
                        // instead of throwing; a friendSwitch of -1 checks only checkboxSelf.
                        checkboxSelf.setChecked("-1".equals(friendSwitch));
                        checkboxAll.setChecked("1".equals(friendSwitch));
                        checkboxMyAttention.setChecked("2".equals(friendSwitch));
                        ToastUtil.showToast("设置失败");
                    }
                });
    }

}
