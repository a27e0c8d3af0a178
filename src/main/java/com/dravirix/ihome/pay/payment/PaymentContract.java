/*
 * Pairs a presenter with a view interface for two payment calls, one for a reservation and one for
 * parking. Each presenter method builds a Retrofit service through ApiConfig, enqueues the request
 * asynchronously and forwards either the raw response or the failure to the matching view
 * callback. The view field inherited from BasePresenter is shared by both methods and is checked
 * for null before every callback.
 */
package com.dravirix.ihome.pay.payment;

import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.pay.model.PayParkingService;
import com.dravirix.ihome.pay.model.PayReserveService;
import com.dravirix.ihome.pay.model.entity.PayParkingReq;
import com.dravirix.ihome.pay.model.entity.PayParkingRes;
import com.dravirix.ihome.pay.model.entity.PayReserveReq;
import com.dravirix.ihome.pay.model.entity.PayReserveRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentContract {

    public static class PaymentPresenter extends BasePresenter<PaymentView> {


        public void payReserve(PayReserveReq request) {
            // A fresh service is created on each call.
            PayReserveService service = ApiConfig.createService(PayReserveService.class);

            service.payReserve(request).enqueue(new Callback<PayReserveRes>() {
                @Override
                public void onResponse(Call<PayReserveRes> call, Response<PayReserveRes> serverResponse) {
                    // The view may be null when the reply arrives; without this check the callback
                    // would throw a NullPointerException.
                    if (view != null) {
                        // Retrofit calls onResponse for any HTTP response, error status codes
                        // included, so the view gets the whole Response and must check
                        // isSuccessful and the body itself.
                        view.onReserveSuccess(serverResponse);
                    }
                }

                @Override
                public void onFailure(Call<PayReserveRes> call, Throwable t) {
                    if (view != null) {
                        view.onReserveError(t);
                    }
                }
            });
        }


        public void payParking(PayParkingReq request) {
            PayParkingService service = ApiConfig.createService(PayParkingService.class);

            service.payParking(request).enqueue(new Callback<PayParkingRes>() {
                @Override
                public void onResponse(Call<PayParkingRes> call, Response<PayParkingRes> serverResponse) {
                    if (view != null) {
                        view.onParkingSuccess(serverResponse);
                    }
                }

                @Override
                public void onFailure(Call<PayParkingRes> call, Throwable t) {
                    if (view != null) {
                        view.onParkingError(t);
                    }
                }
            });

        }


    }

    public interface PaymentView extends BaseView {

        void onReserveError(Throwable e);

        void onParkingError(Throwable e);

        void onReserveSuccess(Response<PayReserveRes> serverResponse);

        void onParkingSuccess(Response<PayParkingRes> serverResponse);
    }

}
