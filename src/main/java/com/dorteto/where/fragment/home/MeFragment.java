/*
 * Shows the signed-in account's profile header (name, intro, fan, follow and like counts, avatar
 * and background) and a menu of rows that open other screens. onCreateView binds every view and
 * routes its clicks to the single onClick, then loads header data from the server and sets which
 * rows are visible from the stored account type. The header is fetched again in onResume and
 * whenever a broadcast with the registered action arrives. The fields personalSignature, name and
 * userId are filled only by that fetch, and the edit screen, share dialog and business-home screen
 * read them. Almost every click first checks for a stored token and shows a login prompt when
 * there is none.
 */
package com.dorteto.where.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorteto.where.R;
import com.dorteto.where.activity.BrowsingHistoryActivity;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.MessageCenterActivity;
import com.dorteto.where.activity.MyHomeActivity;
import com.dorteto.where.activity.certification.CertificationDuringActivity;
import com.dorteto.where.activity.certification.CertificationFailureActivity;
import com.dorteto.where.activity.certification.CertificationSuccessActivity;
import com.dorteto.where.activity.legalize.LegalizeStyleActivity;
import com.dorteto.where.activity.login.LoginActivity;
import com.dorteto.where.activity.my.BusinessInformationActivity;
import com.dorteto.where.activity.my.EditIntroductionActivity;
import com.dorteto.where.activity.my.HelpActivity;
import com.dorteto.where.activity.my.MyDataActivity;
import com.dorteto.where.activity.my.MyDynamicActivity;
import com.dorteto.where.activity.my.MyWalletActivity;
import com.dorteto.where.activity.my.QRCodeCardActivity;
import com.dorteto.where.activity.my.SettingActivity;
import com.dorteto.where.activity.protocol.BusinessSettleInProtocolActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.CertificationInformationBean;
import com.dorteto.where.bean.UserHeadInfoBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.GlideEngine;
import com.dorteto.where.utils.GlideRoundTransform;
import com.dorteto.where.utils.dialog.ShareDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;

/**
 * Implementing View.OnClickListener lets one onClick serve every clickable row, which it tells
 * apart by view id.
 */
public class MeFragment extends Fragment implements View.OnClickListener {

    /**
     * Account type that selects the reduced user menu in refresh; any other non-null type gets the
     * business menu.
     */
    private static final String USER = "1";
    private static final String BUSINESS = "2";
    /**
     * Root of the inflated layout; initView looks up every child view from it, so it must be set
     * before initView runs.
     */
    private View view;
    private LinearLayout linerarNames, linerarAttention;
    private RelativeLayout relativeScan, relativeSettled, relativeRecording, relativeWallet;
    private RelativeLayout relativeMyHome, relativeMyDynamic;
    private RelativeLayout relativeSetting, relativeShareDd, relativeContribution;
    private RelativeLayout relativeAnalyzeData, relativeAvatar, relative_my_code,
            relative_certification, relative_msg, relative_business_information;
    private ImageView imgSex, imgUserAvatar, imgAttentionStatus, img_introduction, img_background;
    private TextView tvAttentionStatus, tvFsNumber, tvAttentionNumber, tvLikeNumber, tvBusinessName, tvIntroduction;
    private View view_01;
    private RelativeLayout relative_business_home;
    /**
     * Request code sent with the QR scanner launch.
     */
    private static final int REQUEST_CODE = 2;
    /**
     * Last avatar picks, passed to selectionMedia so the picker opens with them preselected;
     * onActivityResult replaces it when request code 5 returns OK.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Same role as selectList but for the background picker, which uses request code 6.
     */
    public ArrayList<LocalMedia> selectList1 = new ArrayList<>();
    /**
     * Registered in onCreateView and unregistered in onDestroyView; null means no receiver is
     * currently registered.
     */
    private MyReceiver receiver;
    /**
     * Filled by getUserHeadInfo on success; stays "" until then, so the edit screen and share
     * dialog get an empty signature before the first load.
     */
    private String personalSignature = "";
    private String name = "";
    /**
     * Null until the first successful header fetch, so the share dialog and business home intent
     * carry null before then.
     */
    private String userId;

    public MeFragment() {
        // Required empty public constructor
    }

    public static MeFragment newInstance(String param1, String param2) {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initView must run before initData, because refresh changes the visibility of the row fields
     * that initView assigns and the fetch callback writes into the TextViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_me, container, false);

        initView();
        initData();

        // The receiver is tied to the view's life: each view creation registers a fresh one, and
        // onDestroyView removes it, so there are no duplicate receivers after the view is
        // recreated.
        receiver = new MyReceiver();
        getActivity().registerReceiver(receiver, new IntentFilter("com.dorteto.where.mainactivity"));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset below keep unregisterReceiver from being called twice;
        // Android throws IllegalArgumentException for a receiver that is not registered.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    //初始化页面
    private void initView() {
        // Looks up each header view and menu row; every row that reacts to taps gets this fragment
        // as its listener, so adding a row needs both a listener here and a branch in onClick.
        relativeAvatar = view.findViewById(R.id.relative_avatar);
        relativeAvatar.setOnClickListener(this);
        imgUserAvatar = view.findViewById(R.id.img_user_avatar);
        imgUserAvatar.setOnClickListener(this);
        linerarAttention = view.findViewById(R.id.linerar_attention);
        tvFsNumber = view.findViewById(R.id.tv_fs_number);
        tvAttentionNumber = view.findViewById(R.id.tv_attention_number);
        tvLikeNumber = view.findViewById(R.id.tv_like_number);
        tvAttentionStatus = view.findViewById(R.id.tv_attention_status);
        imgAttentionStatus = view.findViewById(R.id.img_attention_status);
        linerarNames = view.findViewById(R.id.linerar_names);
        tvBusinessName = view.findViewById(R.id.tv_business_name);
        tvBusinessName.setOnClickListener(this);
        imgSex = view.findViewById(R.id.img_sex);
        tvIntroduction = view.findViewById(R.id.tv_introduction);

        relativeScan = view.findViewById(R.id.relative_scan);
        relativeScan.setOnClickListener(this);

        relativeContribution = view.findViewById(R.id.relative_contribution);
        relativeContribution.setOnClickListener(this);
        relativeWallet = view.findViewById(R.id.relative_wallet);
        relativeWallet.setOnClickListener(this);
        relativeShareDd = view.findViewById(R.id.relative_share_dd);
        relativeShareDd.setOnClickListener(this);
        relativeRecording = view.findViewById(R.id.relative_recording);
        relativeRecording.setOnClickListener(this);
        relativeSetting = view.findViewById(R.id.relative_setting);
        relativeSetting.setOnClickListener(this);
        relativeMyHome = view.findViewById(R.id.relative_my_home);
        relativeMyHome.setOnClickListener(this);
        relativeMyDynamic = view.findViewById(R.id.relative_my_dynamic);
        relativeMyDynamic.setOnClickListener(this);
        relativeAnalyzeData = view.findViewById(R.id.relative_analyze_data);
        relativeAnalyzeData.setOnClickListener(this);
        relativeSettled = view.findViewById(R.id.relative_settled);
        relativeSettled.setOnClickListener(this);
        relative_my_code = view.findViewById(R.id.relative_my_code);
        relative_my_code.setOnClickListener(this);
        img_introduction = view.findViewById(R.id.img_introduction);
        img_introduction.setOnClickListener(this);
        relative_certification = view.findViewById(R.id.relative_certification);
        relative_certification.setOnClickListener(this);
        img_background = view.findViewById(R.id.img_background);
        img_background.setOnClickListener(this);
        relative_msg = view.findViewById(R.id.relative_msg);
        relative_msg.setOnClickListener(this);
        relative_business_information = view.findViewById(R.id.relative_business_information);
        relative_business_information.setOnClickListener(this);
        view_01 = view.findViewById(R.id.view_01);
        relative_business_home = view.findViewById(R.id.relative_business_home);
        relative_business_home.setOnClickListener(this);

    }

    /**
     * The header request is asynchronous, so refresh sets row visibility from the stored account
     * type at once, before any server reply.
     */
    private void initData() {
        getUserHeadInfo();
        refresh();
    }


    @Override
    public void onClick(View v) {
        // Branches below compare this id against layout ids, so a view that is not given this
        // listener in initView never reaches them.
        int id = v.getId();

//        登录
        Log.e("getToken", "onClick: hasToken=" + (CommonAppConfig.getInstance().getToken() != null
                && !CommonAppConfig.getInstance().getToken().isEmpty()));
        // The name label holds the literal login/register placeholder until getUserHeadInfo writes
        // the real user name. This check comes before the token check, so a logged-out user
        // tapping the name goes straight to login instead of getting the prompt dialog.
        if (id == R.id.tv_business_name && tvBusinessName.getText().equals("登录/注册")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        // Every other action needs a non-null, non-empty token; without one, any tap on a row
        // shows the login dialog instead.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            if (id == R.id.relative_scan) {
//                扫一扫
                int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                // With camera permission the scanner starts for a result under REQUEST_CODE.
                // Without it, the permission is requested through the activity with request code
                // 3, and the scanner is not started in that branch.
                if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                    //跳转到扫描二维码页面
                    Intent intent1 = new Intent(getContext(), CaptureActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE);
                } else {
                    //有权限没有通过，需要申请
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
                }
            } else if (id == R.id.relative_contribution) {
//                帮助与反馈
                startActivity(new Intent(getContext(), HelpActivity.class));
            } else if (id == R.id.relative_wallet) {
//                我的钱包
                startActivity(new Intent(getContext(), MyWalletActivity.class));
            } else if (id == R.id.relative_share_dd) {
//                分享
                showShareDialogFragment();
            } else if (id == R.id.relative_recording) {
//                浏览记录
                startActivity(new Intent(getContext(), BrowsingHistoryActivity.class));
            } else if (id == R.id.relative_setting) {
//                设置
                startActivity(new Intent(getContext(), SettingActivity.class));
            } else if (id == R.id.relative_my_home) {
//                我的主页
                startActivity(new Intent(getContext(), MyHomeActivity.class));
            } else if (id == R.id.relative_my_dynamic) {
//                我的动态
                startActivity(new Intent(getContext(), MyDynamicActivity.class));
            } else if (id == R.id.relative_analyze_data) {
//                查看数据
                startActivity(new Intent(getContext(), MyDataActivity.class));
            } else if (id == R.id.relative_settled) {
//                商家入住
                startActivity(new Intent(getContext(), BusinessSettleInProtocolActivity.class));
            } else if (id == R.id.relative_my_code) {
//                我的名片
                startActivity(new Intent(getContext(), QRCodeCardActivity.class));
            } else if (id == R.id.img_introduction) {
//                修改简介
                Intent intent = new Intent(getContext(), EditIntroductionActivity.class);
                // Sends the signature stored by the last header fetch, so the edit screen opens
                // with the current text, or "" if nothing has loaded yet.
                intent.putExtra("personalSignature", personalSignature);
                startActivity(intent);
            } else if (id == R.id.relative_certification) {
//                实名认证
                getCertificationInformation();
            } else if (id == R.id.img_background) {
//                修改背景图
                setBackground();
            } else if (id == R.id.relative_msg) {
//                消息中心
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
            } else if (id == R.id.img_user_avatar) {
//                设置头像
                setAvatar();
            } else if (id == R.id.relative_business_information) {
//                我的商家信息
                startActivity(new Intent(getContext(), BusinessInformationActivity.class));
            } else if (id == R.id.relative_avatar) {

            } else if (id == R.id.relative_business_home) {
//                商家主页
                Intent intent = new Intent(getContext(), BusinessHomeActivity2.class);
                // userId comes from the last header fetch; the business home screen receives it
                // under the key BusinessUserId.
                intent.putExtra("BusinessUserId", userId);
                startActivity(intent);
            }
        } else {
            // Reached for any listed row when no token is stored.
            loginDialog();
        }

    }

    /**
     * Hands the share dialog the latest stored name, signature and userId through its arguments
     * bundle, under keys that match the field names.
     */
    private void showShareDialogFragment() {
        ShareDialogFragment mDialog = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("personalSignature", personalSignature);
        bundle.putString("userId", userId);
        mDialog.setArguments(bundle);
        mDialog.show(getFragmentManager(), "ShareDialogFragment");
    }

    /**
     * 获取认证情况
     */
    private void getCertificationInformation() {
        // Asks the server for the account's certification state with the stored token; the compose
        // step is what lets onSuccess start activities from its callback.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getCertificationInformation()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<CertificationInformationBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(CertificationInformationBean certificationInformationBean) {
                        // Status picks the next screen: 0 opens the style chooser, 1 the
                        // in-progress screen, 2 the success screen, and -1 the failure screen. Any
                        // other status does nothing, and request failures are ignored, so a tap
                        // then has no visible effect.
                        if (certificationInformationBean.getStatus() == 0) {
                            Intent intent = new Intent(App.getContext(), LegalizeStyleActivity.class);
                            startActivity(intent);
                        } else if (certificationInformationBean.getStatus() == 1) {
                            Intent intent = new Intent(getContext(), CertificationDuringActivity.class);
                            startActivity(intent);
                        } else if (certificationInformationBean.getStatus() == 2) {
                            Intent intent = new Intent(getContext(), CertificationSuccessActivity.class);
                            startActivity(intent);
                        } else if (certificationInformationBean.getStatus() == -1) {
                            // The failure screen gets the server's remark, type and id, as extras
                            // named the same as the bean getters.
                            Intent intent = new Intent(getContext(), CertificationFailureActivity.class);
                            intent.putExtra("remark", certificationInformationBean.getRemark());
                            intent.putExtra("type", certificationInformationBean.getType());
                            intent.putExtra("id", certificationInformationBean.getId());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * 获取用户信息数据
     */
    private void getUserHeadInfo() {
        // Without a token no request is made, so calls from initData and the broadcast receiver do
        // nothing while logged out.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            // The request names the user by the stored uid and authenticates with the stored
            // token.
            RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                    .getUserHeadInfo(CommonAppConfig.getInstance().getmUid())
                    .compose(RxHelper.observableIO2Main(App.getContext()))
                    .subscribe(new MyObserver<UserHeadInfoBean>(App.getContext(), false) {
                        @Override
                        public void onSuccess(UserHeadInfoBean userHeadInfoBean) {
                            // The fields are updated before the views, so later clicks and the
                            // share dialog use the values from this response.
                            personalSignature = userHeadInfoBean.getPersonalSignature();
                            name = userHeadInfoBean.getUserName();
                            userId = userHeadInfoBean.getUserId();
                            tvBusinessName.setText(userHeadInfoBean.getUserName());
                            // The intro line is the fixed label followed by the signature, with no
                            // check for an empty signature.
                            tvIntroduction.setText("简介： " + userHeadInfoBean.getPersonalSignature());
                            // Appending "" makes each count a String; for an int, setText(int)
                            // would instead look it up as a string resource id.
                            tvFsNumber.setText(userHeadInfoBean.getFansNum() + "");
                            tvAttentionNumber.setText(userHeadInfoBean.getFollowNum() + "");
                            tvLikeNumber.setText(userHeadInfoBean.getLovingNum() + "");
                            // The avatar is drawn through GlideCircleTransform into the round
                            // avatar view.
                            Glide.with(App.getContext())
                                    .load(userHeadInfoBean.getHeadUrl())
                                    .transform(new GlideCircleTransform(getContext()))
                                    .into(imgUserAvatar);
                            // CenterCrop runs first so the image fills the view, then
                            // GlideRoundTransform with radius 10 rounds the corners of that
                            // cropped result; swapping the order would round the corners before
                            // cropping.
                            Glide.with(App.getContext())
                                    .load(userHeadInfoBean.getBackgroundUrl())
                                    .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                                    .into(img_background);
                        }

                        // On failure the views keep whatever they showed before, for example the
                        // login placeholder on a first load.
                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back to the foreground, for example after the login or
        // edit screens close. When logged in it refetches the header and reapplies the menu
        // visibility, which picks up a new token or type.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            getUserHeadInfo();
            refresh();
        }
    }

    /**
     * 刷新显示
     */
    private void refresh() {
        // A null type leaves every row at its layout default. Type "1" shows 5 rows (scan, help,
        // history, settings, settle-in) and hides the other 10 views. Every other value takes the
        // business branch.
        if (CommonAppConfig.getInstance().getMtype() != null) {
            if (CommonAppConfig.getInstance().getMtype().equals(USER)) {
//            用户
                relativeScan.setVisibility(View.VISIBLE);
                relativeContribution.setVisibility(View.VISIBLE);
                relativeRecording.setVisibility(View.VISIBLE);
                relativeSetting.setVisibility(View.VISIBLE);
                relativeSettled.setVisibility(View.VISIBLE);
                relativeWallet.setVisibility(View.GONE);
                relativeShareDd.setVisibility(View.GONE);
                relativeMyHome.setVisibility(View.GONE);
                relativeMyDynamic.setVisibility(View.GONE);
                relativeAnalyzeData.setVisibility(View.GONE);
                relative_certification.setVisibility(View.GONE);
                relative_business_information.setVisibility(View.GONE);
                relative_my_code.setVisibility(View.GONE);
                view_01.setVisibility(View.GONE);
                relative_business_home.setVisibility(View.GONE);
            } else {
//            商家
                if (CommonAppConfig.getInstance().getMtype().equals("5")) {
                    relative_certification.setVisibility(View.GONE);
                } else {
                    relative_certification.setVisibility(View.VISIBLE);
                }
                // Business accounts never see the settle-in row, which only type "1" shows.
                relativeSettled.setVisibility(View.GONE);
                relative_my_code.setVisibility(View.VISIBLE);
                relativeScan.setVisibility(View.VISIBLE);
                relativeContribution.setVisibility(View.VISIBLE);
                relativeRecording.setVisibility(View.VISIBLE);
                relativeSetting.setVisibility(View.VISIBLE);
                relativeWallet.setVisibility(View.VISIBLE);
                relativeShareDd.setVisibility(View.VISIBLE);
                relativeMyHome.setVisibility(View.VISIBLE);
                relativeMyDynamic.setVisibility(View.VISIBLE);
                relativeAnalyzeData.setVisibility(View.VISIBLE);
                relative_business_information.setVisibility(View.VISIBLE);
                view_01.setVisibility(View.VISIBLE);
                relative_business_home.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 设置头像
     */
    private void setAvatar() {
        // Shows a two-item chooser; tag is the string resource id of the chosen item, so
        // R.string.camera opens the camera and any other item opens the gallery. Both pickers
        // allow exactly one image, compress it, and return under request code 5, which
        // onActivityResult matches to selectList.
        DialogUitl.showStringArrayDialog(getContext(),
                new Integer[]{R.string.camera, R.string.alumb},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {

//                        Camera
                        if (tag == R.string.camera) {
                            // Camera capture uses the same selection options as the gallery
                            // branch, except for the grid, zoom and sync settings that only the
                            // gallery sets.
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .previewVideo(false)
                                    .enablePreviewAudio(false)
                                    .isCamera(true)
                                    .circleDimmedLayer(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(16, 9)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(selectList)
                                    .previewEggs(false)
                                    .cropCompressQuality(100)
                                    .minimumCompressSize(1024)
                                    .forResult(5);
                        } else {
//                            Gallery
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    //最小选择数量
                                    .minSelectNum(1)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    //每行数量
                                    .imageSpanCount(4)
                                    //单选
                                    .selectionMode(PictureConfig.SINGLE)
                                    //预览图片
                                    .previewImage(true)
                                    //预览视频
                                    .previewVideo(false)
                                    //预览音频
                                    .enablePreviewAudio(false)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    //圆形裁剪
                                    .circleDimmedLayer(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    //比例
                                    .withAspectRatio(16, 9)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(selectList)
                                    .cropCompressQuality(100)
                                    .minimumCompressSize(1024)
                                    .forResult(5);
                        }
                    }
                });

    }

    /**
     * 设置背景图片
     */
    private void setBackground() {
        // Same chooser and picker setup as setAvatar, but the previous picks come from selectList1
        // and the result returns under request code 6, so the two image flows stay separate.
        DialogUitl.showStringArrayDialog(getContext(),
                new Integer[]{R.string.camera, R.string.alumb},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {

//                        Camera
                        if (tag == R.string.camera) {
                            // Camera branch for the background image, with the result under
                            // request code 6.
                            PictureSelector.create(getActivity())
                                    .openCamera(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .previewVideo(false)
                                    .enablePreviewAudio(false)
                                    .isCamera(true)
                                    .circleDimmedLayer(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .glideOverride(160, 160)
                                    .withAspectRatio(16, 9)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(selectList1)
                                    .previewEggs(false)
                                    .cropCompressQuality(100)
                                    .minimumCompressSize(1024)
                                    .forResult(6);
                        } else {
//                            Gallery
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    //最小选择数量
                                    .minSelectNum(1)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    //每行数量
                                    .imageSpanCount(4)
                                    //单选
                                    .selectionMode(PictureConfig.SINGLE)
                                    //预览图片
                                    .previewImage(true)
                                    //预览视频
                                    .previewVideo(false)
                                    //预览音频
                                    .enablePreviewAudio(false)
                                    .isCamera(true)
                                    .isZoomAnim(true)
                                    //圆形裁剪
                                    .circleDimmedLayer(true)
                                    .enableCrop(false)
                                    .compress(true)
                                    .synOrAsy(true)
                                    .glideOverride(160, 160)
                                    //比例
                                    .withAspectRatio(16, 9)
                                    .hideBottomControls(true)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .showCropFrame(false)
                                    .showCropGrid(false)
                                    .openClickSound(false)
                                    .selectionMedia(selectList1)
                                    .cropCompressQuality(100)
                                    .minimumCompressSize(1024)
                                    .forResult(6);
                        }
                    }
                });

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves both lists unchanged. Code
     * 5 replaces the avatar list and code 6 replaces the background list. Any other request code
     * is ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5: {
                    // Each picked image's compressed path is logged and shown as a toast; the
                    // image is not loaded into a view here.
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                        ToastUtil.showToast("" + media.getCompressPath());

                    }
                    break;
                }
                case 6: {
                    // Replaces the background selection so the next setBackground call preselects
                    // these picks.
                    selectList1 = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList1) {
                        Log.i("图片-----》", media.getCompressPath());
                        ToastUtil.showToast("" + media.getCompressPath());
                    }
                    break;
                }

            }
        }
    }

    /**
     * dialog
     */
    private void loginDialog() {
        // Builds the prompt shown for actions that need login, with cancel and confirm buttons
        // taken from a custom layout.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // This local view shadows the fragment's root view field, so the findViewById calls below
        // search the dialog layout, not the fragment's.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_loginl, null, false);
        //使自定义布局生效
        dialog.setView(view);
        // ColorDrawable(0) is fully transparent, so only the custom layout's own background shows
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //设置点击其他地方不可以消失
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView title = view.findViewById(R.id.title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Title and body text are set in code, so the shared prompt layout can be reused with
        // other text elsewhere.
        title.setText("登录");
        tv_content.setText("登录体验更多");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm opens the login screen, then dismisses the dialog; cancel only dismisses it.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
        //这句代码必须放在show代码的后面
        Window dialogWindow = dialog.getWindow();
        // Both dimensions are set to WRAP_CONTENT so the dialog is sized by its layout instead of
        // the default dialog width.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Listens for the action registered in onCreateView and reloads the header on each broadcast;
     * getUserHeadInfo does nothing when no token is stored.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播", "onReceive: 接收到修改成功广播");
            getUserHeadInfo();
        }
    }
}
