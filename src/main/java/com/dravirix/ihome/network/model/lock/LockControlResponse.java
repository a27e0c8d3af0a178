package com.dravirix.ihome.network.model.lock;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to a lock command: the envelope alone.
 */
public class LockControlResponse extends Response {
}
