/*
 * Adapts an RxJava 2 observer to two callbacks, so subclasses only decide what to do with success
 * data and failure text.
 */
package com.rallalio.mylibrary.net.observer;

import com.rallalio.mylibrary.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands the data of a successful answer (code 1) to onSuccess, and the server's msg, or the
 * error's message, to onFail.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 1) {
            // Data is null when the JSON has none, so onSuccess must accept null.
            onSuccess(response.getData());
        } else {
            onFail(response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse errors land here; getMessage can return null, so onFail may get null.
        onFail(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String msg);
}
