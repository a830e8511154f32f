/*
 * Abstract base for the app's screens: onCreate locks portrait, inflates the subclass layout,
 * binds views, then runs the subclass hooks initView and initData before styling the status bar.
 * Each instance is added to AppManager on create and removed on destroy. It also owns a receiver
 * for the login broadcast action that shows the login dialog over AppManager's current activity.
 */
package com.dorteto.where.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.LoginDialog;

public abstract class BaseActivity extends AppCompatActivity {
    private MyReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutInflater.from(this).inflate(getLayoutId(), null));
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initView so subclasses can use them there.
        ButterKnife.bind(this);
        //初始化视图
        initView();
        //初始化数据
        initData();
        //设置状态栏
        setStatusBar();
        AppManager.getAppManager().addActivity(this);
        receiver = new MyReceiver();
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(receiver, new IntentFilter("com.dorteto.where.login"));

    }


    private void setStatusBar() {
        // The flags and setStatusBarColor used below need API 21; older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //清除状态栏透明度
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // True leaves out LIGHT_STATUS_BAR, so icons stay light; the default false adds it for
            // dark icons.
            if (isStatusBarWhite()) {
                // 允许 App 扩展到状态栏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // 设置状态栏黑色字体
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            //由应用绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Because LAYOUT_FULLSCREEN is set above, content draws under this transparent bar.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    protected boolean isStatusBarWhite() {
        return false;
    }

    /**
     * Layout resource inflated in onCreate before any view or hook exists.
     */
    protected abstract int getLayoutId();

    //初始化视图
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //登录广播
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播", "onReceive: 接收登录广播");
            // Shows the dialog on the activity AppManager reports as current, not on this
            // receiver's own activity.
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        unregisterReceiver(receiver);
    }
}
