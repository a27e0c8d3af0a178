/*
 * Names the publish-cancel result type and adds nothing to the base Response.
 */
package com.dravirix.ihome.network.model.park.publishcancel;

import com.dravirix.ihome.network.model.base.Response;

public class PublishCancelResponse extends Response {
}
