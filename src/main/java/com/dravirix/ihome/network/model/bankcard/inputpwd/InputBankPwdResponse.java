/*
 * Adds nothing to Response, so only the envelope's error fields are read from this answer.
 */
package com.dravirix.ihome.network.model.bankcard.inputpwd;

import com.dravirix.ihome.network.model.base.Response;

public class InputBankPwdResponse extends Response {
}
