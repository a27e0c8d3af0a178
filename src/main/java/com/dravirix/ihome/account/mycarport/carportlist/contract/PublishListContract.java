/*
 * Loads one page of the current user's published parking entries, filtered by a state value, and
 * hands the result to a PublishListView. loadPublishList reads the stored user and builds a
 * PublishListReq from its id, the given state and page number, and the current time. It then
 * enqueues the call on a new Retrofit service. HTTP responses of any code go to onListLoaded, and
 * transport failures go to onListFailed.
 */
package com.dravirix.ihome.account.mycarport.carportlist.contract;

import android.content.Context;

import com.dravirix.ihome.account.mycarport.carportlist.model.PublishListService;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListReq;
import com.dravirix.ihome.account.mycarport.carportlist.model.entity.PublishListRes;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.util.UserUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishListContract {
    public static class PublishListPresenter extends BasePresenter<PublishListView> {
        public void loadPublishList(Context context, int state, int pageNum) {
            UserBean user = UserUtil.getUser(context);

            // With no stored user nothing is sent and neither view callback fires, so a view
            // waiting for a result stays as it is.
            if (user != null) {
                int userId = user.getUserId();

                PublishListReq req = new PublishListReq(userId, state, pageNum,
                        System.currentTimeMillis());
                PublishListService publishList = ApiConfig.createService(PublishListService.class);
                publishList.getPublishList(req)
                        .enqueue(new Callback<PublishListRes>() {
                            @Override
                            public void onResponse(Call<PublishListRes> call, Response<PublishListRes> response) {
                                if (view != null) {
                                    view.onListLoaded(response);
                                }
                            }

                            @Override
                            public void onFailure(Call<PublishListRes> call, Throwable t) {
                                // Called when no usable response exists, such as no network or a
                                // body that cannot be converted.
                                if (view != null) {
                                    view.onListFailed();
                                }
                            }
                        });
            }
        }
    }

    public interface PublishListView extends BaseView {

        void onListLoaded(Response<PublishListRes> response);

        void onListFailed();
    }
}
