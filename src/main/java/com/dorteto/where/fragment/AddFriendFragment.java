/*
 * Lets the user type a phone number, look up the matching user on the server, and then either add
 * them as a friend or open their home page. The text watcher shows the search row and clear button
 * while the field has text, and hides them, with any old result card, once it is empty. Both
 * search widgets call getFriendShip, which needs a saved token (otherwise it shows the login
 * dialog). On success it fills the result card and stores the found userId. The follow button
 * sends that userId to getAddFriend, and the result card passes it to FriendHomeActivity2; a
 * successful add finishes the host activity.
 */
package com.dorteto.where.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.dorteto.where.R;
import com.dorteto.where.activity.FriendHomeActivity2;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MobileSeachBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友
 */

public class AddFriendFragment extends Fragment implements View.OnClickListener {

    /**
     * Root of the inflated layout; initView looks up every child view from it, so it must be set
     * before initView runs.
     */
    private View view;
    private TextView tv_search;
    private EditText edit_search;
    private TextView tv_search_phone_number;
    private ImageView img_clear, img_user_avatar, img_add;
    private LinearLayout linerar_search, linear_search_result, linear_follow;
    private TextView tv_user_name, tv_introduction, tv_fan_number, tv_attention_merchant;
    /**
     * Id of the user from the last successful search; null until a search succeeds, and read by
     * both the follow click and the result-card click.
     */
    private String userId;
    /**
     * Host activity that getAddFriend finishes after a successful add; set by the one-argument
     * constructor, or filled in by onCreate when the no-argument constructor was used.
     */
    private Activity mActivity;
    /**
     * Original colours of the follow label, captured before any search restyles it, so the
     * not-followed style can restore them.
     */
    private ColorStateList defaultFollowTextColor;

    public AddFriendFragment() {
    }

    public AddFriendFragment(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the attached activity so that mActivity.finish() has a target even without
        // the one-argument constructor.
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_friend, container, false);
        // initView must run before initData, because the watcher added there reads the views it
        // assigns.
        initView();
        initData();
        return view;
    }

    private void initView() {
        edit_search = view.findViewById(R.id.edit_search);
        tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        linerar_search = view.findViewById(R.id.linerar_search);
        linerar_search.setOnClickListener(this);
        tv_search_phone_number = view.findViewById(R.id.tv_search_phone_number);
        img_clear = view.findViewById(R.id.img_clear);
        img_clear.setOnClickListener(this);
        linear_search_result = view.findViewById(R.id.linear_search_result);
        linear_search_result.setOnClickListener(this);
        img_user_avatar = view.findViewById(R.id.img_user_avatar);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_introduction = view.findViewById(R.id.tv_introduction);
        tv_fan_number = view.findViewById(R.id.tv_fan_number);
        linear_follow = view.findViewById(R.id.linear_follow);
        linear_follow.setOnClickListener(this);
        img_add = view.findViewById(R.id.img_add);
        tv_attention_merchant = view.findViewById(R.id.tv_attention_merchant);
        defaultFollowTextColor = tv_attention_merchant.getTextColors();

    }

    private void initData() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the search row and clear button and copies the typed
                // text into the row's label, e.g. typing "138" shows "138".
                if (s.length() > 0) {
                    if (linerar_search.getVisibility() == View.GONE) {
                        linerar_search.setVisibility(View.VISIBLE);

                    }
                    if (img_clear.getVisibility() == View.GONE) {
                        img_clear.setVisibility(View.VISIBLE);
                    }
                    tv_search_phone_number.setText(edit_search.getText().toString());
                } else {
                    // Clearing the field also hides the result card, so a card from an earlier
                    // number is never left showing.
                    linerar_search.setVisibility(View.GONE);
                    img_clear.setVisibility(View.GONE);
                    linear_search_result.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_search) {

            // The button and the search row run the same check and lookup; an empty field only
            // shows a toast.
            if (!edit_search.getText().toString().isEmpty()) {
                getFriendShip(edit_search.getText().toString());
            } else {
                ToastUtil.showToast("电话号不能为空");
            }

        } else if (id == R.id.img_clear) {
            // Setting empty text fires afterTextChanged, which hides the search row and result
            // card as well.
            edit_search.setText("");
            img_clear.setVisibility(View.GONE);

        } else if (id == R.id.linerar_search) {
            if (!edit_search.getText().toString().isEmpty()) {
                getFriendShip(edit_search.getText().toString());
            } else {
                ToastUtil.showToast("电话号不能为空");
            }

        } else if (id == R.id.linear_follow) {
            // Sends whatever userId the last successful search stored.
            getAddFriend(userId);

        } else if (id == R.id.linear_search_result) {
            Intent intent = new Intent(getContext(), FriendHomeActivity2.class);
            // The home page receives the searched user's id under the "userId" extra.
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void getFriendShip(String str) {

        // Looks up only when a non-empty token is saved; otherwise the else branch asks the user
        // to log in.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                    .getMobileInquire(str)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MobileSeachBean>() {
                        @Override
                        public void accept(MobileSeachBean mobileSeachBean) throws Exception {
                            // Branches on the message text alone: the not-found message shows a
                            // toast, "success" fills the card, and any other message leaves the
                            // screen unchanged.
                            if (mobileSeachBean.getMsg().equals("未查询到用户")) {
                                ToastUtil.showToast("未找到该用户");
                            } else if (mobileSeachBean.getMsg().equals("success")) {

                                linear_search_result.setVisibility(View.VISIBLE);
                                tv_user_name.setText(mobileSeachBean.getResult().getData().getUserName());
                                tv_introduction.setText(mobileSeachBean.getResult().getData().getPersonalSignature());
                                tv_fan_number.setText("粉丝： " + mobileSeachBean.getResult().getData().getFans());

                                // Loads the avatar with a circular transform, using the
                                // application context.
                                Glide.with(App.getContext()).load(mobileSeachBean.getResult().getData().getHeadUrl())
                                        .transform(new GlideCircleTransform(App.getContext()))
                                        .into(img_user_avatar);

                                // A follow value of 0 shows the add style with the original text
                                // colour; any other value shows the followed style and the text_03
                                // colour.
                                if (mobileSeachBean.getResult().getData().getFollow() == 0) {
                                    linear_follow.setBackgroundResource(R.drawable.attention_true);
                                    img_add.setImageResource(R.mipmap.add);
                                    tv_attention_merchant.setTextColor(defaultFollowTextColor);
                                    tv_attention_merchant.setText("关注");
                                } else {
                                    linear_follow.setBackgroundResource(R.drawable.attention_flase);
                                    img_add.setImageResource(R.mipmap.img_followed);
                                    tv_attention_merchant.setTextColor(App.getContext().getResources().getColor(R.color.text_03));
                                    tv_attention_merchant.setText("已关注");
                                }

                                // Stored only on success, so a failed or not-found search keeps
                                // the previous id.
                                userId = mobileSeachBean.getResult().getData().getUserId();

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Every request error, network or parsing, is reported as user not
                            // found.
                            ToastUtil.showToast("未找到该用户");
                        }
                    });

        } else {
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
        }
    }

    @SuppressLint("CheckResult")
    private void getAddFriend(String userId) {
        // Request body with a single "userId" entry.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Unlike getFriendShip, this call does not check the token first.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .getAddFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Code 200 shows a toast and finishes the host activity, 10002 reports a
                        // duplicate add, and any other code gives no feedback.
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("添加成功");
                            mActivity.finish();
                        } else if (apiServiceBean.getCode() == 10002){
                            ToastUtil.showToast("请勿重复添加");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("添加失败");
                    }
                });
    }
}
