/*
 * Builds Retrofit services against one fixed remote base URL, using Gson conversion and full-body
 * HTTP logging; each createService call builds a new OkHttpClient and Retrofit instance from the
 * two shared static builders.
 */
package com.dravirix.ihome.network.api.update;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiClient {
    /**
     * Shared by every call, so all services created here get the same base URL and converter.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://www.pgyer.com/apiv1/user/").addConverterFactory(GsonConverterFactory.create());
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    /**
     * A relative path such as listMyPublished resolves under the base URL's user/ segment when the
     * service is created here.
     */
    public static <T> T createService(Class<T> cls) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        retrofitBuilder.client(clientBuilder.build());
        return retrofitBuilder.build().create(cls);
    }
}
