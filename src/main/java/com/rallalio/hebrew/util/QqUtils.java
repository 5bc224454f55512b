/*
 * Runs QQ login through the Tencent SDK on one shared instance. login opens QQ, onActivityResult
 * hands QQ's reply to the same loginListener, and that listener sends the nickname, avatar and
 * openid to the server. A successful server answer goes to LoginActivity.loginSuccess, and
 * MyObserver toasts any server failure.
 */
package com.rallalio.hebrew.util;

import android.app.Activity;
import android.content.Intent;

import com.rallalio.hebrew.LoginActivity;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ login: QQ's answer (openid, nickname, avatar) logs in at the server with HttpEngine.qqLogin.
 */
public class QqUtils {

    private static final QqUtils INSTANCE = new QqUtils();
    /**
     * Created on the first login with the application context, then reused for every later login.
     */
    private Tencent tencent;

    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The reply is taken to be a JSONObject; optString gives an empty string for any key
            // that is missing.
            JSONObject json = (JSONObject) response;
            HttpEngine.qqLogin(json.optString("nickname"), json.optString("figureurl_qq"), json.optString("openid"),
                new MyObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        LoginActivity.loginSuccess(loginResponse);
                    }
                });
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show(uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            ToastUtils.show("已取消登录");
        }
    };

    public static QqUtils getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (tencent == null) {
            tencent = Tencent.createInstance(activity.getString(R.string.qq_id), activity.getApplicationContext());
        }
        tencent.login(activity, "all", loginListener);
    }

    /**
     * The hosting activity must forward its result here, or loginListener never hears QQ's reply.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }
}
