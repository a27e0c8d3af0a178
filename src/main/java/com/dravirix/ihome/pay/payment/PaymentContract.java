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

import a.b_2;
import a.d;
import a.l;

public class PaymentContract {

    /**
     * Each pay call builds a fresh service through ApiConfig and passes either the response or the
     * throwable to the view.
     */
    public static class PaymentPresenter extends BasePresenter<PaymentView> {


        public void payReserve(PayReserveReq request) {
            PayReserveService service = ApiConfig.createService(PayReserveService.class);

            service.payReserve(request).a(new d<PayReserveRes>() {
                @Override
                public void a(b_2<PayReserveRes> call, l<PayReserveRes> serverResponse) {
                    // view is read when the result arrives, not when the call starts; if it is
                    // null by then, the result is dropped without being reported.
                    if (view != null) {
                        view.onPayReserveResponse(serverResponse);
                    }
                }

                @Override
                public void a(b_2<PayReserveRes> call, Throwable t) {
                    if (view != null) {
                        view.onPayReserveFailure(t);
                    }
                }
            });
        }


        public void payParking(PayParkingReq request) {
            PayParkingService service = ApiConfig.createService(PayParkingService.class);

            // Same flow as payReserve; no state is kept between calls, so one call does not block
            // another.
            service.payParking(request).a(new d<PayParkingRes>() {
                @Override
                public void a(b_2<PayParkingRes> call, l<PayParkingRes> serverResponse) {
                    if (view != null) {
                        view.onPayParkingResponse(serverResponse);
                    }
                }

                @Override
                public void a(b_2<PayParkingRes> call, Throwable t) {
                    if (view != null) {
                        view.onPayParkingFailure(t);
                    }
                }
            });

        }


    }

    /**
     * Each request has a response method and a failure method; the presenter calls them only while
     * view is non-null.
     */
    public interface PaymentView extends BaseView {

        void onPayReserveFailure(Throwable e);

        void onPayParkingFailure(Throwable e);

        void onPayReserveResponse(l<PayReserveRes> serverResponse);

        void onPayParkingResponse(l<PayParkingRes> serverResponse);
    }

}
