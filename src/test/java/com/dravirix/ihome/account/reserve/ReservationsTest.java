/*
 * Exercises a driver's reservations on the user, lot and space that ReserveFixture seeds. The list
 * screen is opened the way ReserveListActivity.start launches it from a caller activity. It pages
 * twenty at a time and opens a reservation's detail. The detail screen shows buttons and payments
 * by order state, cancels through a dialog, and reloads when the server sends gate events. Every
 * detail screen made by detail() is kept in details, so tearDown can destroy each one.
 */
package com.dravirix.ihome.account.reserve;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.account.reserve.reservelist.ui.ReserveListActivity;
import com.dravirix.ihome.main.reserve.ReserveFixture;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.testing.StandIn;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ReserveRoutes;
import standin.server.Store;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My reservations, their detail by state (the door key and the lock while parked), cancelling and the gate's pushes. */
@RunWith(RobolectricTestRunner.class)
public class ReservationsTest {
    /**
     * A new fixture is built before each test, so seeded orders never carry over.
     */
    private ReserveFixture f;
    /**
     * Holds the controllers of every detail screen a test opened, in opening order.
     */
    private final List<ActivityController<ReservingInfoActivity>> details = new ArrayList<>();

    @Before
    public void setUp() {
        f = new ReserveFixture();
    }

    /** A detail screen's countdown runs on its own timer thread until the screen is destroyed; none ticks into the next test. */
    @After
    public void tearDown() {
        for (ActivityController<ReservingInfoActivity> detail : details) {
            // The lifecycle steps run in order, pause then stop then destroy, which is what ends
            // each screen's timer.
            detail.pause().stop().destroy();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ReservingInfoActivity detail(Store.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservingInfoActivity.class).putExtra("order_id", order.id);
        // The order is found by its id extra, so the detail needs no other data from the caller.
        ActivityController<ReservingInfoActivity> controller = Robolectric.buildActivity(ReservingInfoActivity.class, intent).setup();
        details.add(controller);
        ReservingInfoActivity activity = controller.get();
        // Waiting for the serial number ensures the order has loaded before a caller reads state
        // or buttons.
        StandIn.await(() -> text(activity, R.id.tv_order_no).equals(order.serialNumber));
        return activity;
    }

    @Test
    public void theListOpensTheDetailOfAReservation() {
        f.order(1304);
        // The order seeded last is listed first, so row 0 must open it.
        Store.Order latest = f.order(1301);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReserveListActivity.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ReserveListActivity list = Robolectric.buildActivity(ReserveListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_reserve_list);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 2);
        // The RecyclerView is given a size and laid out so its rows exist as children; without
        // this, getChildAt(0) has nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);

        ReserveFixture.click(rows.getChildAt(0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(latest.id, open.getIntExtra("order_id", 0));
        ReservingInfoActivity activity = detail(latest);
        assertEquals("已预约", text(activity, R.id.tv_order_state));
        assertEquals("取消预约", text(activity, R.id.btn_order_parking_function));
    }

    @Test
    public void theListLoadsTwentyAPage() {
        // Twenty-one orders are one more than a page, so the last one arrives only with the second
        // page.
        for (int i = 0; i < 21; i++) f.order(1304);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReserveListActivity.start(caller);
        ReserveListActivity list = Robolectric.buildActivity(ReserveListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_reserve_list);
        StandIn.await(() -> rows.getAdapter().getItemCount() == 20);

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // Triggering load-more fetches the next page, which brings the single remaining order.
        assertTrue(refresh.autoLoadmore());
        StandIn.await(() -> rows.getAdapter().getItemCount() == 21);
    }

    @Test
    public void eachStateOffersItsPayment() {
        // An order in this state shows the pay-and-cancel bar, and its second button starts
        // payment.
        ReservingInfoActivity unpaid = detail(f.order(1300));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_pay_cancel).getVisibility());
        ReserveFixture.click(unpaid.findViewById(R.id.btn_order_parking_function_2));
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("pay_type", 0));

        // The fee is set before the detail opens, because the screen reads the order on load.
        Store.Order left = f.order(1303);
        left.parkingFee = 9;
        ReservingInfoActivity parked = detail(left);
        assertEquals("立即支付", text(parked, R.id.btn_order_parking_function));
        ReserveFixture.click(parked.findViewById(R.id.btn_order_parking_function));
        pay = shadowOf(parked).getNextStartedActivity();
        assertEquals(2, pay.getIntExtra("pay_type", 0));
        // The payment screen receives 17.0, which is more than the parking fee of 9 alone.
        assertEquals(17.0, pay.getDoubleExtra("pay_fee", 0), 0);
    }

    /** Cancels through the confirm dialog and answers the order's state afterwards. */
    private int cancel(Store.Order order) {
        ReservingInfoActivity activity = detail(order);
        ReserveFixture.click(activity.findViewById(R.id.btn_order_parking_function));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        // The confirm dialog must state the ten-minute free-cancel rule before the confirm is
        // pressed.
        assertTrue(message.getText().toString().contains("10分钟内可免费取消"));
        ReserveFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        StandIn.await(activity::isFinishing);
        // The state is read from the store's order object, which the server changed during the
        // cancel.
        return order.state;
    }

    @Test
    public void aCancelWithinTheFreeTimeIsRefundedAndLaterIsNot() {
        Store.Order fresh = f.order(1300);
        // This order is paid just now, so its cancel falls inside the ten-minute free time.
        f.pay(fresh);
        assertEquals(1310, cancel(fresh));
        assertEquals(0, fresh.fee, 0);
        // The free cancel zeroes the order's fee and adds one more bill, of type 2, at the end of
        // the list.
        assertEquals(2, f.store.bills.get(f.store.bills.size() - 1).type);

        Store.Order old = f.order(1301);
        // Moving the payment eleven minutes back puts the cancel past the ten-minute free time, so
        // a different end state is expected.
        old.paidTime -= 11 * 60000L;
        assertEquals(1309, cancel(old));
    }

    @Test
    public void theGatesPushesReloadTheDetail() {
        // The space is given a lock and its bluetooth details, and the parked screen is then
        // expected to offer lock control.
        f.space.lockId = 7;
        f.space.btName = "LOCK-7";
        f.space.btPwd = "123456";
        // The user's push id is set to this app's registration id, so the gate's pushes address
        // this device.
        f.user.jpushId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        StandIn.gate(f.lot, "GATE-E");
        Store.Order order = f.order(1301);
        ReservingInfoActivity activity = detail(order);

        // With the true flag, the gate event turns the order into parked, and the detail reloads
        // without any tap.
        ReserveRoutes.gate(f.server, order.id, true);
        StandIn.await(() -> text(activity, R.id.tv_order_state).equals("停车中"));
        assertEquals("控制车锁", text(activity, R.id.btn_order_parking_function));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_order_parking_function).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_door_key).getVisibility());
        // A window covering the space from an hour ago to the order's end is seeded before the
        // lock is driven.
        f.window(f.space, System.currentTimeMillis() - ReserveFixture.HOUR, order.endTime);
        ReserveFixture.click(activity.findViewById(R.id.btn_order_parking_function));
        ReserveFixture.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_down));
        // The lock-down choice clears the space's lockUp flag in the store.
        StandIn.await(() -> !f.space.lockUp);

        // With the false flag, the gate event ends parking: the order becomes unpaid and gets a
        // parking fee.
        ReserveRoutes.gate(f.server, order.id, false);
        StandIn.await(() -> text(activity, R.id.tv_order_state).equals("未支付"));
        assertTrue(order.parkingFee > 0);
    }
}
