/*
 * Response of the card-type lookup in three levels: an outer int error_code, a data object with
 * its own string error_code and reason, and a result holding bank, type, logo and tel. Getters
 * exist only for the outer code, the data, the result, and the result's bank and type.
 * AddBankCardActivity requires every level to be present before it takes the result.
 */
package com.dravirix.ihome.account.wallet.bankcard.bindbankcard.addbankcard.model;

import java.io.Serializable;

/**
 * 查询银行卡类型接口返回实体
 *
 */

public class QueryCardTypeRes implements Serializable {
    private DataBean data;
    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String reason;
        private ResultBean result;
        /**
         * A string code separate from the int error_code of the outer object.
         */
        private String error_code;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean implements Serializable {

            private String bank;
            private String type;
            private String logo;
            private String tel;

            public String getBank() {
                return bank;
            }

            public String getType() {
                return type;
            }
        }
    }
}
