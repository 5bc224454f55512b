/*
 * Signs a user in with a phone number and an SMS code. The get-code button asks the server to send
 * a code to the typed number. The login button sends the number and the code, and on success hands
 * the response to loginSuccess, which stores the token and username and broadcasts the login, then
 * closes the screen. Both buttons check only for empty fields before calling the server.
 */
package com.rallalio.hebrew;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.hebrew.bean.PhoneLoginResponse;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Phone login: an SMS code for the mobile number, then mobile-login.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Every way of login ends here: the user is saved and the Mine tab hears of it.
     */
    public static void loginSuccess(LoginResponse loginResponse) {
        // The login is saved before the event is posted, so a subscriber that reads the stored
        // login already finds the new token.
        SPUtils.saveLogin(MyLibraryApp.getContext(), loginResponse.getToken(), loginResponse.getUsername());
        // The response object itself is the event. EventBus by default also delivers an event to
        // subscribers of its superclasses, so a PhoneLoginResponse reaches LoginResponse
        // subscribers.
        EventBus.getDefault().post(loginResponse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText phoneEdit = findViewById(R.id.phoneEdit);
        EditText codeEdit = findViewById(R.id.codeEdit);
        findViewById(R.id.getCodeTv).setOnClickListener(v -> {
            String mobile = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            HttpEngine.getCode(mobile, new MyObserver<List<Object>>() {
                @Override
                public void onSuccess(List<Object> objects) {
                    ToastUtils.show("验证码已发送");
                }
            });
        });
        findViewById(R.id.loginTv).setOnClickListener(v -> {
            String mobile = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入手机号和验证码");
                return;
            }
            HttpEngine.phoneLogin(mobile, code, new MyObserver<PhoneLoginResponse>() {
                @Override
                public void onSuccess(PhoneLoginResponse phoneLoginResponse) {
                    loginSuccess(phoneLoginResponse);
                    // The screen closes only on success, which keeps the typed number and code on
                    // screen after a failed attempt.
                    finish();
                }
            });
        });
    }
}
