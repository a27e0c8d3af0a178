/*
 * Empty subclass of Response; every field and behavior comes from Response.
 */
package com.dravirix.ihome.network.model.feedback;

import com.dravirix.ihome.network.model.base.Response;

public class FeedbackResponse extends Response {

}
