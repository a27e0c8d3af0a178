package com.dravirix.ihome.network.model.carplate.addcar;

import com.dravirix.ihome.network.model.base.Response;

/**
 * No fields of its own; the result comes from Response.
 */
public class AddCarPlateResponse extends Response {
}
