package com.dravirix.ihome.network.api.update;

import a.m;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    private static m.a_2 retrofitBuilder = new m.a_2().a("https://www.pgyer.com/apiv1/user/").a(a.a.a.a_2.a());
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    public static <T> T createService(Class<T> cls) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.a(httpLoggingInterceptor);
        retrofitBuilder.a(clientBuilder.a());
        return retrofitBuilder.a().a(cls);
    }
}
