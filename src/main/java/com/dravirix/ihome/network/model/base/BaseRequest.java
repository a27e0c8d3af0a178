package com.dravirix.ihome.network.model.base;

/**
 * A request that carries only the user's encrypted phone number.
 */
public class BaseRequest {
    private String phone;

    public BaseRequest(String phone) {
        this.phone = phone;
    }
}
