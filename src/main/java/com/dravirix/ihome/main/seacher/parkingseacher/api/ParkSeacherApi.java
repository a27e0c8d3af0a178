package com.dravirix.ihome.main.seacher.parkingseacher.api;

import a.b.a_2;
import a.b.k;
import a.b.o;
import a.b_2;

import com.dravirix.ihome.network.model.park.seacher.ParkSeacherResponse;
import com.dravirix.ihome.network.model.park.seacher.ParkSercherRequest;
import com.dravirix.ihome.network.model.park.seacher.UsualAddressResponse;
import com.dravirix.ihome.network.model.park.seacher.UsualAdressRequest;

/**
 * Endpoints for parking-lot search and the usual address. Only searchParklots declares the JSON
 * Content-Type and Accept headers.
 */
public interface ParkSeacherApi {

    @k(a = {"Content-Type: application/json","Accept: application/json"})
    @o(a = "apiread/parklot/query")
    b_2<ParkSeacherResponse> searchParklots(@a_2 ParkSercherRequest request);

    @o(a = "apiread/parklot/usual/get")
    b_2<UsualAddressResponse> queryUsualAddress(@a_2 UsualAdressRequest request);
}
