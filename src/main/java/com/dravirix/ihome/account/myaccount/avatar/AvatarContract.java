/*
 * Holds the avatar screen's presenter and the view callbacks it reports to. Each presenter method
 * reads the stored user through UserUtil and, only when one exists, sends an asynchronous Retrofit
 * call built by ApiConfig: a user-type lookup or a multipart avatar upload. The ResponseCallback
 * listener sends success to onUserTypeLoaded or onAvatarUploaded and failure to onRefreshDone.
 * Each callback first checks the inherited view field, so a response that arrives while no view is
 * set is dropped. With no stored user nothing is sent and no callback ever fires, so a caller
 * waiting on a callback keeps waiting.
 */
package com.dravirix.ihome.account.myaccount.avatar;

import retrofit2.Response;

import android.content.Context;

import com.dravirix.ihome.account.myaccount.remote.AvatarApi;
import com.dravirix.ihome.account.myaccount.remote.UserTypeApi;
import com.dravirix.ihome.base.mvp.BasePresenter;
import com.dravirix.ihome.base.mvp.BaseView;
import com.dravirix.ihome.login.model.UserBean;
import com.dravirix.ihome.network.client.ApiConfig;
import com.dravirix.ihome.network.callback.ResponseCallback;
import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;
import com.dravirix.ihome.network.model.signin.UserTypeRequest;
import com.dravirix.ihome.network.model.signin.UserTypeResponse;
import com.dravirix.ihome.util.UserUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarContract {
    public static class AvatarPresenter extends BasePresenter<AvatarView> {
        /**
         * Sends the user id plus the current time to the user-type endpoint. On failure the view
         * gets onRefreshDone instead of a result, so the view must use that method to end any
         * pending refresh.
         */
        public void loadUserType(Context context) {
            UserBean user = UserUtil.getUser(context);
            if (user != null) {
                long userId = user.getUserId();
                long timestamp = System.currentTimeMillis();
                // The timestamp goes as the decimal text of the epoch millis, so 1234567 becomes
                // "1234567".
                UserTypeRequest request = new UserTypeRequest(userId, "" + timestamp);
                ApiConfig.createService(UserTypeApi.class).getUserType(request).enqueue(
                        new ResponseCallback(
                                new ResponseCallback.ResultListener() {
                                    @Override
                                    public void onSuccess(Response response) {
                                        if (view != null) {
                                            ((AvatarView) view).onUserTypeLoaded(response);
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        if (view != null) {
                                            ((AvatarView) view).onRefreshDone();
                                        }
                                    }
                                }
                        )
                );
            }
        }

        /**
         * Uploads imageFile as a JPEG part together with the user id and a timestamp. The fileName
         * must not include an extension, because ".jpg" is appended: "abc" is sent as "abc.jpg".
         * Success goes to onAvatarUploaded and failure to onRefreshDone, which both share the
         * view's loading dialog.
         */
        public void uploadAvatar(Context context, File imageFile, String fileName) {
            UserBean user = UserUtil.getUser(context);
            if (user != null) {
                long userId = user.getUserId();
                long timestamp = System.currentTimeMillis();
                // The id and timestamp go as plain text parts, matched to the "user_id" and
                // "timestamp" part names declared on AvatarApi. The argument order at the call
                // below (file, id, timestamp) must follow that method's signature.
                RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), userId + "");
                RequestBody timestampBody = RequestBody.create(MediaType.parse("multipart/form-data"), timestamp + "");
                RequestBody requestFilebody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                // The server reads the image from the form field named "file"; AvatarApi leaves
                // this part unnamed, so the name is set only here.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName + ".jpg", requestFilebody);
                ApiConfig.createService(AvatarApi.class).uploadAvatar(body, userIdBody, timestampBody).enqueue(
                        new ResponseCallback(new ResponseCallback.ResultListener() {
                                                 @Override
                                                 public void onSuccess(Response response) {
                                                     if (view != null) {
                                                         ((AvatarView) view).onAvatarUploaded(response);
                                                     }
                                                 }

                                                 @Override
                                                 public void onError() {
                                                     if (view != null) {
                                                         ((AvatarView) view).onRefreshDone();
                                                     }
                                                 }
                                             }
                        )

                );
            }
        }
    }

    /**
     * onRefreshDone is the shared failure callback for both requests; the success callbacks
     * receive the raw Retrofit response with its body still unchecked.
     */
    public interface AvatarView extends BaseView {
        void onUserTypeLoaded(Response<UserTypeResponse> response);

        void onAvatarUploaded(Response<UploadAvatarResponse> baseImageResponse);

        void onRefreshDone();
    }
}
