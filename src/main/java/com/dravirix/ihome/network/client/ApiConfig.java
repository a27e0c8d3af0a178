/*
 * Chooses the server addresses once, when the class loads, from env or the ihome.server system
 * property. It then writes the derived web-page URLs into AppConfig and hands out Retrofit
 * services built on the chosen base URL.
 */
package com.dravirix.ihome.network.client;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.dravirix.ihome.util.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ApiConfig {
    // Selects which set of server addresses the static initializer uses
    public static int env = 2;

    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder clientBuilder;

    public static String baseUrl;
    public static String h5BaseUrl;

    static {
        // Any value other than 0, 1 or 2 leaves baseUrl null unless ihome.server is set.
        switch (env){
            case 0:
                baseUrl = "http://develop.app.example/";
                h5BaseUrl = "http://203.0.113.10:8080/apph5/";
                AppConfig.wechatAppId = "YOUR_WECHAT_APP_ID_DEBUG";
                AppConfig.pgyerInstallUrl = "https://www.pgyer.com/apiv1/app/install?aKey=%s&_api_key=YOUR_PGYER_API_KEY_DEV&password=YOUR_PASSWORD_DEV";
                break;
            case 1:
                baseUrl = "http://operation.app.example:8081/";
                h5BaseUrl = "http://operation.app.example:8080/apph5/";
                AppConfig.wechatAppId = "YOUR_WECHAT_APP_ID_DEBUG";
                AppConfig.pgyerInstallUrl = "https://www.pgyer.com/apiv1/app/install?aKey=%s&_api_key=YOUR_PGYER_API_KEY_OPERATION&password=YOUR_PASSWORD_OPERATION";
                break;
            case 2:
                baseUrl = "https://www.app.example/";
                h5BaseUrl = "http://www.app.example/apph5/";
                AppConfig.wechatAppId = "YOUR_WECHAT_APP_ID";
                break;
            default:
                break;
        }
        // A server on this machine (the stand-in of stubs/) takes the place of the addresses above
        String server = System.getProperty("ihome.server");
        // The property replaces both addresses and needs a trailing slash, because apph5/ is
        // appended directly: X/ gives X/apph5/.
        if (server != null) {
            baseUrl = server;
            h5BaseUrl = server + "apph5/";
        }
        // These are derived after the override, so the contract pages follow whichever h5BaseUrl
        // was finally chosen.
        AppConfig.SERVICE_CONTRACT_URL = h5BaseUrl + "serviceContract.html";
        AppConfig.PAY_CONTRACT_URL = h5BaseUrl + "payContract.html";
        AppConfig.RECOMMEND_PRIZE_URL = h5BaseUrl + "recommendPrize.html";
        retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create());
        clientBuilder = new OkHttpClient.Builder();
    }

    public static <T> T createService(Class<T> cls) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // An env of 2 turns logging off; 0 and 1 log full request and response bodies.
        httpLoggingInterceptor.setLevel(env == 2 ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        clientBuilder.addInterceptor(httpLoggingInterceptor);
        // This sets only the connect timeout, to sixty seconds; read and write timeouts keep
        // OkHttp's defaults.
        clientBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS);

        retrofitBuilder.client(clientBuilder.build());

        return retrofitBuilder.build().create(cls);
    }
}
