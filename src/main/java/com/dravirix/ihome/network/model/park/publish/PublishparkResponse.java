package com.dravirix.ihome.network.model.park.publish;

import com.dravirix.ihome.network.model.base.Response;

/**
 * The answer to a publish in the older form: errcode 1 is success, 1001 a window that overlaps
 * one already published.
 */
public class PublishparkResponse extends Response {
}
