/*
 * Sends a delete request for published entries and reports the outcome to a DeletePublishView.
 * deletePublish stamps the request with the current time in milliseconds as a decimal string,
 * builds the Retrofit service for each call and enqueues it. Any HTTP response goes to
 * onDeleteSuccess, and only transport failures such as no connection or an unreadable body reach
 * onDeleteFailed. Neither callback delivers anything when no view is attached.
 */
package com.dravirix.ihome.account.mycarport.carportlist.contract;

import com.dravirix.ihome.account.mycarport.carportlist.model.DeletePublishService;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishReq;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.DeletePublishRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeletePublishContract {
    public static class DeletePublishPresenter extends BasePresenter<DeletePublishView> {
        public void deletePublish(String publishIds) {
            // Example: a clock at 1500000000000 ms gives the string "1500000000000".
            String timestamp = System.currentTimeMillis() + "";
            DeletePublishReq req = new DeletePublishReq(publishIds, timestamp);
            DeletePublishService deletePublish = ApiConfig.createService(DeletePublishService.class);
            deletePublish.deletePublish(req)
                    .enqueue(new Callback<DeletePublishRes>() {
                        @Override
                        public void onResponse(Call<DeletePublishRes> call, Response<DeletePublishRes> response) {
                            // A 500 reply also lands here, so the view must check response.code()
                            // and the body's error code before treating the entries as deleted.
                            if (view != null) {
                                view.onDeleteSuccess(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<DeletePublishRes> call, Throwable t) {
                            if (view != null) {
                                view.onDeleteFailed();
                            }
                        }
                    });
        }
    }

    public interface DeletePublishView extends BaseView {

        void onDeleteSuccess(Response<DeletePublishRes> response);

        void onDeleteFailed();
    }
}
