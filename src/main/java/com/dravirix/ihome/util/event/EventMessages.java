/*
 * Plain event classes for BusManager's EventBus, each with public fields set in its constructor.
 * MessageEvent and PushMessageEvent carry the same message text and differ only by class, which
 * lets a subscriber take one of them or both through Event; the rest stand alone.
 */
package com.dravirix.ihome.util.event;

/**
 * The events sent over BusManager. A subscriber of Event also receives the MessageEvent and
 * PushMessageEvent posts.
 */
public class EventMessages {

    public static class Event {

        public String message;

        public Event(String message) {
            this.message = message;
        }
    }

    /**
     * A screen's notice to the others, such as a cancelled reservation or an applied invoice.
     */
    public static class MessageEvent extends Event {

        public MessageEvent(String message) {
            super(message);
        }
    }

    /**
     * Same payload as MessageEvent; subscribers tell the two apart by class.
     */
    public static class PushMessageEvent extends Event {

        public PushMessageEvent(String message) {
            super(message);
        }
    }

    /**
     * A push about an order: state "enter" or "leave", and the order's id.
     */
    public static class OrderStateEvent {

        public String state;

        public int orderId;

        public OrderStateEvent(String state, int orderId) {
            this.state = state;
            this.orderId = orderId;
        }
    }

    public static class LoginEvent {

        public int userType;

        public LoginEvent(int userType) {
            this.userType = userType;
        }
    }

    /**
     * A parking space was added; tag names the screen that is to reload.
     */
    public static class AddCarportEvent {

        public String tag;

        public AddCarportEvent(String tag) {
            this.tag = tag;
        }
    }

    public static class CarportRefreshEvent {

        public boolean refresh;

        public boolean needRefresh;

        public CarportRefreshEvent(boolean refresh) {
            this.refresh = refresh;
            // Both fields start equal; they are public and can be changed apart afterwards.
            this.needRefresh = refresh;
        }
    }

    public static class RefreshParkingEvent {

        public boolean refresh;

        public RefreshParkingEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * Carries no data; its type alone is the signal.
     */
    public static class ListUpdateEvent {
    }
}
