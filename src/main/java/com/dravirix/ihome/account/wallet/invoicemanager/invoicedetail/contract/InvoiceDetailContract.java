/*
 * Pairs the detail view callback with a presenter that fetches one invoice by id.
 * loadInvoiceDetail sends the id with the current time. Any HTTP response goes to
 * onInvoiceDetailLoaded and any transport failure goes to onLoadFailed, so the view owns both
 * success and error display. Both callbacks are skipped when no view is attached. The presenter
 * keeps no state, so each call, including the retry path, simply issues a new request.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.InvoiceDetailService;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity.InvoiceDetailRequest;
import com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity.InvoiceDetailResponse;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

public class InvoiceDetailContract {

  public interface View extends BaseView {

    void onInvoiceDetailLoaded(Response<InvoiceDetailResponse> response);

    void onLoadFailed();

  }

  public static class Presenter extends BasePresenter<View> {

    /**
     * The id is sent as given; when the detail screen had no id in its intent, this is -1.
     */
    public void loadInvoiceDetail(int invoiceId) {
      ApiConfig.createService(InvoiceDetailService.class)
      .getInvoiceDetail(new InvoiceDetailRequest(invoiceId, System.currentTimeMillis()))
      .enqueue(new Callback<InvoiceDetailResponse>() {

        @Override
        public void onResponse(Call<InvoiceDetailResponse> call,
            Response<InvoiceDetailResponse> response) {
          if (view != null) {
            view.onInvoiceDetailLoaded(response);
          }
        }

        @Override
        public void onFailure(Call<InvoiceDetailResponse> call, Throwable throwable) {
          if (view != null) {
            view.onLoadFailed();
          }
        }
      });
    }

  }

}
