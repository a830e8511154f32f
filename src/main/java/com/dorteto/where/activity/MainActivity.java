/*
 * Hosts the app's five-tab bottom navigation and runs the avatar and background image uploads.
 * Picker results reach onActivityResult with request code 5 or 6, which call getOSS with type 4 or
 * 5. getOSS fetches upload credentials, runs OSSUtils.upImage on the thread pool, and the matching
 * callback then sends objectKey to the server through updateAvatar or setModifyBackground. The
 * fields photoUrl, photoName, objectKey and loading carry state between these steps, so each
 * upload uses whatever the latest picker result wrote. EventBus messages show or hide the top bar,
 * and the back key exits only on a second press within two seconds.
 */
package com.dorteto.where.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.login.LoginActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MessageEvent;
import com.dorteto.where.bean.MsgTipBean;
import com.dorteto.where.bean.OSSBean;
import com.dorteto.where.bean.UpdateBean;
import com.dorteto.where.fragment.home.AttentionFragment;
import com.dorteto.where.fragment.home.CircleFragment;
import com.dorteto.where.fragment.home.ExploreHomeFragment;
import com.dorteto.where.fragment.home.MeFragment;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtil;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.OSSUtils;
import com.dorteto.where.utils.PackageUtils;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.next.easynavigation.view.EasyNavigationBar;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity receives the layout through getLayoutId and the setup code through initView and
 * initData.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;

    /**
     * Static, so every instance of this activity shares the double-back-press flag; a timer clears
     * it two seconds after it is set.
     */
    private static Boolean isExit = false;

    /**
     * Holds the picker result for request code 5 (avatar path) and selectList1 holds the one for
     * code 6 (background path); each new result replaces the list rather than adding to it.
     */
    public ArrayList<LocalMedia> selectList = new ArrayList<>();
    public ArrayList<LocalMedia> selectList1 = new ArrayList<>();
    private Context context;
    private Activity activity;
    private MyReceiver receiver;
    private String token;
    private OSSUtils.OssUpCallback avatarUpCallback;
    private OSSUtils.OssUpCallback backgroundUpCallback;

    /**
     * Runs the uploads off the main thread; onDestroy shuts it down, after which getOSS no longer
     * submits work.
     */
    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(6);
    private String appName;
    private String versionName;
    private int versionCode;

    /**
     * Written on a pool thread from upImage's return value and read by the success callbacks as
     * the key sent to the server.
     */
    private String objectKey;
    /**
     * photoUrl and photoName describe the last item of the most recent picker result, and getOSS
     * uploads from them.
     */
    private String photoUrl;
    private String photoName;
    /**
     * Progress dialog created by getOSS; each completion and failure path dismisses it and sets it
     * to null, so the next getOSS call creates a new one.
     */
    private Loading loading;
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        activity = this;
        context = this;
        CommonAppConfig.getInstance().getUid();
        // Pairs with the unregister call in onDestroy; because getEventBusMsg is sticky, a
        // MessageEvent posted earlier is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        appName = PackageUtils.getAppName(this);
        versionName = PackageUtils.getVersionName(this);
        // versionCode is the local value that getAPPUpdate compares with the server's code.
        versionCode = PackageUtils.getVersionCode(this);


        // Five titles and icon pairs against four fragments; the tab at index 2 is handled in the
        // click listener by starting PhotoCenterActivity.
        String[] tabText = {"探索", "收藏", "拍照", "圈子", "我的"};
        List<Fragment> fragments = new ArrayList<>();                                                                                                   // 需要显示的fragment
        // Built once here and reused on every tap of the index-2 tab.
        Intent intent = new Intent(activity, PhotoCenterActivity.class);


        fragments.add(new ExploreHomeFragment());
        fragments.add(new AttentionFragment());
        fragments.add(new CircleFragment());
        fragments.add(new MeFragment());

        navigationBar.titleItems(tabText)
                .normalIconItems(new int[]{R.mipmap.search, R.mipmap.favorite_home, R.mipmap.home_photo,
                        R.mipmap.circle, R.mipmap.me})
                .selectIconItems(new int[]{R.mipmap.search_selected, R.mipmap.favorite_selected, R.mipmap.home_photo,
                        R.mipmap.circle_selected, R.mipmap.me_selected})
                .iconSize(30)
                .fragmentList(fragments)
                .mode(1)
                .addAlignBottom(true)
                .msgPointSize(14)
                .msgPointLeft(-15)
                .msgPointTop(-15)
                .msgPointTextSize(9)
                .normalTextColor(Color.parseColor("#999999"))
                .selectTextColor(Color.parseColor("#02BF85"))
                .fragmentManager(getSupportFragmentManager())
                //点击回调
                .onTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabClickEvent(View view, int position) {
                        Log.e("Tap->Position", position + "");
                        // Every tab except 0 hides the top bar here; for tab 0 its visibility is
                        // left to the messages handled in getEventBusMsg.
                        if (position == 1) {
                            linearTop.setVisibility(View.GONE);
                        } else if (position == 2) {
                            linearTop.setVisibility(View.GONE);
                            if (position == 2) {
                                startActivity(intent);
                                // The index-2 tab is the only one that returns true to the
                                // navigation bar; every other tap falls through to false.
                                return true;
                            }
                        } else if (position == 3) {
                            linearTop.setVisibility(View.GONE);
                        } else if (position == 4) {
                            linearTop.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .build();
    }
    @Override
    protected void initData() {
        receiver = new MyReceiver();
        // MyReceiver only logs when this action arrives; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("com.dorteto.where.readMsg");
        registerReceiver(receiver, filter);

        // Cached for getTip, which skips its request when the token is null or a single space.
        token = CommonAppConfig.getInstance().getToken();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0 运行时权限申请
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the first permission, coarse location, is checked; when it is already granted
            // none of the three is requested, and when it is not, all three are requested
            // together.
            int check = checkSelfPermission(permissions[0]);
            if (check != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(permissions, 0);
            }
        }
        // Avatar callback, used for getOSS type 4; on success it passes the objectKey field, not
        // the returned url, to updateAvatar.
        avatarUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successVideo(String url) {
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                // The dialog stays open here; updateAvatar dismisses it once the server replies or
                // fails.
                if (url != null) {
                    updateAvatar(objectKey);
                }

            }

            @Override
            public void inProgress(long progress, long max) {

            }
        };
        // Mirrors avatarUpCallback for background images (getOSS type 5) and ends in
        // setModifyBackground instead.
        backgroundUpCallback = new OSSUtils.OssUpCallback() {
            @Override
            public void failure() {
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                ToastUtil.showToast("图片上传失败");
            }

            @Override
            public void successVideo(String url) {
            }

            @Override
            public void successImg(String url) {
                Log.e("上传图片地址：", "successImg: " + url);
                if (url != null) {
                    setModifyBackground(objectKey);
                }

            }

            @Override
            public void inProgress(long progress, long max) {

            }
        };
    }


    /**
     * Offers the two string resources as choices; only the arrange item reacts, with a toast.
     */
    private void showDialog() {
        Integer[] text = new Integer[]{R.string.arrange, R.string.releases};
        DialogUitl.showStringArrayDialog(this, text, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.arrange) {
                    ToastUtils.s(getBaseContext(), "整理");
                }
            }
        });
    }

    // 监听手机的返回键
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Returns false for every key without calling super; the back key only drives
        // exitBy2Click.
        switch (keycode) {
            //监听返回键点击事件
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops new uploads from being queued; a credentials reply that arrives later is dropped
        // by the isShutdown check in getOSS.
        fixedThreadPool.shutdown();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Sticky, so the last posted MessageEvent arrives at registration as well as live ones. Id 1
     * shows the top bar only if it is GONE (8), id 2 hides it only if it is VISIBLE (0), id 3
     * always hides it, and other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventBusMsg(MessageEvent event) {
        switch (event.getId()) {
            case 1:
                if (linearTop.getVisibility() == 8) {
                    linearTop.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (linearTop.getVisibility() == 0) {
                    linearTop.setVisibility(View.GONE);
                }
                break;
            case 3:
                linearTop.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.linear_top)
    public void onViewClicked() {
        // The sticky id-2 event also reaches this activity's own subscriber, which hides the bar,
        // and stays stored for later subscribers.
        EventBus.getDefault().postSticky(new MessageEvent(2, "Test"));
    }

    private void exitBy2Click() {
        // The first press sets the flag and starts a 2000 ms timer that clears it; a second press
        // inside that window finishes the activity and ends the process.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the main thread.
                    isExit = false;
                }
            }, 2000);
        } else {
            this.finish();
            // Ends the whole process, not just this activity.
            System.exit(0);
        }
    }

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播", "onReceive: 接收到广播");
        }
    }

    //查询消息
    private void getTip() {
        // Only null or exactly one space stops the request; an empty string still goes through.
        if (token == null || token.equals(" ")) {
            return;
        }
        RetrofitUtils
                .getApiUrl(token)
                .getTip()
                .compose(RxHelper.observableIO2Main(activity))
                .subscribe(new MyObserver<MsgTipBean>(activity, false) {
                    @Override
                    public void onSuccess(MsgTipBean data) {
                        // Shows the follow count as a badge on the tab at index 2.
                        navigationBar.setMsgPointCount(2, data.getFollow());
                        Log.e("信息", "onSuccess: " + data.getMessage() + data.getFollow());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Modal login prompt that tapping outside cannot close; confirm opens LoginActivity and then
     * dismisses, cancel only dismisses.
     */
    private void loginDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_prompt_loginl, null, false);
        dialog.setView(view);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        final TextView confirmBtn = view.findViewById(R.id.btn_confirm);
        final TextView cancelBtn = view.findViewById(R.id.btn_cancel);
        final TextView title = view.findViewById(R.id.title);
        title.setText("登录");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();

        // Size is applied after show(); wrap-content width and height fit the window to the
        // layout.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; code 5 continues with getOSS(4) and code 6 with
        // getOSS(5), and other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    selectList = (ArrayList<LocalMedia>) images;
                    // Each pass overwrites photoUrl and photoName, so when several items are
                    // picked only the last one is uploaded; an empty result leaves the values from
                    // an earlier pick.
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getCompressPath());
                        photoUrl = media.getCompressPath();
                        photoName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    getOSS(4);
                    break;
                case 6:
                    List<LocalMedia> image = PictureSelector.obtainMultipleResult(data);
                    selectList1 = (ArrayList<LocalMedia>) image;
                    for (LocalMedia media : selectList1) {
                        Log.i("图片-----》", media.getCompressPath());
                        photoUrl = media.getCompressPath();
                        photoName = StringIntercept.afterLastSlash(media.getCompressPath());
                    }
                    getOSS(5);
                    break;
            }
        }
    }

    /**
     * 设置头像数据库
     */
    private void updateAvatar(String url) {
        // The server gets objectKey under "url". On code 200, the "com.dorteto.where.mainactivity"
        // broadcast tells listeners to refresh.
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .updateAvatar(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean result) throws Exception {
                        // Any code other than 200 shows the server's message instead; the loading
                        // dialog is dismissed after every reply and on error.
                        if (result.getCode() == 200) {
                            ToastUtil.showToast("设置成功");
                            Intent intent = new Intent();
                            intent.setAction("com.dorteto.where.mainactivity");
                            sendBroadcast(intent);
                        } else {
                            ToastUtil.showToast(result.getMsg());
                        }
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("设置失败");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });

    }

    /**
     * 设置背景数据库
     */
    private void setModifyBackground(String url) {
        // Same flow as updateAvatar, but the key goes under backgroundUrl to the background
        // endpoint; code 200 sends the same com.dorteto.where.mainactivity broadcast.
        Map<String, String> map = new HashMap<>();
        map.put("backgroundUrl", url);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setModifyBackground(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean result) throws Exception {
                        if (result.getCode() == 200) {
                            ToastUtil.showToast("设置成功");
                            Intent intent = new Intent();
                            intent.setAction("com.dorteto.where.mainactivity");
                            sendBroadcast(intent);
                        } else {
                            ToastUtil.showToast(result.getMsg());
                        }
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("设置失败");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });

    }


    /**
     * Shows loading only if no dialog is open, then requests credentials for the given type. On
     * success the upload runs on fixedThreadPool: type 4 uses avatarUpCallback, type 5 uses
     * backgroundUpCallback, and any other type uploads nothing and leaves the dialog open.
     */
    private void getOSS(int type) {
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        RetrofitUtils
                .getApiUrl(CommonAppConfig.getInstance().getToken())
                .getOSS(type)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<OSSBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(OSSBean result) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (type == 4) {
                                    // The returned key is stored in objectKey, the field that the
                                    // success callbacks send to the server.
                                    objectKey = OSSUtils.getInstance().upImage(App.getContext(), avatarUpCallback, photoName, photoUrl, result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                    Log.e("objectKey", "run: " + objectKey);
                                } else if (type == 5) {
                                    objectKey = OSSUtils.getInstance().upImage(App.getContext(), backgroundUpCallback, photoName, photoUrl, result.getAccessKeyId(), result.getAccessKeySecret(), result.getSecurityToken(), result.getBucketName(), result.getObjectName());
                                    Log.e("objectKey", "run: " + objectKey);
                                }
                            }
                        };
                        // Once onDestroy has shut the pool down, the upload is skipped and loading
                        // stays set.
                        if (!fixedThreadPool.isShutdown()) {
                            fixedThreadPool.execute(runnable);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }


    /**
     * Only a server code strictly greater than versionCode shows a toast: a forced-update prompt
     * when isForce is 1, an optional one when it is -1, and nothing for any other value. For
     * example, server code 12 against installed 11 with isForce -1 shows the optional prompt,
     * while server code 11 shows nothing.
     */
    private void getAPPUpdate(Integer plateform, String projectName) {
        RetrofitUtil.getApiUrl().
                getAPPUpdate(plateform, projectName)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UpdateBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UpdateBean data) {
                        if (data != null) {
                            if (data.getCode() > versionCode) {
                                if (data.getIsForce() == 1) {
                                    ToastUtil.showToast("有新版本，强制更新");
                                } else if (data.getIsForce() == -1) {
                                    ToastUtil.showToast("有新版本，请更新");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

}
