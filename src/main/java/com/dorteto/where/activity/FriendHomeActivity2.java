/*
 * Shows another user's profile page. The user ID comes from the launching intent, and initView
 * looks up the views and sets up the immersive status and navigation bars. initData then builds
 * three tabbed fragments for that user, attaches the scroll listeners and requests the header info
 * from the server. The header response fills the name, counts and images, and caches the name and
 * signature for the share dialog. followType is the shared follow state: the menu button and the
 * follow button both pick their action from it, and only a successful follow or unfollow reply
 * changes it. initView has to run before initData, since initData uses the views and the userId it
 * sets.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.dorteto.where.bean.UserHeadInfoBean;
import com.dorteto.where.fragment.friend.FriendAttentionFragment;
import com.dorteto.where.fragment.friend.FriendCircleFragment;
import com.dorteto.where.fragment.friend.FriendLikeFragment;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.GlideRoundTransform;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.dialog.ShareDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * @Describe 个人主页
 */
public class FriendHomeActivity2 extends BaseActivity {

    @BindView(R.id.relative_avatar_)
    RelativeLayout relativeAvatar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_parallax)
    ImageView ivParallax;
    @BindView(R.id.linerar_names)
    LinearLayout linerarNames;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.rl_allinfo)
    RelativeLayout rlAllinfo;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_fs_number)
    TextView tvFsNumber;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.linerar_attention)
    LinearLayout linerarAttention;
    @BindView(R.id.linear_follow)
    LinearLayout linearFollow;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar_avatar)
    ImageView toolbarAvatar;
    @BindView(R.id.tv_attention_status)
    TextView tvAttentionStatus;
    @BindView(R.id.img_attention_status)
    ImageView imgAttentionStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private SmartRefreshLayout refreshLayout;
    protected ImmersionBar mImmersionBar;
    private ViewPager viewpager;
    private ImageView iv_parallax;
    private AppBarLayout appbar;
    private ButtonBarLayout buttonBarLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private TabLayout tabLayout;
    /**
     * Half of the refresh header's pull offset, used as the vertical shift of the parallax image.
     */
    private int mOffset = 0;
    /**
     * isblack and iswhite record which status bar font was last applied, so ImmersionBar is
     * re-initialised only when the collapsed state changes, not on every offset event.
     */
    boolean isblack = false;
    boolean iswhite = true;
    private Toolbar toolbar;
    private ImageView iv_back;
    private ImageView iv_date;
    private ImageView toolbar_avatar;
    private ImageView iv_head;//用户头像
    private String userId;//用户ID
    private String introduction;//用户简介
    private String name;//用户姓名
    private List<Fragment> fragment_list;//设置碎片列表
    private List<String> title_list;//设置标题列表
    @BindView(R.id.tv_browse_number)
    TextView tv_browse_number;

    /**
     * 1 means the viewer follows this user and -1 means not. It starts at 1, so until a follow or
     * unfollow succeeds, the menu offers unsubscribe and the follow button unfollows.
     */
    private int followType=1;//关注状态

    /**
     * Parallel key and value lists reused by setModifyRemarks. The entry at index i of keyList
     * names the value at index i of valueList, and both lists are cleared before each request.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; those
        // fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_home2;
    }

    @Override
    protected void initView() {
        // This is null when the intent carries no "userId" extra, and it is passed as-is to the
        // fragments and to every request.
        this.userId = getIntent().getStringExtra("userId");
        // Creates mImmersionBar, which the titleBar call at the end of this method and the app bar
        // offset listener both use.
        initImmersionBar();
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.view_pager);
        iv_parallax = findViewById(R.id.iv_parallax);
        refreshLayout = findViewById(R.id.refreshLayout);
        buttonBarLayout = findViewById(R.id.buttonBarLayout);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);
        iv_back = findViewById(R.id.iv_back);
        iv_date = findViewById(R.id.iv_date);
        toolbar_avatar = findViewById(R.id.toolbar_avatar);
        // Applies ImmersionBar's title bar handling to the toolbar, which lies under the
        // transparent status bar set up in initImmersionBar.
        mImmersionBar.titleBar(toolbar).init();
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);

        mImmersionBar.transparentStatusBar()  //透明状态栏，不写默认透明色
                .transparentNavigationBar()  //透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .transparentBar()             //透明状态栏和导航栏，不写默认状态栏为透明色，导航栏为黑色（设置此方法，fullScreen()方法自动为true）
                .statusBarAlpha(0.3f)  //状态栏透明度，不写默认0.0f
                .navigationBarAlpha(0.4f)  //导航栏透明度，不写默认0.0F
                .barAlpha(0.3f)  //状态栏和导航栏透明度，不写默认0.0f
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.black)  //修改flyme OS状态栏字体颜色
                .fullScreen(true)      //有导航栏的情况下，activity全屏显示，也就是activity最底部被导航栏遮住的部分在导航栏显示出来时也会显示
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏或导航栏或两者，不写默认不隐藏
                .fitsSystemWindows(true)    //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
                .supportActionBar(true)     //支持ActionBar使用
                .removeSupportAllView()    //移除全部view支持
                .addTag("tag")  //给以上设置的参数打标致，不写默认只给fullScreen()、statusBarDarkFont(),navigationBarColor(),fitsSystemWindows()设置的生效。
                .getTag("tag")  //根据tag获得ImmersionBar,如果要同时对状态栏、导航栏、Fragment和Dialog或DialogFragment设置沉浸式，可以不用调用此方法，否则需要。
                .reset()  //重置所以已设置过的参数.
                .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
                .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调，keyboardEnable为true才会回调此方法
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                })
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)  //单独指定软键盘模式
                .init();  //必须调用方可沉浸式
    }

    @Override
    protected void initData() {

        // Both pull-to-refresh and load-more are off, so no refresh or load-more request is ever
        // started from this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        // The pager is built before the header request, so the tabs appear without waiting for the
        // network; each fragment gets userId directly.
        initViewPager();
        initListener();

        getUserHeadInfo(userId);    //获取用户头像信息

    }

    /**
     * Menu for a user who is already followed: share, unsubscribe or set a remark. The callback's
     * tag is compared against the same string resource IDs passed in to decide the action.
     */
    private void showDialog() {
        DialogUitl.showStringArrayDialog(this, new Integer[]{
                R.string.share, R.string.unsubscribe, R.string.setting_remarks
        }, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.share) {//分享
                    // name and introduction stay null until getUserHeadInfo succeeds, so an early
                    // share passes nulls.
                    showShareDialogFragment(name,introduction,userId);
                }else if (tag == R.string.unsubscribe) {//取消关注
                    setDeleteFriend(userId);
                }else if (tag == R.string.setting_remarks) {//设置备注
                    remarkslDialog();
                }
            }
        });
    }

    /**
     * The same menu for a user who is not followed, with subscribe in place of unsubscribe;
     * onViewClicked chooses between the two menus by followType.
     */
    private void showFollowDialog() {
        DialogUitl.showStringArrayDialog(this, new Integer[]{
                R.string.share, R.string.subscribe, R.string.setting_remarks
        }, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.share) {//分享
                    showShareDialogFragment(name,introduction,userId);
                }else if (tag == R.string.subscribe) {//关注
                    setAddFriend(userId);
                }else if (tag == R.string.setting_remarks) {//设置备注
                    remarkslDialog();
                }
            }
        });
    }


    /**
     * The three values go in as fragment arguments under the keys "name", "personalSignature" and
     * "userId", and the fragment is shown with the tag "ShareDialogFragment".
     */
    private void showShareDialogFragment(String name,String personalSignature,String userId) {
        ShareDialogFragment shareDialogFragment=new ShareDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        bundle.putString("personalSignature",personalSignature);
        bundle.putString("userId",userId);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getSupportFragmentManager(),"ShareDialogFragment");
    }


    /**
     * Uses reflection to read TabLayout's private field slidingTabIndicator, the LinearLayout that
     * holds the tab views. Each tab then gets an equal share of the width (width 0, weight 1) plus
     * the given dp margins on both sides, which shrinks each tab view.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to px with the system display metrics and truncates to int. For example,
        // 30dp at density 3.0 gives 90px, and at density 1.5 it gives 45px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());//dp转px
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so that only the margins set here space the tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    private void initViewPager() {

        viewpager = (ViewPager) findViewById(R.id.view_pager);
        // Each fragment gets this profile's userId, and the order in which they are added is the
        // page order.
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        adapter.addFragment(new FriendAttentionFragment(userId), "关注");
        adapter.addFragment(new FriendCircleFragment(userId), "圈子");
        adapter.addFragment(new FriendLikeFragment(userId), "喜欢");
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager, so the indicator colour and the
        // margin change must come after it.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.app_theme_color));
        viewpager.setCurrentItem(0);
        // Posted to the message queue so setIndicator runs after the current setup pass, once the
        // tab views exist in the strip.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout, 30, 30);
            }
        });

    }

    private void initListener() {

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // The header's pull offset is halved before moving the image. For example, a 200px
            // pull shifts the background down 100px, so it moves slower than the finger.
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                iv_parallax.setTranslationY(mOffset);
            }

            // The same halving applies while the header springs back, so the image returns along
            // with it.
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                iv_parallax.setTranslationY(mOffset);
            }

        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and negative as it
                // collapses. The image moves with it one to one.
                iv_parallax.setTranslationY(i);//设置图片滑动
                int toolbarheight = toolbar.getHeight();
                // The collapsed offset is taken as 400dp minus the toolbar height. At density 3.0
                // with a 168px toolbar, max_height = 1200 - 168 = 1032, and only an offset of
                // exactly -1032 counts as collapsed.
                int max_height = DensityUtil.dp2px(400) - toolbarheight;
                if (Math.abs(i) == max_height) {//图片完全消失

                    // Switches to dark status bar text once per collapse. iswhite keeps init()
                    // from re-running on repeated events in the same state, and devices without
                    // dark font support keep the light text.
                    if (iswhite && ImmersionBar.isSupportStatusBarDarkFont()) {
                        mImmersionBar.statusBarDarkFont(true).init();
                        isblack = true;
                        iswhite = false;
                    }
                    buttonBarLayout.setVisibility(View.VISIBLE);//设置title栏全部显示
                    // When collapsed, the scrim turns white and both icon backgrounds change
                    // together. The else branch restores the transparent scrim and the other pair
                    // of icons.
                    collapsing_toolbar.setContentScrimResource(R.color.white);
                    iv_back.setBackgroundResource(R.mipmap.img_business_home_04);
                    iv_date.setBackgroundResource(R.mipmap.img_business_home_03);
                } else {//显示图片
                    // Returns to light text only if dark text was applied, so isblack stays false
                    // on devices where it never was.
                    if (isblack) {
                        mImmersionBar.statusBarDarkFont(false).init();
                        isblack = false;
                        iswhite = true;
                    }
                    buttonBarLayout.setVisibility(View.INVISIBLE);//设置title栏全部消失
                    collapsing_toolbar.setContentScrimResource(R.color.transparent);
                    iv_back.setBackgroundResource(R.mipmap.img_business_home_02);
                    iv_date.setBackgroundResource(R.mipmap.img_business_home_01);
                }
            }
        });

    }

    @OnClick({R.id.iv_date, R.id.linear_follow,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_date://弹窗
                // followType picks the menu: 1 shows the unsubscribe menu, -1 shows the subscribe
                // menu, and any other value shows nothing.
                if(followType==1) {
                    showDialog();
                }else if(followType==-1){
                    showFollowDialog();
                }
                break;
            case R.id.linear_follow://关注或取消关注

                // The follow button toggles the follow state. The UI and followType change only in
                // the request's success callback, so repeated taps before a reply send the same
                // request again.
                if(followType==1) {
                    setDeleteFriend(userId);
                }else if(followType==-1){
                    setAddFriend(userId);
                }
                break;
        }
    }

    /**
     * 设置备注弹窗
     */
    private void remarkslDialog() {
        // Builds the remark dialog from dialog_add_remarks with a transparent window background,
        // so only the inflated layout is drawn. Tapping outside does not close it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_add_remarks, null, false);
        dialog.setView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView btn_confirm = v.findViewById(R.id.btn_confirm);       //确定按钮
        TextView btn_cancel = v.findViewById(R.id.btn_cancel);         //取消按钮
        TextView title = v.findViewById(R.id.title);                   //标题
        TextView edit_input_label = v.findViewById(R.id.edit_input_label);    //输入备注

        title.setText("设置备注");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input keeps the dialog open and shows a prompt. Otherwise the request is
                // sent and the dialog closes without waiting for the reply.
                if (!edit_input_label.getText().toString().isEmpty()) {
                    setModifyRemarks(userId, edit_input_label.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast("请输入备注");
                }

            }
        });

        // The window size is set after show(), once the dialog window holds its content, so the
        // window wraps the custom layout.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams IpLp = dialog.getWindow().getAttributes();
        IpLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        IpLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(IpLp);

    }

    //设置备注
    private void setModifyRemarks(String toUserId, String remarks) {
        // The lists are shared fields, so they are cleared first. MaptoJson pairs them by index,
        // giving "userId" with toUserId and "userRemark" with remarks in the request body.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("userRemark");
        valueList.add(toUserId);
        valueList.add(remarks);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can show toasts. The server message is shown whatever its code.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setModifyRemarks(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean userLoginBean) throws Exception {
                        ToastUtil.showToast(userLoginBean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("设置备注失败，请重试");
                    }
                });
    }

    //取消关注
    private void setDeleteFriend(String userId) {
        // Every reply shows the server message, but only code 200 switches the button to its
        // follow look and sets followType to -1.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setDeleteFriend(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean userLoginBean) throws Exception {
                        ToastUtil.showToast(userLoginBean.getMsg());
                        if(userLoginBean.getCode()==200){
                            linearFollow.setBackgroundResource(R.drawable.attention_true);
                            imgAttentionStatus.setImageResource(R.mipmap.add);
                            tvAttentionStatus.setText("关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.white));
                            followType=-1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error leaves followType and the button as they
                        // were.
                        ToastUtil.showToast("取消关注失败，请重试");
                    }
                });
    }




    //关注

    /**
     * 添加好友
     */
    private void setAddFriend(String userId) {
        // userId is sent as a one-entry map.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).getAddFriend(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean userLoginBean) throws Exception {
                        // Code 200 applies the followed look and sets followType to 1, while code
                        // 10002 only shows the repeat-add toast. Any other code leaves everything
                        // unchanged and shows no message.
                        if (userLoginBean.getCode() == 200) {
                            ToastUtil.showToast("添加成功");
                            linearFollow.setBackgroundResource(R.drawable.attention_flase);
                            imgAttentionStatus.setImageResource(R.mipmap.followed);
                            tvAttentionStatus.setText("已关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.text_03));
                            followType=1;
                        } else if (userLoginBean.getCode() == 10002) {
                            ToastUtil.showToast("请勿重复添加");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("关注失败，请重试");
                    }
                });
    }


    //获取用户头像信息
    private void getUserHeadInfo(String userId) {

        // Without a token no request is made: the header views keep their layout values, and name
        // and introduction stay null.
        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
            return;
        }
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserHeadInfo(userId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UserHeadInfoBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UserHeadInfoBean userHeadInfoBean) {

                        tvBusinessName.setText(userHeadInfoBean.getUserName());
                        tvIntroduction.setText("简介： " + userHeadInfoBean.getPersonalSignature());
                        // Counts are turned into strings by joining them to an empty string,
                        // because setText with an int is read as a string resource ID.
                        tvFsNumber.setText("" + userHeadInfoBean.getFansNum());
                        tvAttentionNumber.setText("" + userHeadInfoBean.getFollowNum());
                        tvLikeNumber.setText("" + userHeadInfoBean.getLovingNum());

                        tv_browse_number.setText("" + userHeadInfoBean.getLovingNum());
                        //保存用户姓名和简介
                        name=userHeadInfoBean.getUserName();
                        introduction=userHeadInfoBean.getPersonalSignature();
                        // The head image is loaded twice with the circle transform, once for the
                        // large avatar and once for the toolbar avatar.
                        Glide.with(App.getContext()).load(userHeadInfoBean.getHeadUrl())
                                .transform(new GlideCircleTransform(App.getContext())).into(imgUserAvatar);
                        // CenterCrop runs before the rounding transform, so the corners are
                        // rounded on the cropped image.
                        Glide.with(App.getContext()).load(userHeadInfoBean.getBackgroundUrl()).transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 2)).into(ivParallax);    //设置背景
                        Glide.with(App.getContext()).load(userHeadInfoBean.getHeadUrl())
                                .transform(new GlideCircleTransform(App.getContext())).into(toolbar_avatar);    //设置头像
                        // The toolbar title shows the same user name as the header.
                        tvTitle.setText(""+userHeadInfoBean.getUserName());

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
