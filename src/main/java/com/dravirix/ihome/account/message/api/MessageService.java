/*
 * Declares one Retrofit read for messages; the MessageRequest object is the POST body and the
 * reply is parsed into MessageResponse.
 */
package com.dravirix.ihome.account.message.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dravirix.ihome.network.model.message.MessageRequest;
import com.dravirix.ihome.network.model.message.MessageResponse;

/**
 * 消息中心: the user's messages, a page at a time.
 */
public interface MessageService {

    @POST("apiread/message/list")
    Call<MessageResponse> getMessages(@Body MessageRequest request);

}
