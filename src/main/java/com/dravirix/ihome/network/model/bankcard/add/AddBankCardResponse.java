/*
 * Reply type for adding a bank card; it adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.bankcard.add;

import com.dravirix.ihome.network.model.base.Response;

public class AddBankCardResponse extends Response {
}
