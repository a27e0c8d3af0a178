package com.dravirix.ihome.lock.ble.request;

/**
 * Marks the profile that asks for notifications of a characteristic to be switched on.
 */
public interface EnableNotificationRequest {
}
