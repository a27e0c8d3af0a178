package com.dravirix.ihome.network.model.carport;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the application for a new parking space: the envelope alone.
 */
public class CreateCarportRes extends Response {
}
