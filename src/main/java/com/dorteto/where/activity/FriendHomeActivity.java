/*
 * Shows another user's profile page. It has a header filled from a user-info request, a tab strip
 * over three fragments built for the same user id, a follow/unfollow button, and a menu of share,
 * follow-toggle and remark actions. The user id comes from the launching intent and is the key for
 * every request. Follow state lives only in followType, which both the menu and the status button
 * read to choose which request to send, and which changes only after a successful follow or
 * unfollow response. The follow, unfollow and remark requests run on the io scheduler and deliver
 * on the main thread, where their callbacks update views.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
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
import com.dorteto.where.utils.dialog.FriendsMoreDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 好友主页
 */
public class FriendHomeActivity extends BaseActivity {
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.relative_avatar)
    RelativeLayout relativeAvatars;
    @BindView(R.id.linerar_attention)
    LinearLayout linerarAttention;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.tv_fs_number)
    TextView tvFsNumber;
    @BindView(R.id.tv_like_number)
    TextView tvLikeNumber;
    @BindView(R.id.relative_break)
    RelativeLayout relativeBreak;
    @BindView(R.id.relative_avatar_)
    RelativeLayout relativeAvatar;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.relative_more)
    RelativeLayout relativeMore;
    @BindView(R.id.linerar_names)
    LinearLayout linerarNames;
    @BindView(R.id.img_attention_status)
    ImageView imgAttentionStatus;
    @BindView(R.id.tv_attention_status)
    TextView tvAttentionStatus;
    @BindView(R.id.linerar_attention_status)
    LinearLayout linerarAttentionStatus;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    private List<Fragment> fragment_list;
    private List<String> title_list;
    private String userId;
    /**
     * 1 means the user is treated as followed, so the menu and button offer unfollow; -1 means not
     * followed, so they offer follow. Only these two values are ever assigned, and the user-info
     * response does not change this starting value of 1.
     */
    private int followType = 1;
    /**
     * Reused request buffers for setModifyRemarks: the key and value at the same index form one
     * field of the JSON body.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // This is null when the intent lacks the extra, and it is then passed on unchanged to the
        // fragments and every request.
        userId = getIntent().getStringExtra("userId");
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();
        // The fragments are created once and kept in the list, so getItem hands the pager the same
        // instance for a position. title_list must stay index-aligned with fragment_list, because
        // getPageTitle reads it by the same position.
        fragment_list.add(new FriendAttentionFragment(userId));
        fragment_list.add(new FriendCircleFragment(userId));
        fragment_list.add(new FriendLikeFragment(userId));
        title_list.add("关注");
        title_list.add("圈子");
        title_list.add("喜欢");
        vpContent.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragment_list.get(position);
            }

            @Override
            public int getCount() {
                return fragment_list.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title_list.get(position);
            }
        });
        // Builds the tabs from the adapter's page titles and keeps tab selection and page swipes
        // in step.
        tlTabs.setupWithViewPager(vpContent);
    }

    @Override
    protected void initData() {
        getUserHeadInfo(userId);
    }

    private void showDialog() {
        // Menu for the followed state. The branches match tag against the same three string
        // resource ids given in the array. Share only shows a toast, unsubscribe sends the
        // unfollow request, and the remark item opens the remark dialog.
        DialogUitl.showStringArrayDialog(this, new Integer[]{R.string.share, R.string.unsubscribe, R.string.setting_remarks},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag == R.string.share) {
                            ToastUtil.showToast("分享");
                        } else if (tag == R.string.unsubscribe) {
                            setDeleteFriend(userId);
                        } else if (tag == R.string.setting_remarks) {
                            remarkslDialog();
                        }

                    }
                });
    }

    private void showFollowDialog() {
        // Same menu for the not-followed state, with subscribe sending the follow request in place
        // of unsubscribe.
        DialogUitl.showStringArrayDialog(this, new Integer[]{R.string.share, R.string.subscribe, R.string.setting_remarks},
                new DialogUitl.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int tag) {
                        if (tag == R.string.share) {
                            ToastUtil.showToast("分享");
                        } else if (tag == R.string.subscribe) {
                            setAddFriend(userId);
                        } else if (tag == R.string.setting_remarks) {
                            remarkslDialog();
                        }

                    }
                });
    }

    @OnClick({R.id.relative_break, R.id.relative_more, R.id.linerar_attention_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_break:
                finish();
                break;
            case R.id.relative_more:
                // The more menu and the status button both choose by followType. After a
                // successful follow or unfollow response, the next tap therefore offers the
                // opposite action.
                if (followType == 1) {
                    showDialog();
                } else if (followType == -1) {
                    showFollowDialog();
                }

                break;
            case R.id.linerar_attention_status:
                if (followType == 1) {
                    setDeleteFriend(userId);
                } else if (followType == -1) {
                    setAddFriend(userId);
                }
                break;
        }
    }


    private void moreMoreDialogFragment() {
        FriendsMoreDialogFragment friendsMoreDialogFragment = new FriendsMoreDialogFragment();
        friendsMoreDialogFragment.show(getSupportFragmentManager(), "friendsMoreDialogFragment");
    }

    private void remarkslDialog() {
        // Builds a modal remark editor from the inflated layout's title, input and two buttons.
        // Touching outside the dialog does not dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View moreView = LayoutInflater.from(this).inflate(R.layout.dialog_add_remarks, null, false);
        dialog.setView(moreView);
        // A color value of zero is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        TextView btnConfirm = moreView.findViewById(R.id.btn_confirm);
        TextView btnCancel = moreView.findViewById(R.id.btn_cancel);
        TextView title = moreView.findViewById(R.id.title);
        TextView edit_input_label = moreView.findViewById(R.id.edit_input_label);
        title.setText("设置备注");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty input is rejected, so a remark made of spaces is sent as is. The
                // dialog closes as soon as the request starts, and setModifyRemarks shows the
                // server's message later.
                if (!edit_input_label.getText().toString().isEmpty()) {
                    setModifyRemarks(userId, edit_input_label.getText().toString());
                    dialog.dismiss();
                } else {
                    ToastUtil.showToast("请输入备注");
                }

            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        // Width and height are set to wrap content after show(), so the window is sized to the
        // inflated layout.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    /**
     * 更改备注
     *
     * @param userId
     * @param userRemark
     */
    private void setModifyRemarks(String userId, String userRemark) {
        // The shared lists are cleared first so the body never carries a pair from an earlier
        // edit. For example, with userId 42 and remark "friend", the lists become [userId,
        // userRemark] and [42, friend].
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("userRemark");
        valueList.add(userId);
        valueList.add(userRemark);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // The token is read at call time. The server's message is shown whether or not the change
        // succeeded, and a failed call shows only the generic network toast.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setModifyRemarks(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        ToastUtil.showToast(apiServiceBean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 取消关注
     *
     * @param userId
     */
    private void setDeleteFriend(String userId) {
        // Sends only the id. The server's message is always shown, but the button switches to the
        // follow look and followType becomes -1 only on code 200; any other code leaves the page
        // in the followed state.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setDeleteFriend(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        ToastUtil.showToast(apiServiceBean.getMsg());
                        if (apiServiceBean.getCode() == 200) {
                            linerarAttentionStatus.setBackgroundResource(R.drawable.attention_true);
                            imgAttentionStatus.setImageResource(R.mipmap.add);
                            tvAttentionStatus.setText("关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.white));
                            followType = -1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 添加关注
     *
     * @param userId
     */
    private void setAddFriend(String userId) {
        // Unlike the unfollow call, this one sends the id inside a map of request fields.
        Map<String, String> bodys = new HashMap<>();
        bodys.put("userId", userId);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).getAddFriend(bodys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // No server message is shown here. Code 200 switches the button to the
                        // followed look and sets followType to 1, code 10002 shows a
                        // duplicate-follow toast, and any other code is silent.
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("添加成功");
                            linerarAttentionStatus.setBackgroundResource(R.drawable.attention_flase);
                            imgAttentionStatus.setImageResource(R.mipmap.followed);
                            tvAttentionStatus.setText("已关注");
                            tvAttentionStatus.setTextColor(getResources().getColor(R.color.text_03));
                            followType = 1;
                        } else if (apiServiceBean.getCode() == 10002) {
                            ToastUtil.showToast("请勿重复添加");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

    private void getUserHeadInfo(String userId) {
        // Without a non-null, non-empty token, no request is made and the header keeps its layout
        // defaults.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserHeadInfo(userId)
                    .compose(RxHelper.observableIO2Main(App.getContext()))
                    .subscribe(new MyObserver<UserHeadInfoBean>(App.getContext(), false) {
                        @Override
                        public void onSuccess(UserHeadInfoBean data) {
                            tvBusinessName.setText(data.getUserName());
                            tvIntroduction.setText("简介： " + data.getPersonalSignature());
                            // Appending "" turns each count into a String, so setText receives
                            // text.
                            tvFsNumber.setText(data.getFansNum() + "");
                            tvAttentionNumber.setText(data.getFollowNum() + "");
                            tvLikeNumber.setText(data.getLovingNum() + "");
                            // The avatar is cropped to a circle. The background is center-cropped
                            // to the view first, then GlideRoundTransform is applied with 2.
                            Glide.with(App.getContext()).load(data.getHeadUrl())
                                    .transform(new GlideCircleTransform(App.getContext())).into(imgUserAvatar);
                            Glide.with(App.getContext()).load(data.getBackgroundUrl())
                                    .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 2)).into(imgBg);
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {

                        }
                    });
        }
    }
}
