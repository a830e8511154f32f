/*
 * Splash screen that routes to the guide on first run and to the main screen afterwards, 2.5
 * seconds after initView posts a delayed message. Meanwhile it calls CommonAppConfig getUid,
 * stores a random 20-character local token on the first launch, and requests one high-accuracy
 * location fix. That fix, or the fallback coordinates on error, is written as strings into the
 * "Positioning" preferences. Both first-run checks use up their flag: a missing key reads as true,
 * is then stored as false, so each returns true only until that flag is stored. onDestroy cancels
 * the pending message and stops the location client. The back key exits only on a second press
 * within 2 seconds.
 */
package com.dorteto.where.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dorteto.where.R;
import com.dorteto.where.activity.MainActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ShareUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/*
 *   启动页面
 *
 * */
public class LauncherActivity extends BaseActivity {


    /**
     * Only messages with this code trigger navigation; any other code is ignored by the callback.
     */
    private static final int HANDLER_SPLASH = 0x3e9;
    private static final String SHARE_IS_FIRST = "isFirst";
    private static final String LOCAL_TOKEN = "isLocalToken";


    /**
     * Static, so the two-press window is shared by all instances; the Timer thread resets it after
     * 2000 ms.
     */
    private static Boolean isExit = false;//退出程序标记



    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Fallback coordinates, written to preferences unchanged when the location attempt reports an
     * error.
     */
    private double latitude = 30.657592;
    private double longitude = 104.065663;



    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == HANDLER_SPLASH) {
                // isFirst rewrites the stored flag as it reads it, so it must be called just once
                // per routing decision.
                if (isFirst()) {
                    startActivity(new Intent(LauncherActivity.this, GuideActivity.class));
                } else {
                    startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                }
                // Finishing removes the splash so back from the next screen does not return here.
                finish();
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        //设备码登陆
        CommonAppConfig.getInstance().getUid();
        // The token is generated only when the first-run flag, which isLocalToken clears as it
        // reads, is still set.
        if(isLocalToken()){
            setLocalToken();
        }
        // Navigation waits 2500 ms; onDestroy removes this message if the activity dies first.
        handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 2500L);
    }

    @Override
    protected void initData() {
        getPositioning();
    }

    private boolean isFirst() {
        // The default of true makes a missing key count as the first launch.
        boolean isFirst = ShareUtils.getBoolean(LauncherActivity.this, SHARE_IS_FIRST, true);
        if (isFirst) {
            ShareUtils.putBoolean(LauncherActivity.this, SHARE_IS_FIRST, false);
            return true;
        } else {
            return false;
        }
    }

    private boolean isLocalToken() {
        boolean isLocalToken = ShareUtils.getBoolean(LauncherActivity.this, LOCAL_TOKEN, true);
        if (isLocalToken) {
            ShareUtils.putIsBoolean(LauncherActivity.this, LOCAL_TOKEN, false);
            return true;
        } else {
            return false;
        }
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Without this, a destroyed splash could still start the next screen when the delayed
        // message arrives.
        handler.removeMessages(HANDLER_SPLASH);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    private void setLocalToken(){
        // The 36-character UUID string loses its four dashes to give 32 hex characters, and the
        // first 20 of these become the token.
        String token = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 20);
        SharedPreferences localToken = this.getSharedPreferences("local_token", Context.MODE_PRIVATE);// 私有数据 表名（sharedName）
        SharedPreferences.Editor editor = localToken.edit();
        editor.putString("localToken",token);
        // commit writes synchronously, so the token is stored before the method returns.
        editor.commit();
    }

    private void  getPositioning(){
        // On error code 0 the fields are updated and saved; on any other code the current field
        // values are saved instead, giving the fallback pair as strings such as "30.657592".
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        latitude = amapLocation.getLatitude();//获取纬度
                        longitude = amapLocation.getLongitude();//获取经度
                        Log.e("定位：", "onLocationChanged: "+ latitude+"      "+longitude);
                        Log.e("定位：", "onLocationChanged: "+ amapLocation.getPoiName());
                        SharedPreferences sf = getSharedPreferences("Positioning", Context.MODE_PRIVATE);// 私有数据 表名（sharedName）
                        SharedPreferences.Editor editor = sf.edit();
                        editor.putString("latitude", ""+latitude);
                        editor.putString("longitude", ""+longitude);
                        editor.commit();
                    } else {
                        // 定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());

                        //定位失败，保存默认坐标
                        SharedPreferences sf = getSharedPreferences("Positioning", Context.MODE_PRIVATE);// 私有数据 表名（sharedName）
                        SharedPreferences.Editor editor = sf.edit();
                        editor.putString("latitude", ""+latitude);
                        editor.putString("longitude", ""+longitude);

                        editor.commit();

                    }

                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(App.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click(); // 调用双击退出函数
                break;
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {

        // First press: set the flag, warn with a toast and schedule its reset after 2000 ms. A
        // press while the flag is still set finishes and ends the process with System.exit.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0);
        }
    }
}
