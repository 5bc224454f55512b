/*
 * Calls HttpEngine requests directly against the local ApiServer. It checks that answers with code
 * 1 deliver their data to onSuccess and that refusals deliver the server's message to onFail. call
 * records either outcome in a two-slot array, and ok asserts there was no failure and returns the
 * data. The engine reads the login token through SPUtils, so the QQ login's token is saved before
 * user info or payment is requested.
 */
package com.rallalio.hebrew;

import static org.junit.Assert.*;

import android.content.Context;
import backend.ApiServer;
import com.rallalio.hebrew.bean.PhoneLoginResponse;
import com.rallalio.hebrew.net.HttpEngine;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpEngineTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Api.start();
    }

    /** [data, failure message] of one call. */
    private static <T> Object[] call(Consumer<MyObserver<T>> request) {
        // The result is read as soon as accept returns. If neither callback ran by then, "no
        // answer" stays in slot 1 and ok fails instead of returning null.
        Object[] result = {null, "no answer"};
        request.accept(new MyObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
                result[1] = null;
            }

            @Override
            public void onFail(String msg) {
                result[1] = msg;
            }
        });
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> T ok(Consumer<MyObserver<T>> request) {
        Object[] result = call(request);
        assertNull(result[1]);
        return (T) result[0];
    }

    @Test
    public void callsHandTheServersDataToOnSuccessAndItsRefusalsToOnFail() {
        assertEquals("手机号格式不正确", HttpEngineTest.<List<Object>>call(o -> HttpEngine.getCode("12345", o))[1]);
        assertEquals("验证码错误", HttpEngineTest.<PhoneLoginResponse>call(o -> HttpEngine.phoneLogin("13900003333", "0000", o))[1]);
        SPUtils.clearUser(app);
        assertEquals("请先登录", HttpEngineTest.<UserInfoResponse>call(HttpEngine::getUserInfo)[1]);
        LoginResponse qq = ok(o -> HttpEngine.qqLogin("小张", "http://127.0.0.1/a.png", "qq-7", o));
        SPUtils.saveLogin(app, qq.getToken(), qq.getUsername());
        UserInfoResponse user = ok(HttpEngine::getUserInfo);
        assertEquals("小张", user.getUsername());
        assertEquals("http://127.0.0.1/a.png", user.getAvatar());
        // The amount must equal the plan's exact string: 1.00 matches no plan for vip 2, so the
        // server refuses, while 98.00 matches.
        assertEquals("套餐不存在", HttpEngineTest.<WeChartPayResponse>call(o -> HttpEngine.pay("1.00", 2, o))[1]);
        WeChartPayResponse weChat = ok(o -> HttpEngine.pay("98.00", 2, o));
        // The WeChat prepayid is the order number the server has just stored.
        assertEquals(server.orders.get(server.orders.size() - 1).get("order_no"), weChat.getPrepayid());
    }
}
