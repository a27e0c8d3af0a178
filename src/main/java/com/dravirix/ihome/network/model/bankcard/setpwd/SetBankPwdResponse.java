package com.dravirix.ihome.network.model.bankcard.setpwd;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Adds nothing to Response, so only the envelope's error fields are read from this answer.
 */
public class SetBankPwdResponse extends Response {
}
