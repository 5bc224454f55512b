/*
 * Shows every failure as a short toast, leaving subclasses only onSuccess to write.
 */
package com.rallalio.mylibrary.net.observer;

import com.rallalio.mylibrary.util.ToastUtils;

public abstract class MyObserver<T> extends BaseObserver<T> {

    @Override
    public void onFail(String msg) {
        ToastUtils.show(msg);
    }
}
