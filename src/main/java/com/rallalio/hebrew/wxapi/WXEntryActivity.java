/*
 * Runs WeChat login in two halves. login sends an auth request from any context, and WeChat later
 * starts this activity, whose onCreate hands the intent to the SDK so that onResp receives the
 * reply. Only a successful SendAuth reply reaches the server, through HttpEngine.getAccessToken,
 * and the screen closes in every case.
 */
package com.rallalio.hebrew.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.rallalio.hebrew.LoginActivity;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.hebrew.util.Constant;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with its answer; an auth code logs in at the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The WeChat API, or null after telling the user that WeChat is not installed. */
    public static IWXAPI getWxApi(Context context) {
        // A new API object is made on every call; it is registered with the app id only when
        // WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WX_APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            return null;
        }
        api.registerApp(Constant.WX_APP_ID);
        return api;
    }

    public static void login(Context context) {
        IWXAPI api = getWxApi(context);
        if (api != null) {
            SendAuth.Req req = new SendAuth.Req();
            // The request asks for the user-info scope; nothing here checks the state that comes
            // back.
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or denied auth, and any reply that is not an auth reply, all fall to the
        // failure toast.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            HttpEngine.getAccessToken(((SendAuth.Resp) baseResp).code, new MyObserver<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    LoginActivity.loginSuccess(loginResponse);
                }
            });
        } else {
            ToastUtils.show("微信登录未完成");
        }
        // Runs for every reply. The login observer uses no member of this activity and calls the
        // static LoginActivity.loginSuccess.
        finish();
    }
}
