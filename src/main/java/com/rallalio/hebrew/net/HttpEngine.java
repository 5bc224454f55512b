/*
 * Exposes every ApiService call as a static method, so callers never deal with Retrofit or
 * schedulers. Each public method builds the matching Observable from the shared apiService and
 * hands it to setSubscribe. setSubscribe runs the request on the RxJava IO scheduler and delivers
 * the result to the caller's observer on the Android main thread. The methods return nothing, so
 * results reach the caller only through that observer. The two pay methods fill in pay_type
 * themselves, so callers pass only the amount and the VIP type.
 */
package com.rallalio.hebrew.net;

import com.rallalio.hebrew.bean.AdvertingResponse;
import com.rallalio.hebrew.bean.PhoneLoginResponse;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.AliPayResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.PayConfigResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.bean.WeChartPayResponse;
import com.rallalio.mylibrary.net.BaseResponse;
import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HttpEngine {

    /**
     * Created once when the class loads and shared by every call. Retrofit generates the
     * implementation from the annotations on ApiService.
     */
    private final static ApiService apiService = RetrofitServiceManager.getInstance()
        .create(ApiService.class);
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * subscribeOn moves the network work onto the IO pool, and observeOn brings emissions back to
     * the main thread, so observers can update views directly. Methods that take a MyObserver pass
     * it in here, which compiles only because MyObserver is a BaseObserver subtype.
     */
    private static <T> void setSubscribe(Observable<BaseResponse<T>> observable,
        BaseObserver<T> baseObserver) {
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(baseObserver);
    }

    public static void getAccessToken(String code,BaseObserver<LoginResponse> baseObserver){
        setSubscribe(apiService.getAccessToken(code), baseObserver);
    }

    public static void pay(String amount, int vipType,BaseObserver<WeChartPayResponse> baseObserver){
        // Fixes pay_type to "wechat"; amount is forwarded unchanged as a string.
        setSubscribe(apiService.pay(amount, "wechat", vipType), baseObserver);
    }
    public static void aliPay(String amount, int vipType,BaseObserver<AliPayResponse> baseObserver){
        // Same endpoint as pay, but with pay_type "alipay" and the reply parsed as AliPayResponse.
        setSubscribe(apiService.aliPay(amount, "alipay", vipType), baseObserver);
    }

    public static void getPayConfig(MyObserver<PayConfigResponse> baseObserver) {
        setSubscribe(apiService.getPayConfig(), baseObserver);
    }

    public static void getUserInfo(BaseObserver<UserInfoResponse> baseObserver) {
        setSubscribe(apiService.getUserInfo(), baseObserver);
    }

    public static void getAgreementInfo(BaseObserver<AgreeMentResponse> baseObserver) {
        setSubscribe(apiService.getAgreementInfo(), baseObserver);
    }

    public static void getCustomerService(BaseObserver<CustomerServiceResponse> baseObserver) {
        setSubscribe(apiService.getCustomerService(), baseObserver);
    }

    public static void getCode(String mobile, MyObserver<List<Object>> baseObserver) {
        setSubscribe(apiService.getCode(mobile), baseObserver);
    }

    public static void phoneLogin(String mobile, String code,
        MyObserver<PhoneLoginResponse> baseObserver) {
        setSubscribe(apiService.mobileLogin(mobile, code), baseObserver);
    }

    public static void qqLogin(String userName, String avatar, String openId,
        MyObserver<LoginResponse> baseObserver) {
        setSubscribe(apiService.qqLogin(userName, avatar, openId), baseObserver);
    }

    public static void getAdverting(BaseObserver<AdvertingResponse> baseObserver) {
        setSubscribe(apiService.getAdverting(), baseObserver);
    }

    public static void statistical(int type,String model,String brand,int sdkInt,String release
        ,BaseObserver<List<Object>> baseObserver) {
        // Forwards the five values in the same order the endpoint declares its fields.
        setSubscribe(apiService.statistical(type, model, brand, sdkInt,release), baseObserver);
    }
}
