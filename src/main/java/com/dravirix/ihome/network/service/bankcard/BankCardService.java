/*
 * Declares the bank-card endpoints as Retrofit calls. Each returns a Call that does nothing until
 * it is executed or enqueued. Most methods are form posts, where each @Field becomes one form key.
 * deleteBankCard instead sends its request object as the body through the converter, and sendSms
 * posts under a separate sms path. Reads go under apiread and writes under apiwrite.
 */
package com.dravirix.ihome.network.service.bankcard;

import com.dravirix.ihome.network.model.JuHe.SMSResponse;
import com.dravirix.ihome.network.model.bankcard.add.AddBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.inputpwd.InputBankPwdResponse;
import com.dravirix.ihome.network.model.bankcard.query.QueryBankCardResponse;
import com.dravirix.ihome.network.model.bankcard.resetpwd.ResetBankPwdResponse;
import com.dravirix.ihome.network.model.bankcard.setpwd.SetBankPwdResponse;
import com.dravirix.ihome.network.model.bankcard.unbind.DeleteBankCardRequest;
import com.dravirix.ihome.network.model.bankcard.unbind.DeleteBankCardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The older bank-card calls (answers in the older form, errcode 1 = success): the user's cards, the
 * payment password, binding with a verified phone, unbinding; token is the user's, encrypted.
 */
public interface BankCardService {

    @FormUrlEncoded
    @POST("apiread/bankcard/list")
    Call<QueryBankCardResponse> queryBankCard(@Field("token") String token);

    @FormUrlEncoded
    @POST("apiread/bankcard/pwd/state")
    Call<SetBankPwdResponse> checkBankPwd(@Field("token") String token);

    @FormUrlEncoded
    @POST("apiread/bankcard/pwd/verify")
    Call<InputBankPwdResponse> verifyPwd(@Field("token") String token, @Field("pwd") String pwd);

    /**
     * A reset needs the card number and the holder's name, not the old password.
     */
    @FormUrlEncoded
    @POST("apiwrite/bankcard/pwd/reset")
    Call<ResetBankPwdResponse> resetPwd(@Field("token") String token, @Field("card_number") String cardNumber, @Field("holder") String holder);

    /**
     * Binding sends seven form fields, all Strings, card_type included; pwd travels together with
     * the card details in this one call.
     */
    @FormUrlEncoded
    @POST("apiwrite/bankcard/add")
    Call<AddBankCardResponse> addBankCard(@Field("token") String token, @Field("real_name") String realName, @Field("phone") String phone,
                                          @Field("card_number") String cardNumber, @Field("org_name") String orgName,
                                          @Field("card_type") String cardType, @Field("pwd") String pwd);

    @POST("apiwrite/bankcard/delete")
    Call<DeleteBankCardResponse> deleteBankCard(@Body DeleteBankCardRequest request);

    /** The verification SMS; the code is made by the app, which compares it itself. */
    @FormUrlEncoded
    @POST("sms/send")
    Call<SMSResponse> sendSms(@Field("mobile") String phone, @Field("code") String code);
}
