package com.dravirix.ihome.network.model.pay.withdraw;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to a withdrawal: the envelope alone.
 */
public class WithdrawResponse extends Response {
}
