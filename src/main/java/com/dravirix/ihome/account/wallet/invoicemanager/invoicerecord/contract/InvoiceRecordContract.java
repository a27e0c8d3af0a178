/*
 * The presenter builds a request from the signed-in user's id, the requested page and the current
 * time. It sends the request asynchronously through a service made by ApiConfig and passes the
 * outcome to whichever view is attached. Retrofit delivers every HTTP reply, error statuses
 * included, to onResponse, so only transport failures reach onLoadFailed. Both callbacks check the
 * view for null first, so a view detached before the reply arrives receives nothing.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.InvoiceRecordApi;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity.InvoiceListResponse;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

/**
 * Contract between the invoice record screen and its presenter: the presenter loads one page of
 * invoices and reports back through InvoiceRecordView.
 */
public class InvoiceRecordContract {

    public interface InvoiceRecordView extends BaseView {

        void onInvoiceListLoaded(Response<InvoiceListResponse> response);

        void onLoadFailed();

    }

    public static class InvoiceRecordPresenter extends BasePresenter<InvoiceRecordView> {

        /**
         * The page number p is passed through unchanged; the caller owns paging state and decides
         * when to advance it.
         */
        public void loadInvoices(Context context, int p) {
            InvoiceRecordApi service = ApiConfig.createService(InvoiceRecordApi.class);
            int userId = UserUtil.getUser(context).getUserId();
            // The timestamp is taken at call time, so each call, including a retry of the same
            // page, carries a fresh value.
            service.getInvoiceList(new InvoiceListRequest(userId, p, System.currentTimeMillis()))
                    .enqueue(new Callback<InvoiceListResponse>() {
                        @Override
                        public void onResponse(Call<InvoiceListResponse> call, Response<InvoiceListResponse> response) {
                            // The view is read when the callback fires rather than when the call
                            // was made, so detaching in between suppresses delivery.
                            if (view != null) {
                                view.onInvoiceListLoaded(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<InvoiceListResponse> call, Throwable t) {
                            if (view != null) {
                                view.onLoadFailed();
                            }
                        }
                    });
        }
    }

}
