package com.dravirix.ihome.network.model.invoice.apply;

import com.dravirix.ihome.network.model.base.Response;

/**
 * 申请开具发票响应实体
 *
 */

public class ApplyInvoiceResponse extends Response {

}
