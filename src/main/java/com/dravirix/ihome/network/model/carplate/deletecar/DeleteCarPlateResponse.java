package com.dravirix.ihome.network.model.carplate.deletecar;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to deleting plates: the envelope alone.
 */
public class DeleteCarPlateResponse extends Response {
}
