/*
 * Pairs the splash ad view with a presenter that asks the server for ad settings. requestAd builds
 * the SplashAdApi service through ApiConfig and posts an AdReq stamped with the current time in
 * milliseconds. It hands the reply to the attached view's showAd, and because the call is queued
 * the result arrives later on the callback.
 */
package com.dravirix.ihome.welcome.splash.ad;

import retrofit2.Response;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.signin.AdReq;
import com.dravirix.ihome.network.model.signin.AdRes;
import com.dravirix.ihome.welcome.splash.adservice.SplashAdApi;

public class SplashAdContract {
    public interface SplashAdView extends BaseView {

        void showAd(Response<AdRes> adResApiResponse);
    }

    public static class Presenter extends BasePresenter<SplashAdView> {
        public void requestAd(){
            ApiConfig.createService(SplashAdApi.class)
                    .fetchAd(new AdReq(0, System.currentTimeMillis()+""))
                    .enqueue(new ResponseCallback<>(new ResponseCallback.ResultListener<AdRes>() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onSuccess(Response<AdRes> adResApiResponse) {
                            // The reply can come back after the screen has gone, and with no view
                            // attached it is simply dropped.
                            if (view!=null){
                                view.showAd(adResApiResponse);
                            }
                        }

                    }));
        };

    }
}
