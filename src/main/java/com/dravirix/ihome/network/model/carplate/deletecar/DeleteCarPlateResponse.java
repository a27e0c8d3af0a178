package com.dravirix.ihome.network.model.carplate.deletecar;

import com.dravirix.ihome.network.model.base.Response;

/**
 * No fields of its own; the result comes from Response.
 */
public class DeleteCarPlateResponse extends Response {
}
