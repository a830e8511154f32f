package com.dorteto.where;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorteto.where.activity.guide.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, for a person: `mvn -q test -Dtest=StartApp` (not matched by the test
 * run's name patterns). It uses the backend replacement at -Dwhere.baseUrl (and -Dwhere.ossEndpoint),
 * or starts one in-process on 127.0.0.1, launches LauncherActivity as
 * the launcher intent would, lets the splash run out, opens the screen it hands on to, and prints
 * that screen's class and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Against a running backend replacement when -Dwhere.baseUrl=... is given, else an in-process one.
        BackendServer server = null;
        if (System.getProperty("where.baseUrl") == null) {
            server = new BackendServer().start(0);
            System.setProperty("where.baseUrl", server.getBaseUrl());
            System.setProperty("where.ossEndpoint", server.getOssEndpoint());
        }
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(cls, next).setup().get();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("Screen: " + cls.getName());
            print(screen.getWindow().getDecorView());
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
