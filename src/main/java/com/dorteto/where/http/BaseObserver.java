/*
 * Turns each BaseResponse from an RxJava stream into one of two callbacks, chosen by the server's
 * code. Only code 200 reaches onSuccess; transport or parsing errors arrive through onError and
 * become onFailure.
 */
package com.dorteto.where.http;

import android.util.Log;

import com.yechaoa.yutils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private final static String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        Log.e(TAG, "onNext: " + tBaseResponse.getCode());
        Log.e(TAG, "onNext: " + tBaseResponse);
        // Codes 10000, 500 and 404 call neither callback, so a caller waiting on onSuccess or
        // onFailure never hears back. Any other code, such as 403, goes to onFailure(null, msg).
        switch (tBaseResponse.getCode()) {
            case 200:
                onSuccess(tBaseResponse.getResult());
                break;
            case 10000:
                ToastUtil.showToast("登录失效，请重新登录");
                break;
            case 500:
                ToastUtil.showToast(tBaseResponse.getMsg());
                break;
            case 404:
                break;
            default:
                onFailure(null, tBaseResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, RxExceptionUtil.exceptionHandler(e));
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);


}
