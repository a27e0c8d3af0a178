package com.dravirix.ihome.network.model.feedback.parking;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to a feedback: the envelope alone.
 */
public class FeedbackParkingResponse extends Response {
}
