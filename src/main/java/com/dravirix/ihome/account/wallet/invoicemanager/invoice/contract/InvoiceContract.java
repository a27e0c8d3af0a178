/*
 * Pairs a view callback with a presenter that asks the server for the current user's invoice data.
 * queryInvoice builds a request from the stored user's id and the current time in milliseconds,
 * then enqueues it through a service created by ApiConfig. Any HTTP response, including a non-2xx
 * status, goes to the attached view. A transport failure only raises a toast and never reaches the
 * view.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoice.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dravirix.ihome.account.wallet.invoicemanager.invoice.model.InvoiceQueryService;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryRequest;
import com.dravirix.ihome.network.model.invoice.query.InvoiceQueryResponse;
import com.dravirix.ihome.util.ToastUtil;
import com.dravirix.ihome.util.UserUtil;

public class InvoiceContract {

  public interface View extends BaseView {

    /**
     * Receives the raw response whatever its status, so the implementer must check the status code
     * and body before reading data.
     */
    void onInvoiceQueried(Response<InvoiceQueryResponse> response);

  }

  public static class Presenter extends BasePresenter<View> {

    public void queryInvoice(Context context) {
      ApiConfig.createService(InvoiceQueryService.class)
      .queryInvoice(
          new InvoiceQueryRequest(
              UserUtil.getUser(context).getUserId(),
              System.currentTimeMillis()
          )
      )
      .enqueue(new Callback<InvoiceQueryResponse>() {

        @Override
        public void onResponse(@NonNull Call<InvoiceQueryResponse> call,
            @NonNull Response<InvoiceQueryResponse> response) {
          // The asynchronous callback can arrive after the view has been detached; in that case
          // the response is dropped instead of being dereferenced through a null view.
          if (view != null) {
            view.onInvoiceQueried(response);
          }
        }

        @Override
        public void onFailure(@NonNull Call<InvoiceQueryResponse> call,
            @NonNull Throwable throwable) {
          // The failure is not forwarded, so a screen that already has data keeps showing its
          // previous amount.
          ToastUtil.showToastWithAppContext("\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38");
        }
      });
    }

  }

}
