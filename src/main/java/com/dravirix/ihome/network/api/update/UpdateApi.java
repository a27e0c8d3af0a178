package com.dravirix.ihome.network.api.update;

import a.b.o;
import a.b_2;

import com.dravirix.ihome.network.model.update.CheckUpdateReq;
import com.dravirix.ihome.network.model.update.CheckUpdateRes;

public interface UpdateApi {

    @o(a = "apiread/version/updateInfo")
    b_2<CheckUpdateRes> checkUpdate(@a.b.a_2 CheckUpdateReq checkUpdateReq);

}
