package com.dravirix.ihome.network.model.carplate.addcar;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to adding a plate: the envelope alone (2500 when the plate exists).
 */
public class AddCarPlateResponse extends Response {
}
