/*
 * Gives fragments a login() that opens a dialog with three choices over the host activity. Phone
 * login opens LoginActivity, and the other two hand the activity to the WeChat and QQ login
 * helpers.
 */
package com.rallalio.hebrew.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.rallalio.hebrew.LoginActivity;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.util.QqUtils;
import com.rallalio.hebrew.wxapi.WXEntryActivity;
import com.rallalio.mylibrary.base.BaseFragment;

public abstract class MyBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    /**
     * Offers phone, WeChat and QQ login in a dialog over the current activity.
     */
    protected void login() {
        // requireActivity throws if the fragment is not attached, so login() must be called while
        // it is attached.
        Activity activity = requireActivity();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.login_dialog);
        dialog.findViewById(R.id.phoneLogin).setOnClickListener(v -> {
            // Each button dismisses the dialog before starting its flow, so the dialog does not
            // stay behind the next screen.
            dialog.dismiss();
            startActivity(new Intent(activity, LoginActivity.class));
        });
        dialog.findViewById(R.id.wxLogin).setOnClickListener(v -> {
            dialog.dismiss();
            WXEntryActivity.login(activity);
        });
        dialog.findViewById(R.id.qqLogin).setOnClickListener(v -> {
            dialog.dismiss();
            QqUtils.getInstance().login(activity);
        });
        dialog.show();
    }
}
