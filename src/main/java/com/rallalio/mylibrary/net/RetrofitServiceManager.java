/*
 * Holds one Retrofit instance built when the class loads, so api.url must be set before the first
 * use. Services return RxJava 2 types and parse JSON with Gson.
 */
package com.rallalio.mylibrary.net;

import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.mylibrary.util.SPUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The server address is the system property api.url, by default
 * this machine; the saved login token goes along in the token header.
 */
public class RetrofitServiceManager {

    private static final RetrofitServiceManager INSTANCE = new RetrofitServiceManager();
    private final Retrofit retrofit;

    private RetrofitServiceManager() {
        // The token is read from preferences on every request, so logging in or out takes effect
        // without a rebuild; when logged out, the header is sent empty. MyLibraryApp.init must
        // have run first.
        OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("token", SPUtils.getToken(MyLibraryApp.getContext())).build()))
            .build();
        retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "http://127.0.0.1:8080/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
    }

    public static RetrofitServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
