package com.dravirix.ihome.util;

import com.dravirix.ihome.network.client.ApiConfig;

/**
 * Settings that depend on the server environment. ApiConfig's static block sets wechatAppId and
 * pgyerInstallUrl, so they have no initializer here.
 */
public class AppConfig {

    public static String wechatAppId;

    public static String pgyerInstallUrl;

    public static final String SERVICE_CONTRACT_URL = ApiConfig.h5BaseUrl + "serviceContract.html";

    public static final String PAY_CONTRACT_URL = ApiConfig.h5BaseUrl + "payContract.html";
}
