/*
 * Pairs a view callback interface with a presenter that sends two invoice calls asynchronously
 * through Retrofit services obtained from ApiConfig.createService. submitInvoice posts a filled
 * request and reports either the raw HTTP response or a network error. loadLastInvoiceHistory
 * fetches the user's previous invoice details and reports only the response. Each callback reads
 * the presenter's view field first, so a result that arrives while view is null is dropped.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.InvoiceApplyService;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.InvoiceHistoryService;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyElecttronicInvoiceRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.ApplyInvoiceResponse;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.LastInvoiceHistoryReq;
import com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity.LastInvoiceHistoryRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class ApplyInvoiceContract {

    /**
     * These callbacks receive the whole Retrofit Response, so the view must check the status code
     * and the body itself.
     */
    public interface InvoiceApplyView extends BaseView {

        void applyInvoiceResult(Response<ApplyInvoiceResponse> result);

        void lastInvoiceHistoryResult(Response<LastInvoiceHistoryRes> result);

        void onNetworkError();
    }

    public static class InvoiceApplyPresenter extends BasePresenter<InvoiceApplyView> {

        /**
         * Retrofit calls onResponse for any HTTP reply, error statuses included. It calls
         * onFailure only when no reply was obtained, and that case is passed on as onNetworkError.
         */
        public void submitInvoice(ApplyElecttronicInvoiceRequest req) {
            ApiConfig.createService(InvoiceApplyService.class).applyElectronicInvoice(req).enqueue(new Callback<ApplyInvoiceResponse>() {
                @Override
                public void onResponse(Call<ApplyInvoiceResponse> call, Response<ApplyInvoiceResponse> res) {
                    if (view != null) {
                        view.applyInvoiceResult(res);
                    }
                }

                @Override
                public void onFailure(Call<ApplyInvoiceResponse> call, Throwable t) {
                    if (view != null) {
                        view.onNetworkError();
                    }
                }
            });
        }

        public void loadLastInvoiceHistory(int userId) {
            // The request's timestamp is taken when this method runs. A failure on this call
            // reaches the view as no callback at all.
            ApiConfig.createService(InvoiceHistoryService.class).getLastInvoiceHistory(new LastInvoiceHistoryReq(userId, System.currentTimeMillis())).enqueue(new Callback<LastInvoiceHistoryRes>() {

                @Override
                public void onResponse(Call<LastInvoiceHistoryRes> call, Response<LastInvoiceHistoryRes> res) {
                    if (view != null) {
                        view.lastInvoiceHistoryResult(res);
                    }
                }

                @Override
                public void onFailure(Call<LastInvoiceHistoryRes> call, Throwable t) {

                }
            });
        }
    }
}
