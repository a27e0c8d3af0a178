/*
 * Puts a list of debit cards inside data, next to the envelope's error fields. Each card has an
 * int id and string number, bank and type, all read-only. The card is Serializable, so it can
 * travel as an Intent extra. The wrappers around it are not Serializable.
 */
package com.dravirix.ihome.network.model.bankcard.query;

import com.dravirix.ihome.network.model.base.Response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's bound debit cards, in the older answer form.
 */
public class QueryBankCardResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DebitCardBean> debitCard;

        public List<DebitCardBean> getDebitCard() {
            return debitCard;
        }

        public static class DebitCardBean implements Serializable {

            private int id;
            private String number;
            private String bank;
            private String type;

            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getBank() {
                return bank;
            }

            public String getType() {
                return type;
            }
        }
    }
}
