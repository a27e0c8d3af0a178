/*
 * Defines the feedback screen's presenter and the view callbacks it reports to. The presenter
 * builds Retrofit services from ApiConfig and enqueues asynchronous calls for the problem list and
 * for the multipart feedback submission. It forwards each response or failure to the view. Every
 * callback checks the view for null first, since the view field may be null when a call completes.
 */
package com.dravirix.ihome.account.feedback.contract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.dravirix.ihome.account.feedback.model.FeedbackApi;
import com.dravirix.ihome.account.feedback.model.ProblemApi;
import com.dravirix.ihome.account.feedback.model.entity.ProblemListReq;
import com.dravirix.ihome.account.feedback.model.entity.ProblemListRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.model.feedback.parking.FeedbackParkingResponse;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 反馈
 */

public class FeedbackContract {

    public static class FeedbackPresenter extends BasePresenter<FeedbackView> {

        /**
         * The request carries only the current epoch milliseconds, converted to a string.
         */
        public void loadProblems() {
            ProblemListReq req = new ProblemListReq(System.currentTimeMillis() + "");
            ProblemApi api = ApiConfig.createService(ProblemApi.class);
            api.getProblemList(req).enqueue(new Callback<ProblemListRes>() {
                @Override
                public void onResponse(Call<ProblemListRes> call, Response<ProblemListRes> response) {
                    if (view != null) {
                        view.onProblemListLoaded(response);
                    }
                }

                @Override
                public void onFailure(Call<ProblemListRes> call, Throwable t) {
                    if (view != null) {
                        view.onProblemListFailed();
                    }
                }
            });
        }

        /**
         * Each scalar field is wrapped as a text RequestBody so it travels as its own multipart
         * part; userId 42 becomes the part body "42". estateId is sent as the parklot_id part.
         * Problem ids and image parts are handed to the interface unchanged.
         */
        public void submitFeedback(String remark, int userId, List<Integer> problems, int estateId, List<MultipartBody.Part> parts) {
            RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId + "");
            RequestBody parkingLotIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), estateId + "");
            RequestBody remarkBody = RequestBody.create(MediaType.parse("multipart/form-data"), remark);
            RequestBody timestampBody = RequestBody.create(MediaType.parse("multipart/form-data"), System.currentTimeMillis() + "");
            FeedbackApi api = ApiConfig.createService(FeedbackApi.class);
            api.addFeedback(userIdBody, parkingLotIdBody, remarkBody, problems, timestampBody, parts)
                    .enqueue(new Callback<FeedbackParkingResponse>() {
                        @Override
                        public void onResponse(Call<FeedbackParkingResponse> call, Response<FeedbackParkingResponse> response) {
                            if (view != null) {
                                view.onFeedbackSubmitted(response);
                            }
                        }

                        @Override
                        public void onFailure(Call<FeedbackParkingResponse> call, Throwable t) {
                            if (view != null) {
                                view.onSubmitFailed();
                            }
                        }
                    });
        }
    }

    /**
     * Implemented by FeedbackActivity. Each pair of methods matches the success and failure paths
     * of one presenter call.
     */
    public interface FeedbackView extends BaseView {

        void onProblemListLoaded(Response<ProblemListRes> response);

        void onProblemListFailed();

        void onFeedbackSubmitted(Response<FeedbackParkingResponse> response);

        void onSubmitFailed();
    }

}
