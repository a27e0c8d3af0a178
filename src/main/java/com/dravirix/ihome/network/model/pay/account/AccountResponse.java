/*
 * Data extends the payment answer's DataBean, so one parsed object holds both the balance in
 * account and the recharge fields that the parent declares.
 */
package com.dravirix.ihome.network.model.pay.account;

import com.dravirix.ihome.network.model.base.Response;
import com.dravirix.ihome.pay.model.entity.PayReserveRes;

/**
 * The older account answer (errcode 1 = success): the balance, or the recharge order to pay by
 * Alipay (orderInfo) or WeChat (the PayReq fields, as the current payment answer holds them).
 */
public class AccountResponse extends Response {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends PayReserveRes.DataBean {
        /**
         * Reads 0 when the answer has no balance.
         */
        private double account;

        public double getAccount() {
            return account;
        }
    }
}
