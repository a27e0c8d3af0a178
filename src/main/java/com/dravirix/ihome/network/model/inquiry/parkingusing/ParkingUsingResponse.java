package com.dravirix.ihome.network.model.inquiry.parkingusing;

import com.dravirix.ihome.network.model.base.Response;

/**
 * 车位使用情况响应实体
 *
 */

public class ParkingUsingResponse extends Response {

}
