package com.dravirix.ihome.network.api.log;

import a.b.o;
import a.b_2;

import com.dravirix.ihome.network.model.base.Response;
import com.dravirix.ihome.network.model.log.UserLogRequest;

public interface LogApi {

    @o(a = "apiwrite/log/save")
    b_2<Response> saveLog(@a.b.a_2 UserLogRequest request);

}
