package com.dravirix.ihome.network.api.update;

import a.b.c;
import a.b.e;
import a.b.k;
import a.b.o;
import a.b_2;

import com.dravirix.ihome.network.model.update.CheckUpdateResponse;

public interface PublishedApi {
    @o(a = "listMyPublished")
    @k(a = {"Content-Type: application/x-www-form-urlencoded", "Accept: application/json"})
    @e
    b_2<CheckUpdateResponse> listPublished(@c(a = "uKey") String uKey, @c(a = "_api_key") String apiKey, @c(a = "page") String page);
}
