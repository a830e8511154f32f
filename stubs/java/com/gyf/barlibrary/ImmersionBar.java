// Stand-in for ImmersionBar 2.x (not served by Maven Central): only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 沉浸式状态栏：这里只保留调用链，各项设置不改动窗口；init() 返回本对象。
 */
public class ImmersionBar {

    /**
     * Every setter and init() leave the window untouched; the library's init() applies the
     * configured bar flags and colours.
     */
    private ImmersionBar(Activity activity) {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Checks the SDK level alone; the library also answers true on MIUI 6 and Flyme 4 or later.
     */
    public static boolean isSupportStatusBarDarkFont() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public ImmersionBar transparentStatusBar() {
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        return this;
    }

    public ImmersionBar transparentBar() {
        return this;
    }

    public ImmersionBar statusBarAlpha(float statusAlpha) {
        return this;
    }

    public ImmersionBar navigationBarAlpha(float navigationAlpha) {
        return this;
    }

    public ImmersionBar barAlpha(float barAlpha) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int flymeOSStatusBarFontColor) {
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public ImmersionBar supportActionBar(boolean isSupportActionBar) {
        return this;
    }

    public ImmersionBar removeSupportAllView() {
        return this;
    }

    public ImmersionBar addTag(String tag) {
        return this;
    }

    public ImmersionBar getTag(String tag) {
        return this;
    }

    public ImmersionBar reset() {
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        return this;
    }

    public ImmersionBar keyboardMode(int keyboardMode) {
        return this;
    }

    public ImmersionBar titleBar(View view) {
        return this;
    }

    public ImmersionBar init() {
        return this;
    }

    public void destroy() {
    }
}
