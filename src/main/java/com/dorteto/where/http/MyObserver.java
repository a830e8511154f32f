package com.dorteto.where.http;

import android.content.Context;

/**
 * 回调 onSuccess / onFailure，分发见 BaseObserver
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    public MyObserver(Context context) {
        this(context, true);
    }

    /**
     * 调用处传入的 context 和 boolean 在这里都用不到
     */
    public MyObserver(Context context, boolean b) {
    }
}
