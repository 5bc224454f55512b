/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable whose reply is wrapped in BaseResponse. The POST methods are form-encoded, so each
 * @Field goes into the request body as a name=value pair. HttpEngine builds one instance through
 * RetrofitServiceManager and subscribes to these Observables to make the calls.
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {


    /**
     * Posts the single form field "code" and parses the reply data as LoginResponse.
     */
    @FormUrlEncoded
    @POST("/api/v1/wx-login")
    Observable<BaseResponse<LoginResponse>> getAccessToken(@Field("code") String code);

    /**
     * pay and aliPay post the same three fields to the same path and differ only in the declared
     * reply type. The caller must pick the method that matches the pay_type it sends; HttpEngine
     * passes "wechat" here and "alipay" to aliPay.
     */
    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<WeChartPayResponse>> pay(
            @Field("amount") String amount,
            @Field("pay_type") String payType,
            @Field("vip") int vipType
    );

    @FormUrlEncoded
    @POST("/api/v1/pay")
    Observable<BaseResponse<AliPayResponse>> aliPay(
            @Field("amount") String amount,
            @Field("pay_type") String payType,
            @Field("vip") int vipType
    );

    @GET("/api/v1/get-pay-config")
    Observable<BaseResponse<PayConfigResponse>> getPayConfig();

    @GET("/api/v1/user-info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo();

    @GET("api/v1/get-agreement")
    Observable<BaseResponse<AgreeMentResponse>> getAgreementInfo();

    @GET("/api/v1/get-customer-service")
    Observable<BaseResponse<CustomerServiceResponse>> getCustomerService();

    /**
     * The reply data is typed as a List of Object, so nothing in it is mapped to a bean.
     */
    @FormUrlEncoded
    @POST("/api/v1/sms")
    Observable<BaseResponse<List<Object>>> getCode(
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("/api/v1/mobile-login")
    Observable<BaseResponse<PhoneLoginResponse>> mobileLogin(
            @Field("mobile") String mobile,
            @Field("code") String code
    );

    /**
     * The third argument is sent under the field name "openid", not "openId".
     */
    @FormUrlEncoded
    @POST("/api/v1/qq-login")
    Observable<BaseResponse<LoginResponse>> qqLogin(
            @Field("username") String username,
            @Field("avatar") String avatar,
            @Field("openid") String openId
    );

    @GET("api/v1/advertising")
    Observable<BaseResponse<AdvertingResponse>> getAdverting();

    /**
     * Sends an event type plus the device model, brand, SDK level and release string exactly as
     * the caller gives them. The reply data is likewise an untyped list.
     */
    @FormUrlEncoded
    @POST("/api/v1/advertising-statistical")
    Observable<BaseResponse<List<Object>>> statistical(
        @Field("type") int type,
        @Field("model") String model,
        @Field("brand") String brand,
        @Field("sdkInt") int sdkInt,
        @Field("release") String release
    );
}
