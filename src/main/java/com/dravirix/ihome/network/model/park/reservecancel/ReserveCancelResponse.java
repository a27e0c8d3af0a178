/*
 * Names the reserve-cancel result type and adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.park.reservecancel;

import com.dravirix.ihome.network.model.base.Response;

public class ReserveCancelResponse extends Response {
}
