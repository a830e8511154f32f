/*
 * Shows the signed-in user's card: name, introduction, a circle-cropped avatar, and a QR code of a
 * link that carries the user's id. Butter Knife fills the view fields in onCreate, and initData
 * starts the profile request with the uid held by CommonAppConfig. The request is composed with
 * RxHelper.observableIO2Main before a MyObserver whose success handler writes straight into the
 * bound views and keeps the QR bitmap in mBitmap. getUserHeadInfo builds the same card from a
 * different endpoint and bean, but only when a token is present.
 */
package com.dorteto.where.activity.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.bean.UserHeadInfoBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeCardActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;

    /**
     * Latest QR code image, replaced by each successful response.
     */
    private Bitmap mBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_q_r_code_card;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Enlarges the back button's touch area by 15 before the card request starts.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        getHead(CommonAppConfig.getInstance().getmUid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both the back image and the QR code are bound to this handler, but only the back image has a
     * case, so a tap on the QR code does nothing.
     */
    @OnClick({R.id.img_break, R.id.img_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
        }
    }

    private void getUserHeadInfo() {
        // A null or empty token ends the method before any request is made.
        String token = "";
        if (CommonAppConfig.getInstance().getToken() != null) {
            if (CommonAppConfig.getInstance().getToken().isEmpty()) {
                return;
            } else {
                token = CommonAppConfig.getInstance().getToken();
            }
        } else {
            return;
        }
        // The uid comes from CommonAppConfig, not from a parameter, so this always loads the
        // signed-in user.
        RetrofitUtils.getApiUrl(token).getUserHeadInfo(CommonAppConfig.getInstance().getmUid())
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UserHeadInfoBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UserHeadInfoBean bean) {
                        // Concatenating with "" shows a null field as the text null instead of
                        // throwing.
                        tvIntroduction.setText(bean.getPersonalSignature() + "");
                        tvUserName.setText(bean.getUserName() + "");
                        Glide.with(App.getContext()).load(bean.getHeadUrl()).transform(new GlideCircleTransform(App.getContext())).into(imgUserAvatar);
                        // The QR code encodes the link followed by the user id, drawn at 400 by
                        // 400 with no logo bitmap passed.
                        mBitmap = CodeUtils.createImage("https://wx.app.example/where/wx?userId=" + bean.getUserId(), 400, 400, null);
                        imgQrCode.setImageBitmap(mBitmap);
                    }

                    // A failure leaves the views as they were and shows no message.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });

    }

    private void getHead(String uid) {
        // Unlike getUserHeadInfo, a missing or empty token does not stop the request: token stays
        // a single space and the call still goes out with it.
        String token = " ";
        if (CommonAppConfig.getInstance().getToken() != null) {
            if (CommonAppConfig.getInstance().getToken().isEmpty()) {
                token = " ";
            } else {
                token = CommonAppConfig.getInstance().getToken();
            }
        }
        RetrofitUtils.getApiUrl(token).getHead(uid)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean bean) {
                        tvIntroduction.setText(bean.getIntroduction() + "");
                        tvUserName.setText(bean.getName() + "");
                        Glide.with(App.getContext()).load(bean.getHeadUrl()).transform(new GlideCircleTransform(App.getContext())).into(imgUserAvatar);
                        // Same link and size as in getUserHeadInfo, so both paths draw the same
                        // code for the same user id.
                        mBitmap = CodeUtils.createImage("https://wx.app.example/where/wx?userId=" + bean.getUserId(), 400, 400, null);
                        imgQrCode.setImageBitmap(mBitmap);
                    }

                    // On failure the views keep their layout defaults and the error message is shown.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        Toast.makeText(App.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }


}
