/*
 * Holds environment-dependent ids and page addresses in public static fields. Any field read
 * before ApiConfig's class has been loaded is null.
 */
package com.dravirix.ihome.util;

/**
 * Settings that depend on the server environment. ApiConfig's static block sets them all once it
 * has chosen its addresses, so none has an initializer here.
 */
public class AppConfig {

    public static String wechatAppId;

    public static String pgyerInstallUrl;

    /**
     * The service and the payment agreement pages, under ApiConfig.h5BaseUrl.
     */
    public static String SERVICE_CONTRACT_URL;

    public static String PAY_CONTRACT_URL;

    /** The recommendation prize page, under ApiConfig.h5BaseUrl. */
    public static String RECOMMEND_PRIZE_URL;
}
