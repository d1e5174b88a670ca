/*
 * Builds one shared Retrofit ApiService when the class is first loaded. It picks a base URL from
 * the environment and the region, wires an OkHttp client with timeouts, retry and two
 * interceptors, and adds Gson conversion and a coroutine call adapter. All of this runs once in
 * the static initializer, so the region and saved base URL read at that moment fix the host for
 * the rest of the process.
 */
package com.elnolix.base.net;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import env.AppEnv;

import livedata.LiveDataUtils;

import interceptors.InnerInterceptor;
import interceptors.OuterInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiServiceHolder {
    public static final ApiService service;

    static {
        // Result unused
        Objects.equals(LiveDataUtils.getRegion(), "china");
        // Production, staging or test server, depending on the environment and the region
        String baseUrl = AppEnv.isProduction() ? Objects.equals(LiveDataUtils.getRegion(), "china") ? "https://cn-api.example/" : "https://global-api.example/"
                : TextUtils.equals(Objects.equals(LiveDataUtils.getRegion(), "china") ? "https://cn-api-staging.example/"
                : "https://global-api-staging.example/", AppEnv.getSavedBaseUrl())
                ? Objects.equals(LiveDataUtils.getRegion(), "china") ? "https://cn-api-staging.example/" : "https://global-api-staging.example/"
                : Objects.equals(LiveDataUtils.getRegion(), "china") ? "https://cn-api-test.example/" : "https://global-api-test.example/";
        InnerInterceptor innerInterceptor = new InnerInterceptor();
        OuterInterceptor outerInterceptor = new OuterInterceptor();
        // OkHttp runs application interceptors in the order they are added, so the outer
        // interceptor sees each request before the inner one and each response after it.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).retryOnConnectionFailure(true).addInterceptor(outerInterceptor).addInterceptor(innerInterceptor).build();
        Retrofit retrofit = new Retrofit.Builder().client(client).baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.create()).build();
        Object create = retrofit.create(ApiService.class);
        service = (ApiService) create;
    }
}
