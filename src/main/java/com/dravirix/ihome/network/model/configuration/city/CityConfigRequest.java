/*
 * Carries one estate id, set once by the constructor, with no accessor.
 */
package com.dravirix.ihome.network.model.configuration.city;

public class CityConfigRequest {
    private int estateId;

    public CityConfigRequest(int estateId) {
        this.estateId = estateId;
    }
}
