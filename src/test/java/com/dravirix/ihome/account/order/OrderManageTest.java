/*
 * Seeds one space with ten done orders, one cancelled and refunded order, and a parked order added
 * last. It opens the owner's order list, where the first page of ten shows the newest order first.
 * The test then taps the top row and builds the detail screen from the intent the list started,
 * checking the parked order's serial number, place, state, cut-off and revenue. The helpers append
 * orders straight to the store and read the right-hand value of a labelled detail row.
 */
package com.dravirix.ihome.account.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycarport.OwnerData;
import com.dravirix.ihome.account.order.orderinfo.ui.OrderInfoActivity;
import com.dravirix.ihome.account.order.ordermanager.ui.OrderManageActivity;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Store;

/** The orders on an owner's spaces (a refunded one shows cancelled), paged, and one order's detail with the owner's revenue. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest {

    @Test
    public void listsOrdersOnMySpacesAndShowsOneWithItsRevenue() {
        OwnerData data = new OwnerData(1, "A01");
        for (int i = 0; i < 10; i++) {
            order(data, Store.Order.DONE, 5.5);
        }
        order(data, Store.Order.CANCELLED_REFUNDED, 5.5);
        Store.Order last = order(data, Store.Order.PARKED, 0);
        last.enterTime = last.startTime + 10 * 60 * 1000L;

        OrderManageActivity list = Robolectric.buildActivity(OrderManageActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_order_owner);
        // Twelve orders are seeded but only ten arrive, so the count of 10 marks the first page.
        StandIn.await(() -> orders.getAdapter().getItemCount() == 10);
        // The rows run in reverse order of seeding, and the refunded cancellation shows as
        // cancelled.
        assertEquals("[停车中, 已取消, 已完成]", OwnerData.rowTexts(orders, R.id.tv_order_state).subList(0, 3).toString());
        // A fee of 5.5 is shown with two decimals and the yuan sign.
        assertEquals("￥5.50", OwnerData.rowTexts(orders, R.id.tv_order_price).get(2));

        OwnerData.click(orders.getChildAt(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, opened).setup().get();
        // The serial number shows only once the detail has loaded, so the later checks wait on it.
        StandIn.await(() -> right(info, R.id.item_order_num).equals(last.serialNumber));
        assertEquals("东门停车场A01", ((TextView) info.findViewById(R.id.tv_my_order_pos_name)).getText().toString());
        assertEquals("停车中", right(info, R.id.item_order_state));
        assertEquals("-", right(info, R.id.item_cut_off_time));
        // The revenue of a zero-fee order shows one decimal, unlike the list's two.
        assertEquals("￥0.0", right(info, R.id.item_parking_revenue));
    }

    /**
     * Ids come from the store's nextId, so each call makes a newer order with serial number "SN"
     * plus its id, created and started now and ending an hour later.
     */
    private static Store.Order order(OwnerData data, int state, double fee) {
        Store.Order order = new Store.Order();
        order.id = data.store.nextId();
        order.spaceId = data.space(0).id;
        order.lotId = data.lot.id;
        order.state = state;
        order.fee = fee;
        order.serialNumber = "SN" + order.id;
        order.createTime = order.startTime = System.currentTimeMillis();
        order.endTime = order.startTime + OwnerData.HOUR;
        data.store.orders.add(order);
        return order;
    }

    private static String right(OrderInfoActivity activity, int item) {
        // Each detail item is a row layout, and its value sits in that row's tv_right.
        return ((TextView) activity.findViewById(item).findViewById(R.id.tv_right)).getText().toString();
    }
}
