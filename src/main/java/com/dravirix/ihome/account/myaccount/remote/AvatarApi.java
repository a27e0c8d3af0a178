package com.dravirix.ihome.account.myaccount.remote;

import a.b.l;
import a.b.o;
import a.b.q;
import a.b_2;

import com.dravirix.ihome.network.model.avatar.UploadAvatarResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Argument order is file, user id, timestamp; AvatarPresenter.uploadAvatar passes them in exactly
 * that order.
 */
public interface AvatarApi {
    @o(a = "apiwrite/user/avatar/upload")
    @l
    b_2<UploadAvatarResponse> uploadAvatar(@q MultipartBody.Part file,
                                           @q(a = "user_id") RequestBody userId,
                                           @q(a = "timestamp") RequestBody timestamp
    );
}
