/*
 * Request body for the bank card lookup: the user id and a timestamp string, both fixed in the
 * constructor.
 */
package com.dravirix.ihome.account.wallet.mywallet.model;

import java.io.Serializable;

public class BankCardReq implements Serializable
{
    private int user_id;
    private String timestamp;

    public BankCardReq(int user_id, String timestamp)
    {
        this.user_id = user_id;
        this.timestamp = timestamp;
    }
}
