/*
 * Shows one business user's profile: a collapsing header with a parallax background, avatar,
 * counters and a follow button, above a tab strip that pages through three fragments built for the
 * same user id. initView looks up the views and sets up the immersive bars. initData then reads
 * the "BusinessUserId" extra, builds the pager and scroll listeners, turns off pull gestures,
 * requests the header data through getHead and registers with the WeChat SDK. The getHead response
 * fills the header and stores followType and exploreContentBean, which later drive the follow
 * toggle and the share dialog. App bar scrolling switches the toolbar between a transparent
 * expanded look and a white collapsed look, with isblack/iswhite recording which one is applied.
 */
package com.dorteto.where.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.dorteto.where.R;
import com.dorteto.where.adapter.Adapter_Page;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.fragment.business.BusinessCardFragment;
import com.dorteto.where.fragment.business.DynamicFragment;
import com.dorteto.where.fragment.business.HomepageFragment;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.GlideRoundTransform;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.dialog.HomeShareDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BusinessHomeActivity2 extends BaseActivity {

    private AppBarLayout appbar;
    private ViewPager viewpager;
    private TabLayout tabLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.linerar_names)
    LinearLayout linerarNames;
    @BindView(R.id.img_attention_status)
    ImageView imgAttentionStatus;
    @BindView(R.id.tv_attention_status)
    TextView tvAttentionStatus;
    @BindView(R.id.linear_follow)
    LinearLayout linearFollow;
    @BindView(R.id.linerar_attention)
    LinearLayout linerarAttention;
    @BindView(R.id.tv_fs_number)
    TextView tvFsNumber;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_browse_number)
    TextView tvBrowseNumber;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_parallax)
    ImageView ivParallax;
    @BindView(R.id.toolbar_avatar)
    ImageView toolbarAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * iv_parallax is found by findViewById in initView. The refresh and app bar listeners move it,
     * and getHead loads the background into it. ivParallax is bound by ButterKnife to the same id.
     */
    private ImageView iv_head,iv_parallax;
    private ImageView iv_back;
    private ImageView iv_date;
    private ImageView toolbar_avatar;
    private SmartRefreshLayout refreshLayout;
    /**
     * Holds half of the refresh header's latest pull offset, which is the translation last applied
     * to the background.
     */
    private int mOffset = 0;

    /**
     * Read from the "BusinessUserId" intent extra. It is passed to all three fragments, to getHead
     * and to every follow request.
     */
    private String businessUserId;
    private String phoneNumber;
    private String address;
    /**
     * Starts at 0 and is first set from getHead's getFollow(). After that it changes only when a
     * follow request returns code 200, so it always reflects the last state the server confirmed.
     */
    private int followType;
    private Intent intent;
    //分享
    public IWXAPI api;
    /**
     * The same id is passed both to createWXAPI and to registerApp in regToWx.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Null until getHead succeeds, and then it is handed to the share dialog. A share opened
     * before loading finishes therefore passes null.
     */
    private ExploreContentBean exploreContentBean;

    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    private Toolbar toolbar;
    /**
     * Complementary flags that record whether the collapsed state switched the status bar to dark
     * font. With them, ImmersionBar is re-initialised only when the state changes, not on every
     * offset callback.
     */
    boolean isblack = false;
    boolean iswhite = true;

    @BindView(R.id.relative_avatar_)
    RelativeLayout relativeAvatar;
    @BindView(R.id.rl_allinfo)
    RelativeLayout rlAllinfo;
    /**
     * Shown only while the app bar is at the exact collapsed offset checked in initListener.
     */
    private ButtonBarLayout buttonBarLayout;
    private CollapsingToolbarLayout collapsing_toolbar;

    /**
     * Reused for every follow request and cleared before each one. Entries are paired by index:
     * index 0 is "userId" with the id, index 1 is "follow" with the requested value.
     */
    private List<Object> keyList=new ArrayList<>();
    private List<Object> valueList =new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_home_3;
    }

    @Override
    protected void initView() {
        // This must run before the titleBar call at the end of this method, because that call uses
        // the mImmersionBar instance created here.
        initImmersionBar();
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        viewpager = (ViewPager) findViewById(R.id.view_pager);
        iv_parallax= (ImageView) findViewById(R.id.iv_parallax);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        buttonBarLayout =(ButtonBarLayout) findViewById(R.id.buttonBarLayout);
        collapsing_toolbar =(CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        tabLayout = (TabLayout)findViewById(R.id.tabs);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        iv_back=(ImageView) findViewById(R.id.iv_back);
        iv_date=(ImageView) findViewById(R.id.iv_date);
        toolbar_avatar=(ImageView) findViewById(R.id.toolbar_avatar);
        // Applies the bar settings with the toolbar registered as the title bar, so the toolbar is
        // laid out below the transparent status bar.
        mImmersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initData() {
        intent =getIntent();
        businessUserId = intent.getStringExtra("BusinessUserId");
        //初始化Viewpager，TabLayout
        initViewPager();
        //初始化事件监听
        initListener();

        // Both gestures stay off; nothing in this class re-enables them.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);


        getHead(businessUserId + "");

        //分享
        regToWx(this);


    }


    //分享
    public void regToWx(Context context) {
        // The third argument turns on signature checking when the SDK object is created.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
    }


    private void initViewPager() {

        viewpager = findViewById(R.id.view_pager);
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());

        // Tabs are added in this order, so position 0 is the dynamic tab that setCurrentItem(0)
        // selects. The second argument is the title each tab shows.
        adapter.addFragment(new DynamicFragment(businessUserId + ""), "动态");

        adapter.addFragment(new HomepageFragment(businessUserId + ""), "主页");

        adapter.addFragment(new BusinessCardFragment(businessUserId + ""), "名片");
        viewpager.setAdapter(adapter);
        // Must follow setAdapter, since the tabs are created from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_theme_color));
        viewpager.setCurrentItem(0);

        //设置indicator的宽度
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout,30,30);
            }
        });
    }

    private void initListener() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

                // Moving the background by half the pull distance makes it trail the content. For
                // example, a 100 px pull shifts it 50 px.
                mOffset = offset / 2;
                iv_parallax.setTranslationY(mOffset);
            }

            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                iv_parallax.setTranslationY(mOffset);
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // i is 0 when fully expanded and grows more negative as the bar collapses, so the
                // background moves up by the same amount.
                iv_parallax.setTranslationY(i);
                // Only an offset exactly equal to 400 dp minus the toolbar height counts as
                // collapsed. For example, at density 3 with a 168 px toolbar, that is 1200 − 168 =
                // 1032 px. Every other offset, including partly collapsed ones, takes the else
                // branch.
                if (Math.abs(i) == (DensityUtil.dp2px(400)) - toolbar.getHeight()) {
                    // On devices without dark-font support, the flags stay unchanged. The else
                    // branch then never resets the font, because isblack remains false.
                    if (iswhite && ImmersionBar.isSupportStatusBarDarkFont()) {
                        mImmersionBar.statusBarDarkFont(true).init();
                        isblack = true;
                        iswhite = false;
                    }
                    buttonBarLayout.setVisibility(View.VISIBLE);
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    iv_back.setBackgroundResource(R.mipmap.img_business_home_04);
                    iv_date.setBackgroundResource(R.mipmap.img_business_home_03);


                } else {
                    // Re-initialises only if the collapsed branch actually set dark font, so
                    // ordinary scrolling does not call init repeatedly.
                    if (isblack) {
                        mImmersionBar.statusBarDarkFont(false).init();
                        isblack = false;
                        iswhite = true;
                    }
                    // Hidden with INVISIBLE rather than GONE, so the toolbar keeps its layout
                    // space.
                    buttonBarLayout.setVisibility(View.INVISIBLE);
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    iv_back.setBackgroundResource(R.mipmap.img_business_home_02);
                    iv_date.setBackgroundResource(R.mipmap.img_business_home_01);

                }

            }
        });

    }


    //沉浸式状态栏
    protected ImmersionBar mImmersionBar;

    /**
     * The built instance is kept in mImmersionBar. initView's titleBar call, the offset listener's
     * font toggles and onDestroy all act on this same object.
     */
    protected void initImmersionBar() {


        mImmersionBar = ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()             //透明状态栏和导航栏
                .statusBarAlpha(0.3f)  //状态栏透明度
                .navigationBarAlpha(0.4f)  //导航栏透明度
                .barAlpha(0.3f)  //状态栏和导航栏透明度
                .statusBarDarkFont(true)  //状态栏深色字体
                .flymeOSStatusBarFontColor(R.color.black)  //Flyme状态栏字体颜色
                .fullScreen(true)      //全屏显示
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和导航栏
                .fitsSystemWindows(true)    //解决状态栏和布局重叠问题
                .supportActionBar(true) //支持ActionBar使用
                .removeSupportAllView()  //移除全部view支持
                .addTag("tag")  //给以上的属性加上一个标签
                .getTag("tag")  //根据tag获得沉浸式参数
                .reset()  //重置所有沉浸式参数
                .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题
                .setOnKeyboardListener(new OnKeyboardListener() { //软键盘监听回调
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)  //单独指定软键盘模式
                .init();

    }

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reflection on the runtime class reads TabLayout's private "slidingTabIndicator" field,
        // the LinearLayout that holds the tab views. The lookup depends on that class declaring
        // the field itself.
        Class<?> tabLayout = tabs.getClass();

        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics. For example, 30 dip at density 3
        // becomes 90 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 makes the tabs split the strip equally after the margins.
            // Narrowing each tab view this way also narrows the indicator drawn under it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }



    @Override
    protected void onDestroy() {
        // The bar state built in initImmersionBar is released after the activity's own teardown.
        super.onDestroy();
        //释放沉浸式资源
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are wired only here, after super.onCreate
        // returns.
        ButterKnife.bind(this);




    }


    /**
     * One handler serves the back, share, follow and avatar views. Back finishes the activity,
     * share opens the dialog, and avatar taps are received but take no action.
     */
    @OnClick({R.id.iv_back, R.id.iv_date, R.id.linear_follow,R.id.img_user_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date:
                showHomeShareDialogFragment();
                break;
            case R.id.img_user_avatar:

                break;
            case R.id.linear_follow:
                // 1 means followed and -1 means not followed, and the opposite value is sent. Any
                // other value does nothing, including the initial 0 before getHead() succeeds.
                // followType changes only after the server confirms the request.
                if (followType == 1) {
                    setFollowMerchants(businessUserId + "", -1);
                } else if (followType == -1) {
                    setFollowMerchants(businessUserId + "", 1);
                }
                break;
        }
    }


    private void showHomeShareDialogFragment() {

        HomeShareDialogFragment dialogFragment = new HomeShareDialogFragment();

        Bundle bundle = new Bundle();
        // The dialog receives the loaded header bean under the key "exploreContentBean", or null
        // if getHead has not yet succeeded.
        bundle.putParcelable("exploreContentBean", exploreContentBean);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "homeShareDialogFragment");

    }



    /*关注*/

    private void setFollowMerchants(String userId, final int follow) {
        // A null or empty token skips the request and shows the login dialog through the else
        // branch.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            String token = CommonAppConfig.getInstance().getToken();

            keyList.clear();
            valueList.clear();
            keyList.add("userId");
            keyList.add("follow");
            valueList.add(userId);
            valueList.add(follow);

            // The JSON body is built from the two index-paired lists filled just above.
            RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
            RetrofitClient.getInstance().getApi(token).setFollowMerchants(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean apiServiceBean) throws Exception {
                            // Code 10000 shows the login dialog but does not return. Because it is
                            // not 200, the branch below also toasts the server message. For
                            // example, with follow 1 and code 10000, the user sees both the dialog
                            // and the message.
                            if(apiServiceBean.getCode() == 10000){
                                LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                            }
                            if (apiServiceBean.getCode() == 200) {
                                followType = follow;
                            }
                            // The UI branch follows the requested value, not followType. A request
                            // of -1 that succeeds restores the unfollowed "关注" style.
                            if (follow == 1) {
                                if (apiServiceBean.getCode() == 200) {
                                    linearFollow.setBackgroundResource(R.drawable.attention_flase);
                                    imgAttentionStatus.setImageResource(R.mipmap.followed);
                                    tvAttentionStatus.setText("已关注");
                                    tvAttentionStatus.setTextColor(getResources().getColor(R.color.text_03));

                                    ToastUtil.showToast("关注成功");
                                } else {
                                    ToastUtil.showToast(apiServiceBean.getMsg());
                                }
                            } else {
                                if (apiServiceBean.getCode() == 200) {
                                    linearFollow.setBackgroundResource(R.drawable.attention_true);
                                    imgAttentionStatus.setImageResource(R.mipmap.add);
                                    tvAttentionStatus.setText("关注");
                                    tvAttentionStatus.setTextColor(getResources().getColor(R.color.white));
                                    ToastUtil.showToast("取消关注成功");
                                } else {
                                    ToastUtil.showToast(apiServiceBean.getMsg());
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A network error changes neither followType nor the button, so the
                            // next tap sends the same request again.
                            ToastUtil.showToast("网络错误，请稍后重试");
                        }
                    });
        } else {
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
        }
    }


    /*界面数据*/


    private void getHead(String userId) {
        // 未登录时以空格作为token请求
        String token = CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()
                ? CommonAppConfig.getInstance().getToken() : " ";
        // The token is either the stored one or a single space, and the user id is passed through
        // unchanged.
        RetrofitUtils.getApiUrl(token)
                .getHead(userId)
                .compose(RxHelper.<ExploreContentBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean exploreContentBean) {
                        // Stored for onViewClicked. That method acts only on 1 or -1, while the
                        // button below shows the unfollowed style for any value other than 1.
                        followType = exploreContentBean.getFollow();
                        phoneNumber = exploreContentBean.getContactNumber();
                        address = exploreContentBean.getAddress();

                        // The outer-class qualifier is needed because the callback parameter has
                        // the same name as the field.
                        BusinessHomeActivity2.this.exploreContentBean = exploreContentBean;

                        // The same circular avatar is loaded twice: into the header and into the
                        // collapsed toolbar.
                        Glide.with(App.getContext())
                                .load(exploreContentBean.getHeadUrl())
                                .transform(new GlideCircleTransform(App.getContext()))
                                .into(imgUserAvatar);
                        Glide.with(App.getContext())
                                .load(exploreContentBean.getHeadUrl())
                                .transform(new GlideCircleTransform(App.getContext()))
                                .into(toolbar_avatar);

                        tvTitle.setText(exploreContentBean.getName()+"");


                        // A type badge is set only when authenticStatus is 2. A type outside 2 to
                        // 6 leaves imgType as it was.
                        if (exploreContentBean.getAuthenticStatus() == 2) {
                            //2-商家 ；3-景区；4-政府；5-农户；6-户外
                            if (exploreContentBean.getType() == 2) {
                                imgType.setImageResource(R.mipmap.img_type_business);
                            } else if (exploreContentBean.getType() == 3) {
                                imgType.setImageResource(R.mipmap.img_type_scenic_area);
                            } else if (exploreContentBean.getType() == 4) {
                                imgType.setImageResource(R.mipmap.img_type_government);
                            } else if (exploreContentBean.getType() == 5) {
                                imgType.setImageResource(R.mipmap.img_type_farmers);
                            } else if (exploreContentBean.getType() == 6) {
                                imgType.setImageResource(R.mipmap.img_type_outdoor);
                            }
                        }

                        // The background is center-cropped first and then rounded with a value of
                        // 10, in that order.
                        Glide.with(App.getContext())
                                .load(exploreContentBean.getBackgroundUrl())
                                .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                                .into(iv_parallax);

                        tvBusinessName.setText(exploreContentBean.getName()+"");
                        tvIntroduction.setText("简介： " + exploreContentBean.getIntroduction());


                        // Uses the same getFollow() value that was just stored in followType, so
                        // the button and the toggle state start out consistent.
                        if (exploreContentBean.getFollow() == 1) {
                            linearFollow.setBackgroundResource(R.drawable.attention_flase);
                            imgAttentionStatus.setImageResource(R.mipmap.followed);
                            tvAttentionStatus.setText("已关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.text_03));
                        } else {
                            linearFollow.setBackgroundResource(R.drawable.attention_true);
                            imgAttentionStatus.setImageResource(R.mipmap.add);
                            tvAttentionStatus.setText("关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.white));
                        }
                        // Counters are shown as numbers joined to an empty string, so they display
                        // whatever the getters return.
                        tvFsNumber.setText(exploreContentBean.getFans()+"");
                        tvLikeNumber.setText(exploreContentBean.getLoving()+"");

                        tvBrowseNumber.setText(exploreContentBean.getBrowseNum()+"");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
