package com.dravirix.ihome.network.model.crashlog;

import com.dravirix.ihome.network.model.base.Response;

/**
 * {
 * "error_message": "success",
 * "error_code": 1000
 * }
 */
public class CrashLogResponse extends Response {
}
