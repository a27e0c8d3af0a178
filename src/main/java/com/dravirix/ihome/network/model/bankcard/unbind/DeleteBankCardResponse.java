/*
 * Reply type for unbinding a bank card; it adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.bankcard.unbind;

import com.dravirix.ihome.network.model.base.Response;

public class DeleteBankCardResponse extends Response {
}
