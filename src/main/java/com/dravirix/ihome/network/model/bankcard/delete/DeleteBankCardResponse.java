package com.dravirix.ihome.network.model.bankcard.delete;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Adds no members; anything it carries is inherited from Response.
 */
public class DeleteBankCardResponse extends Response {
    // this class is a empty implemantation of Response
}
