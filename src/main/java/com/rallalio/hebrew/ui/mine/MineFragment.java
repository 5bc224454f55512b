/*
 * Shows the account page: login state, VIP expiry, switches for ads and recommendations, links to
 * the privacy policy and user agreement, a copyable customer-service contact, and logout or
 * account cancellation. init registers with EventBus, which onDestroy undoes, then starts two
 * network requests whose results fill the agreement fields and the contact text. onResume and the
 * login event both put the views into the logged-in state and call getUserInfo. getUserInfo stores
 * the server's VIP flag through SPUtils and refreshes the name, expiry, contact and avatar.
 * loginOut clears the stored user and returns the views to the logged-out state.
 */
package com.rallalio.hebrew.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rallalio.hebrew.H5Activity;
import com.rallalio.hebrew.R;
import com.rallalio.hebrew.VipCenterActivity;
import com.rallalio.hebrew.base.MyBaseFragment;
import com.rallalio.hebrew.databinding.FragmentNotificationsBinding;
import com.rallalio.hebrew.dialog.TipsDialog;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.hebrew.util.BuildConfigUtil;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends MyBaseFragment<FragmentNotificationsBinding> {
    /**
     * Set by getAgreementInfo on success and null until then.
     */
    private String privacyPolicy;

    private String userAgreement;
    /**
     * Both flags default to shown and are overwritten from SPUtils in checkShow during init,
     * before any click handler reads them.
     */
    private boolean adIsShow = true;
    private boolean tuiJianIsShow = true;

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so receiveLoginInfo is only delivered while the
        // fragment is registered.
        EventBus.getDefault().register(this);
        binding.tvVersion.setText("V1.0");
        getAgreementInfo();
        initListener();
        checkShow();
        checkMoveADIsShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so a login or logout done elsewhere shows up here.
        // Avatar clicks start login, so they are turned off while logged in.
        if (SPUtils.isLogin(requireActivity())) {
            binding.tvLoginState.setText(SPUtils.getUserName(requireActivity()));
            binding.imgUserIcon.setClickable(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            getUserInfo();
        } else {
            binding.tvLoginState.setText("未登录");
            binding.imgUserIcon.setClickable(true);
            binding.tvLoginOut.setVisibility(View.INVISIBLE);
            // Resets the avatar to the launcher icon in case a user image was loaded earlier.
            Glide.with(this).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);
        }

    }

    private void checkShow() {
        // Shown-state true maps to slide_close and false to slide_open, the same mapping the click
        // handlers use. The in-memory flags start from the stored values, so a tap flips what is stored.
        adIsShow = SPUtils.isAdShow(requireActivity());
        tuiJianIsShow = SPUtils.isTuiJianShow(requireActivity());
        if (SPUtils.isAdShow(requireActivity())) {
            binding.imgSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.imgSlide.setImageResource(R.mipmap.slide_open);
        }
        if (SPUtils.isTuiJianShow(requireActivity())) {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
        } else {
            binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }

    private void checkMoveADIsShow() {
        // The VIP center entry is shown only when BuildConfigUtil.isShowTime returns true.
        if (BuildConfigUtil.isShowTime()) {
            // 出现VIP中心
            binding.adRemoveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.adRemoveLayout.setVisibility(View.GONE);
        }

        String channel = WalleChannelReader.getChannel(requireActivity());
        // The recommendation row is shown only for the channel vivo, compared without case, so
        // "VIVO" also matches.
        if (channel.equalsIgnoreCase("vivo")) {
            // 显示推荐
            binding.tuiJianLayout.setVisibility(View.VISIBLE);
        } else {
            binding.tuiJianLayout.setVisibility(View.GONE);
        }
    }


    private void initListener() {
        binding.zhanghaozhuxiao.setOnClickListener(v -> {
            showReleaseDialog();
        });
        binding.privacyLayout.setOnClickListener(v -> {
            // Checks connectivity first; with no connection a toast is shown and no page opens.
            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(requireActivity(), "隐私政策", privacyPolicy);
        });
        binding.userAgreementLayout.setOnClickListener(v -> {
            if (!NetWorkUtil.currentNetConn(requireActivity())) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(requireActivity(), "用户协议", userAgreement);
        });
        binding.customerLayout.setOnClickListener(v -> {
            // Vibrates for 200 ms as feedback before copying.
            Vibrator vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            String text = binding.tvCustomerService.getText().toString();

            if (!TextUtils.isEmpty(text)) {
                // Both setters write the text as "QQ:" plus the value, so dropping the first three
                // characters copies only the value, e.g. "QQ:12345" copies "12345". Nothing is
                // copied while the text is empty.
                AppUtil.copyTxt(requireActivity(), text.substring(3, text.length()));
                Toast.makeText(requireActivity(), "复制成功", Toast.LENGTH_LONG).show();
            }
        });


        // The ad switch needs both login and VIP; a logged-in non-VIP is sent to the VIP center
        // and the switch stays as it is.
        binding.imgSlide.setOnClickListener(v -> {
            if (SPUtils.isLogin(requireActivity())) {
                if (SPUtils.isVip(requireActivity())) {
                    // Flips the flag and the icon together, with shown mapping to slide_close,
                    // then persists the new value.
                    if (adIsShow) {
                        binding.imgSlide.setImageResource(R.mipmap.slide_open);
                        adIsShow = false;
                    } else {
                        binding.imgSlide.setImageResource(R.mipmap.slide_close);
                        adIsShow = true;
                    }
                    SPUtils.setAdShow(requireActivity(), adIsShow);
                } else {
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                }
            } else {
                login();
            }

        });
        binding.tuiJianSlide.setOnClickListener(v -> {
            // Unlike the ad switch, the recommendation switch needs only login, not VIP.
            if (SPUtils.isLogin(requireActivity())) {
                if (tuiJianIsShow) {
                    binding.tuiJianSlide.setImageResource(R.mipmap.slide_open);
                    tuiJianIsShow = false;
                } else {
                    binding.tuiJianSlide.setImageResource(R.mipmap.slide_close);
                    tuiJianIsShow = true;
                }
                SPUtils.setTuiJianShow(requireActivity(), tuiJianIsShow);
            } else {
                login();
            }

        });

        binding.vipLayout.setOnClickListener(v -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }
        });
        // onResume and receiveLoginInfo turn these clicks off while logged in, so the avatar
        // starts login only in the logged-out state.
        binding.imgUserIcon.setOnClickListener(v -> {
            login();
        });

        binding.tvLoginOut.setOnClickListener(v -> {
            showLoginOutDialog();
        });
        binding.adRemoveLayout.setOnClickListener(v -> {
            if (SPUtils.isLogin(requireActivity())) {
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            } else {
                login();
            }
        });
    }

    private void getAgreementInfo() {
        // The two requests run independently, and a failure toasts its message and leaves the
        // fields as they were.
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                userAgreement = agreeMentResponse.getUser_agreement();
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
            }
        });

        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onFail(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                // An empty answer keeps whatever the contact text already shows.
                if (!TextUtils.isEmpty(customerServiceResponse.getInfo())) {
                    binding.tvCustomerService.setText("QQ:" + customerServiceResponse.getInfo());
                }

            }
        });
    }


    /**
     * Delivered on the main thread because it touches views. The user name is not set here;
     * getUserInfo fills it once the request succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        ToastUtils.show("登陆成功");
        binding.imgUserIcon.setClickable(false);
        binding.tvLoginOut.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                binding.tvLoginState.setText(userInfoResponse.getUsername());
                // Stores the VIP flag so that later SPUtils.isVip checks see the server value.
                SPUtils.setVip(requireActivity(), userInfoResponse.getIs_vip());
                // The expiry is hidden for a non-VIP (0). For a VIP it is shown only when the
                // due-time text is non-empty, and the label is built by formatting the due time
                // with AppUtil.formatTime.
                if (userInfoResponse.getIs_vip() == 0) {
                    binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
                } else {
                    if (userInfoResponse.getVip_due_time_text() != null && !TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())) {
                        binding.mTvExpiredTime.setVisibility(View.VISIBLE);
                        binding.mTvExpiredTime.setText(AppUtil.formatTime(userInfoResponse.getVip_due_time()) + "到期");
                    }
                }

                // Overwrites the contact text set by getCustomerService, in the same "QQ:" form
                // that the copy handler strips.
                binding.tvCustomerService.setText("QQ:" + userInfoResponse.getCustomer_service());
                // An empty avatar keeps the image already shown.
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar())) {
                    Glide.with(requireActivity()).load(userInfoResponse.getAvatar()).into(binding.imgUserIcon);
                }

            }
        });

    }


    private void showLoginOutDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("确认退出登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");

    }


    private void showReleaseDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                // Cancelling the account does locally the same as logging out, plus a toast. Its
                // dialog is shown under the same tag as the logout dialog.
                loginOut();
                ToastUtils.show("注销成功");
            }

            @Override
            public void cancelIsClick() {

            }
        });
        tipsDialog.setTipsContent("确认注销登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getParentFragmentManager(), "loginOut");

    }

    private void loginOut() {
        // Clears the stored user first, so later SPUtils.isLogin checks report logged out. It then
        // repeats the logged-out branch of onResume and also hides the expiry label.
        SPUtils.clearUser(requireActivity());
        binding.tvLoginState.setText("未登录");
        binding.imgUserIcon.setClickable(true);
        binding.tvLoginOut.setVisibility(View.INVISIBLE);
        binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
        Glide.with(requireActivity()).load(R.mipmap.ic_launcher).into(binding.imgUserIcon);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery, since the bus would otherwise keep a reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
