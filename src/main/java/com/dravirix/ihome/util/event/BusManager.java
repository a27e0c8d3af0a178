/*
 * Gives access to EventBus's default instance and checks by reflection whether an object declares
 * any @Subscribe method before it is registered.
 */
package com.dravirix.ihome.util.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * The app's one event bus; the events are in EventMessages.
 */
public class BusManager {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    /**
     * Whether the object has @Subscribe methods, which registering needs.
     */
    public static boolean hasSubscribers(Object subscriber) {
        // getMethods lists public methods only, inherited ones included, so a private handler is
        // not counted.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
