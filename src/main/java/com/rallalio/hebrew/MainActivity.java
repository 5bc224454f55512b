/*
 * Main screen that wires a bottom navigation bar to three top-level destinations, then starts an
 * asynchronous request for the agreement links, shows a first-run consent dialog whose two
 * bracketed titles are clickable links, and loads a dialog ad over the window. The request fills
 * two fields that the link handlers read later, so link targets depend on when the reply arrives.
 * Back presses need a second press within two seconds to close, and onDestroy releases the speech
 * synthesizer and the audio player.
 */
package com.rallalio.hebrew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.hebrew.databinding.ActivityMainBinding;
import com.rallalio.hebrew.dialog.UserAgreementDialog;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.hebrew.util.AdView;
import com.rallalio.hebrew.util.AudioPlayer;
import com.rallalio.hebrew.util.ChinePlayUtil;
import com.rallalio.hebrew.util.QqUtils;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    private UserAgreementDialog coustermDialog;
    //用户协议
    private String userAgreement;
    //隐私政策
    private String privacyPolicy;
    /**
     * Time in milliseconds of the last back press that showed the hint; starting at 0 makes the
     * first press always exceed the two-second window.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        // Ties the bottom bar's item selection to the navigation controller hosted in the nav host
        // fragment.
        NavigationUI.setupWithNavController(binding.navView, navController);


        // Started before the dialog is built so the links may already have their targets when the
        // user taps them.
        getAgreementInfo();

        // The flag is cleared only in sureClick, so the dialog returns on every launch until the
        // user agrees.
        if (SPUtils.getIsFirstOpen(this)){
            showDialog();
        }

        loadAd();


    }

    private void showDialog() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("　本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        spannableStringBuilder.append("　我们承诺：");
        spannableStringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        spannableStringBuilder.append("　为保障我们的APP正常功能使用，我们将会申请：存储权限，摄像头权限，相册权限。\n");
        spannableStringBuilder.append("　在使用本产品之前，请您阅读本产品的");
        // p1 and p2 are the lengths before and after appending the title, bracketing exactly its
        // characters; for example, if the text were 100 chars long, the six-character title gives
        // a span of 100 to 106.
        int p1 = spannableStringBuilder.length();
        spannableStringBuilder.append("《用户协议》");
        int p2 =spannableStringBuilder.length();
        // userAgreement and privacyPolicy start as null and are filled only when getAgreementInfo
        // succeeds, so a tap before the reply, or after a failed request, passes null.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this,"用户协议",userAgreement);
            }
        }, p1, p2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color span uses the same range as the clickable span, so only the link text is
        // highlighted.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), p1, p2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append("和");
        // Same bracketing as p1 and p2, taken after the joining character so it is not part of the
        // second link.
        int p3 = spannableStringBuilder.length();
        spannableStringBuilder.append("《隐私协议》");
        int p4 = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this,"隐私协议",privacyPolicy);
            }
        }, p3, p4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), p3, p4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");

        coustermDialog = new UserAgreementDialog(spannableStringBuilder, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                // Declining closes the activity without clearing the first-open flag.
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this,false);
            }
        });
        // commitAllowingStateLoss adds the dialog even if the activity state was already saved, at
        // the cost of the dialog not being restored.
        getSupportFragmentManager().beginTransaction().add(coustermDialog, "dialog").commitAllowingStateLoss();
    }


    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();

            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the QQ helper after the default handling.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 加载广告
     */
    private void loadAd() {
        // The decor view is the root of the window, so the ad is given the whole screen as its
        // parent.
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        AdView.loadDialogAd(this,viewGroup);

    }


    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // For example, a press at 10000 ms with firstTime 0 shows the hint and stores 10000; a
        // press at 11500 differs by 1500, so the activity finishes; a press at 13000 would differ
        // by 3000 and show the hint again.
        if (currentTime - firstTime > 2000) {
            Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
            firstTime = currentTime;
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from releasing the synthesizer is swallowed so the EventBus unregister and
        // the player release below still run.
        try {
            if (ChinePlayUtil.synthesizer != null){
                ChinePlayUtil.synthesizer.release();
            }
        }catch (Exception e){

        }
        EventBus.getDefault().unregister(this);
        AudioPlayer.getPlayer().release();
    }
}
