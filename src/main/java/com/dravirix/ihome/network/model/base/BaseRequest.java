/*
 * A body with the phone field only; it has no getter, so it is only written out.
 */
package com.dravirix.ihome.network.model.base;

/**
 * A request that carries one string: the (encrypted) phone of the user.
 */
public class BaseRequest {

    private String phone;

    public BaseRequest(String phone) {
        this.phone = phone;
    }
}
