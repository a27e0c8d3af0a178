/*
 * Names the payment-notify result type and adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.pay.notify;

import com.dravirix.ihome.network.model.base.Response;

public class PayNotifyResponse extends Response {
}
