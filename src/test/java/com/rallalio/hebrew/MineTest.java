/*
 * Robolectric tests of the Mine tab, run against the ApiServer from Api.start. They cover login
 * state and VIP expiry text, logout and account cancel, agreement pages, customer service, the ad
 * and recommend switches, VIP-centre payments, and the phone, WeChat and QQ logins. open rebuilds
 * MainActivity on the Mine tab and keeps its decor view in mine. Any change to login, VIP or
 * stored state is therefore followed by open before the screen is checked, since the tab reads
 * that state only when it is built. Clicks go through Api.click on mine. Dialog buttons are
 * pressed in the latest ShadowDialog, and started screens are read back with Api.next.
 */
package com.rallalio.hebrew;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.ApiServer;
import com.rallalio.hebrew.wxapi.WXEntryActivity;
import com.rallalio.mylibrary.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * main and mine are replaced on every open, so the helpers always read the newest screen.
     */
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() throws Exception {
        server = Api.start();
        // Opens the tab once, so tests that need no login can use mine straight away.
        open();
    }

    private void open() {
        main = Api.main(R.id.navigation_notifications);
        mine = main.getWindow().getDecorView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void confirm(int id) {
        Api.click(mine, id);
        // Presses the confirm button of the dialog that the click has just shown.
        Api.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
    }

    private Intent tap(int id) {
        Api.click(mine, id);
        return Api.next();
    }

    @Test
    public void showsLoggedOutThenTheUsersNameVipExpiryAndService() {
        assertEquals("未登录", text(R.id.tvLoginState));
        Api.click(mine, R.id.imgUserIcon);
        assertTrue(Api.loginDialogShown());
        // Api.login returns the server's token, which setVip uses to set the due time.
        server.setVip(Api.login("小王"), 4102444800L);
        // Reopens the tab so it reloads user info from the server.
        open();
        assertEquals("小王", text(R.id.tvLoginState));
        // The date is the server's vip_due_time_text (yyyy-MM-dd) with 到期 appended.
        assertEquals("2100-01-01到期", text(R.id.mTvExpiredTime));
        // The QQ number is the customer_service string that the server reports.
        assertEquals("QQ:800100200", text(R.id.tvCustomerService));
        // Loading user info also stores the VIP flag locally.
        assertTrue(SPUtils.isVip(app));
    }

    @Test
    public void logoutAndAccountCancelClearTheUser() {
        Api.login("甲");
        open();
        confirm(R.id.tvLoginOut);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("未登录", text(R.id.tvLoginState));
        // Once logged out, the logout button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvLoginOut).getVisibility());
        Api.login("乙");
        open();
        // Account cancel goes through the same confirm dialog and also clears the login.
        confirm(R.id.zhanghaozhuxiao);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementRowsOpenTheirPagesOrAskForNetwork() {
        // The server builds agreement URLs from the request's Host, so only the path suffix is
        // stable.
        assertTrue(tap(R.id.privacyLayout).getStringExtra("url").endsWith("/page/privacy-policy"));
        // With no active network the row opens nothing and shows a toast instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(R.id.privacyLayout));
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceVibratesAndCopiesTheQq() {
        Api.click(mine, R.id.customerLayout);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals("800100200", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adSwitchNeedsLoginAndVipThenFlipsWhatIsStored() {
        // Logged out, the switch asks for login. Logged in without VIP, it starts the VIP centre.
        // With VIP, each click flips the stored ad flag, first to off.
        Api.click(mine, R.id.imgSlide);
        assertTrue(Api.loginDialogShown());
        String token = Api.login("广告");
        open();
        assertEquals(VipCenterActivity.class.getName(), tap(R.id.imgSlide).getComponent().getClassName());
        server.setVip(token, 4102444800L);
        open();
        Api.click(mine, R.id.imgSlide);
        assertFalse(SPUtils.isAdShow(app));
        // Reopens between clicks so the switch is drawn again from the stored value.
        open();
        Api.click(mine, R.id.imgSlide);
        assertTrue(SPUtils.isAdShow(app));
    }

    @Test
    public void recommendSwitchNeedsLoginAndShowsOnlyInTheVivoChannel() throws Exception {
        // Outside the vivo channel the row stays hidden, even before login.
        assertEquals(View.GONE, mine.findViewById(R.id.tuiJianLayout).getVisibility());
        Api.click(mine, R.id.tuiJianSlide);
        assertTrue(Api.loginDialogShown());
        Api.login("推荐");
        open();
        Api.click(mine, R.id.tuiJianSlide);
        // This switch needs no VIP, and its first click turns the stored flag off.
        assertFalse(SPUtils.isTuiJianShow(app));

        // an APK whose signing block carries the channel, before an empty central directory
        byte[] json = "{\"channel\":\"vivo\"}".getBytes(StandardCharsets.UTF_8);
        // The block size excludes the leading size field. It covers the one pair (8-byte length,
        // 4-byte ID, JSON), the trailing 8-byte size and the 16-byte magic: with the 18-byte JSON,
        // 12 + 18 + 24 = 54.
        long size = 12 + json.length + 24;
        // Adds room for the leading 8-byte size and a 22-byte end-of-central-directory record: 54
        // + 8 + 22 = 84 bytes.
        ByteBuffer apk = ByteBuffer.allocate((int) size + 8 + 22).order(ByteOrder.LITTLE_ENDIAN);
        // The pair length counts its ID and value, 4 + 18 = 22. The block size repeats after the
        // pairs, ahead of the magic.
        apk.putLong(size).putLong(4 + json.length).putInt(0x71777777).put(json).putLong(size).put("APK Sig Block 42".getBytes());
        // The block ends at offset 62 (8 + 54), which is where the central directory would start.
        // It has no entries, so the end record follows at once.
        int centralDir = apk.position();
        // The end record holds the signature, then four zero 16-bit disk and entry counts packed
        // into one long, a zero directory size, the directory offset at the block's end, and a
        // zero-length comment. A reader finds the signing block just before that offset.
        apk.putInt(0x06054b50).putLong(0).putInt(0).putInt(centralDir).putShort((short) 0);
        File file = new File(app.getCacheDir(), "vivo.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(apk.array());
        }
        // Points the app at this file as its installed APK. open then rebuilds the tab, which
        // reads the channel from it.
        app.getApplicationInfo().sourceDir = file.getPath();
        open();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tuiJianLayout).getVisibility());
    }

    @Test
    public void vipCenterPaysThroughServerOrdersThatStayUnpaid() {
        String token = Api.login("会员");
        open();
        // The remove-ads row starts the VIP centre. Its three plans come from get-pay-config, and
        // position 1 is vip 2 at 98.00.
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class, tap(R.id.adRemoveLayout)).setup().get();
        View screen = vip.getWindow().getDecorView();
        RecyclerView plans = vip.findViewById(R.id.recycleView);
        assertEquals(3, plans.getAdapter().getItemCount());
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        Api.click(screen, R.id.aliLayout);
        // The Alipay path uses PayTask, which here always reports the payment unfinished, so the
        // stored order stays unpaid.
        Api.click(screen, R.id.tvPay);
        Map<String, String> order = server.orders.get(server.orders.size() - 1);
        assertEquals("alipay", order.get("pay_type"));
        assertEquals("2", order.get("vip"));
        assertEquals("98.00", order.get("amount"));
        assertEquals("unpaid", order.get("status"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // The WeChat order is stored on the server before the missing WeChat app stops the
        // payment.
        Api.click(screen, R.id.wechatLayout);
        Api.click(screen, R.id.tvPay);
        assertEquals("wechat", server.orders.get(server.orders.size() - 1).get("pay_type"));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Neither attempt granted VIP.
        assertEquals(0, server.user(token).vipDueTime);
    }

    /** Opens the login dialog from the Mine tab and picks one way. */
    private void loginWith(int way) {
        Api.click(mine, R.id.imgUserIcon);
        // way is the id of one button inside the login dialog.
        Api.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), way);
    }

    private void assertLoggedInAs(String name) {
        assertEquals(name, SPUtils.getUserName(app));
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, ((TextView) mine.findViewById(R.id.tvLoginState)).getText().toString());
    }

    @Test
    public void phoneLoginAsksForACodeAndLogsIn() {
        loginWith(R.id.phoneLogin);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Api.next()).setup().get();
        View screen = login.getWindow().getDecorView();
        Api.click(screen, R.id.getCodeTv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phoneEdit)).setText("13800001111");
        String code = Api.smsCode("13800001111", () -> Api.click(screen, R.id.getCodeTv));
        EditText codeEdit = login.findViewById(R.id.codeEdit);
        // Guarantees a wrong code, using 0001 in case the real code happens to be 0000.
        codeEdit.setText(code.equals("0000") ? "0001" : "0000");
        Api.click(screen, R.id.loginTv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(app));
        // The server removes a code only after a match, so the real code still works after the
        // failed attempt.
        codeEdit.setText(code);
        Api.click(screen, R.id.loginTv);
        assertLoggedInAs("13800001111");
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginTakesTheAuthResponse() {
        loginWith(R.id.wxLogin);
        // No WeChat app is present, so the flow is finished by calling onResp directly, as the
        // WeChat callback would.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        // errCode 0 with a non-empty code lets the server's wx-login create 微信用户.
        entry.onResp(resp);
        assertLoggedInAs("微信用户");
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqLoginTakesTheResultHandedToMainActivity() {
        loginWith(R.id.qqLogin);
        assertEquals("未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // The QQ login only reports a missing app, so the result is fed in through
        // MainActivity.onActivityResult. Tencent parses key_response as JSON and hands it to the
        // listener.
        main.onActivityResult(Tencent.REQUEST_LOGIN, Activity.RESULT_OK, new Intent()
            .putExtra("key_response", "{\"openid\":\"qq-1\",\"nickname\":\"小李\",\"figureurl_qq\":\"\"}"));
        assertLoggedInAs("小李");
    }
}
