/*
 * Builds, when constructed, the server data the reserve and payment tests share. It takes the
 * emptied store, logs a new driver in on the device, gives them a plate, and adds one lot with two
 * spaces and three fee tiers. The helpers then add windows, plates, orders and trades straight
 * into the store lists the server reads, each with an id from store.nextId(). pay() records a
 * trade and calls ReserveRoutes.settle with its number.
 */
package com.dravirix.ihome.main.reserve;

import android.os.Looper;
import android.view.View;

import com.dravirix.ihome.testing.StandIn;

import org.robolectric.RuntimeEnvironment;

import standin.server.ReserveRoutes;
import standin.server.StandInServer;
import standin.server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The reserve tests' data on the stand-in server: a logged-in driver with a car, a lot with two
 * spaces, reservation fee tiers (up to 60 min 5.00, 180 min 8.00, 600 min 12.00), 10 minutes of
 * free cancellation and 30 minutes of delay. {@link #start} is two hours after the next full hour.
 */
public final class ReserveFixture {
    /**
     * One hour in milliseconds; start and the order times below are epoch milliseconds.
     */
    public static final long HOUR = 3600000L;

    /**
     * Field initializers run in textual order. server() must empty the store before user and plate
     * are added to it, and plate needs user already set.
     */
    public final StandInServer server = StandIn.server();
    public final Store store = server.store;
    public final Store.User user = StandIn.logIn(RuntimeEnvironment.getApplication(), 0);
    public final Store.Plate plate = plate(user, "粤B12345");
    public final Store.Lot lot = new Store.Lot();
    public final Store.Space space = new Store.Space();
    public final Store.Space space2 = new Store.Space();
    /**
     * Floors now to a whole epoch hour, then adds three. At 10:20, start is 13:00, which puts it
     * more than 120 and at most 180 minutes ahead. The hour lines up with local time because
     * StandIn.server() sets a whole-hour zone.
     */
    public final long start = (System.currentTimeMillis() / HOUR + 3) * HOUR;

    public ReserveFixture() {
        lot.id = store.nextId();
        lot.name = "科技园停车场";
        lot.address = "科技园南路1号";
        lot.type = 2;
        lot.freeCancellationTime = 10;
        lot.maxDelayTime = 30;
        lot.firstHourFee = 6;
        lot.otherTimeFee = 3;
        // Tiers go into lot.reserveFees in this order. The tests read them against how far ahead
        // the entry is. An entry at start, 120 to 180 minutes away, costs 8.00. One nine hours
        // after start, 660 minutes or more away, is beyond every tier and takes the last fee,
        // 12.00.
        tier(60, 5);
        tier(180, 8);
        tier(600, 12);
        // Each space's number is built from its id, so id 7 gives "A-7". Each space is tied to the
        // lot both by lotId and by the lot's spaces list.
        for (Store.Space s : new Store.Space[]{space, space2}) {
            s.id = store.nextId();
            s.lotId = lot.id;
            s.number = "A-" + s.id;
            lot.spaces.add(s);
        }
        store.lots.add(lot);
    }

    /**
     * Clicks as a user does: the main looper then runs, as ButterKnife takes no other click until
     * it has.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends to reserveFees, so call order is list order. A test that wants other tiers clears
     * the list first.
     */
    public void tier(long finishTime, double fee) {
        Store.FeeTier tier = new Store.FeeTier();
        tier.id = store.nextId();
        tier.finishTime = finishTime;
        tier.fee = fee;
        lot.reserveFees.add(tier);
    }

    /**
     * Duplicate numbers are accepted. One test gives a second owner the same number to reach the
     * per-car refusal.
     */
    public Store.Plate plate(Store.User owner, String number) {
        Store.Plate plate = new Store.Plate();
        plate.id = store.nextId();
        plate.userId = owner.id;
        plate.number = number;
        store.plates.add(plate);
        return plate;
    }

    /** A window in which the space may be reserved. */
    public Store.Publish window(Store.Space on, long from, long to) {
        // No check or merging is done here. Windows may overlap or touch, and from and to are
        // epoch milliseconds.
        Store.Publish publish = new Store.Publish();
        publish.id = store.nextId();
        publish.spaceId = on.id;
        publish.startTime = from;
        publish.endTime = to;
        store.publishes.add(publish);
        return publish;
    }

    /** The order's reservation fee paid by Alipay, as the provider reports it to the server. */
    public Store.Trade pay(Store.Order order) {
        // The trade number is "T" plus the order id, so there can be only one trade per order. The
        // trade is in store.trades before settle is called with its number.
        Store.Trade trade = new Store.Trade();
        trade.tradeNo = "T" + order.id;
        trade.orderId = order.id;
        trade.channel = 1;
        trade.amount = order.reserveFee;
        store.trades.add(trade);
        ReserveRoutes.settle(server, trade.tradeNo);
        return trade;
    }

    /** The user's order in this state on the first space, from start for two hours, fee 8.00. */
    public Store.Order order(int state) {
        // The order is marked paid at its creation time. The tests pass states 1300, 1301 or 1303
        // and read how the screens move them on.
        Store.Order order = new Store.Order();
        order.id = store.nextId();
        order.userId = user.id;
        order.plateId = plate.id;
        order.lotId = lot.id;
        order.spaceId = space.id;
        order.state = state;
        order.createTime = System.currentTimeMillis();
        order.paidTime = order.createTime;
        order.startTime = start;
        order.endTime = start + 2 * HOUR;
        order.serialNumber = "R" + order.id;
        order.reserveFee = 8;
        store.orders.add(order);
        return order;
    }
}
