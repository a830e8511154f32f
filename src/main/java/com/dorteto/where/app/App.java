/*
 * Stores the application Context in a static field during onCreate; getContext returns null until
 * that has run.
 */
package com.dorteto.where.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存 Application 的 Context，供 App.getContext() 在任何线程取用。
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
