/*
 * Names the plate-number-delete result type and adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.plate_num;

import com.dravirix.ihome.network.model.base.Response;

public class PlateNumDeleteResponse extends Response {
}
