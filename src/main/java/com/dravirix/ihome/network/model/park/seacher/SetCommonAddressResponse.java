package com.dravirix.ihome.network.model.park.seacher;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to setting (or, with parklot_id -1, deleting) the usual address: the envelope alone.
 */
public class SetCommonAddressResponse extends Response {
}
