/*
 * Drives ImmediateReserveActivity against a ReserveFixture that seeds a lot, its spaces, a plate,
 * fee tiers and open windows in the server Store. open() launches the screen as callers do and
 * waits for the lot name, and reserve() taps reserve and waits for either a new activity or a new
 * toast. The tests then check the started intent, the screen's private fields read by reflection,
 * or the orders written to the store.
 */
package com.dravirix.ihome.main.reserve.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dravirix.ihome.R;
import com.dravirix.ihome.account.mycar.selectcar.ui.SelectCarActivity;
import com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.ui.ReservingInfoActivity;
import com.dravirix.ihome.main.reserve.ReserveFixture;
import com.dravirix.ihome.main.reserve.api.ReserveRange;
import com.dravirix.ihome.pay.ui.PaymentActivity;
import com.dravirix.ihome.util.DateUtil;
import com.dravirix.ihome.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import standin.server.Store;

import static com.dravirix.ihome.main.reserve.ReserveFixture.HOUR;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reserve a space at a lot, as MainActivity and the search screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ImmediateReserveActivityTest {
    /**
     * Replaced before each test, so no test sees another's lots or orders.
     */
    private ReserveFixture f;

    @Before
    public void setUp() {
        f = new ReserveFixture();
    }

    private ImmediateReserveActivity open() {
        // A blank caller lets launch build the real intent, which is then used to build the
        // screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ImmediateReserveActivity.launch(caller, f.lot.id, f.lot.type);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ImmediateReserveActivity activity = Robolectric.buildActivity(ImmediateReserveActivity.class, intent).setup().get();
        // The lot details arrive asynchronously; waiting on the name keeps later assertions from
        // reading an empty screen.
        StandIn.await(() -> f.lot.name.contentEquals(activity.mTvParkingName.getText()));
        return activity;
    }

    private static Intent reserve(ImmediateReserveActivity activity) {
        // Toasts are counted before the click so that an older toast can't end the wait.
        int toasts = ShadowToast.shownToastCount();
        ReserveFixture.click(activity.findViewById(R.id.tv_immediate_reserve));
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        // Null when the click only produced a toast, as in the refusal test.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, and
        // setAccessible allows reading private fields.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void reservesTheDefaultEntryTimeAndOpensThePayment() {
        f.window(f.space, f.start, f.start + 3 * HOUR);
        Intent pay = reserve(open());

        Store.Order order = f.store.orders.get(0);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.id, pay.getIntExtra("order_id", 0));
        assertEquals(1, pay.getIntExtra("pay_type", 0));
        // The fee of 8.0 is read under an empty extra key.
        assertEquals(8.0, pay.getDoubleExtra("", 0), 0);
        // A paid reservation leaves the new order at 1300, while the free case below ends at 1301.
        assertEquals(1300, order.state);
        assertEquals(f.plate.id, order.plateId);
        assertEquals(f.start, order.startTime);
        assertEquals(f.start + 3 * HOUR, order.endTime);
    }

    @Test
    public void theCarPickedInSelectCarIsReserved() {
        f.window(f.space, f.start, f.start + 3 * HOUR);
        Store.Plate other = f.plate(f.user, "粤B54321");
        ImmediateReserveActivity activity = open();

        ReserveFixture.click(activity.findViewById(R.id.item_car_num));
        Intent select = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), select.getComponent().getClassName());
        // Returning plate_num and plate_id as SelectCarActivity would updates the row, and the
        // later order carries that id.
        shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
                new Intent().putExtra("plate_num", other.number).putExtra("plate_id", other.id));
        assertEquals(other.number, activity.mItemCarNum.getRightText());

        reserve(activity);
        assertEquals(other.id, f.store.orders.get(0).plateId);
    }

    @Test
    public void windowsMergeIntoRangesOfQuarterHoursAndTheCutOffIsTheLatestEnd() throws Exception {
        // The windows are 4–5 h and 0–2 h on space and 0–3 h on space2; the last two overlap into
        // 0–3 h, so two ranges remain.
        f.window(f.space, f.start + 4 * HOUR, f.start + 5 * HOUR);
        f.window(f.space, f.start, f.start + 2 * HOUR);
        f.window(f.space2, f.start, f.start + 3 * HOUR);
        ImmediateReserveActivity activity = open();

        List<?> ranges = (List<?>) field(activity, "reserveRanges");
        assertEquals(2, ranges.size());
        assertEquals(f.start + 3 * HOUR, ((ReserveRange) ranges.get(0)).getEndTime());
        assertEquals(f.start + 4 * HOUR, ((ReserveRange) ranges.get(1)).getStartTime());
        assertEquals(Arrays.asList("0", "15", "30", "45"), ((List<?>) field(activity, "minuteOptions")).get(0));
        assertEquals(f.start, field(activity, "entryTime"));
        // The cut-off is start + 3 h, the end of the range holding the entry, not the 5 h end of
        // the later range.
        assertEquals(f.start + 3 * HOUR, field(activity, "cutOffTime"));
        assertEquals("8.0", activity.mTvReserveMoney.getText().toString());
    }

    /** A range that starts and ends tomorrow offers its own hours only. */
    @Test
    public void aRangeOfTomorrowOffersItsOwnHours() throws Exception {
        // Tomorrow's start is today's start plus 24 hours.
        long tomorrow = DateUtil.getTodayStartMillis() + 24 * HOUR;
        f.window(f.space, tomorrow + 10 * HOUR, tomorrow + 12 * HOUR);
        // The window runs 10:00 to 12:00, so only 10 and 11 are offered, with no 12.
        assertEquals(Arrays.asList("10", "11"), field(open(), "hourOptions"));
    }

    @Test
    public void anEntryBeyondEveryTierTakesTheLastFee() {
        // An entry 9 hours ahead is past every tier, so both the shown fee and the order's
        // reserveFee are 12.0.
        f.window(f.space, f.start + 9 * HOUR, f.start + 10 * HOUR);
        ImmediateReserveActivity activity = open();
        assertEquals("12.0", activity.mTvReserveMoney.getText().toString());

        reserve(activity);
        assertEquals(12.0, f.store.orders.get(0).reserveFee, 0);
    }

    @Test
    public void aFullLotSaysSo() {
        // With no window seeded, no space is free and a dialog is shown.
        open();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("车位已经被约满了", message.getText().toString());
    }

    @Test
    public void anOpenOrderOfTheUserOrOfTheCarIsRefused() {
        f.window(f.space, f.start, f.start + 3 * HOUR);
        // An open order of the same user, on the other space, blocks the first attempt.
        Store.Order open = f.order(1301);
        open.spaceId = f.space2.id;
        ImmediateReserveActivity activity = open();

        reserve(activity);
        assertEquals("您还有订单未完成", ShadowToast.getTextOfLatestToast());

        Store.User other = StandIn.user(0);
        // Moving the order to another user with the same plate number turns the refusal into the
        // per-car message.
        open.userId = other.id;
        open.plateId = f.plate(other, f.plate.number).id;
        reserve(activity);
        assertEquals("该车辆已存在预约订单", ShadowToast.getTextOfLatestToast());
        // Neither refusal adds an order, so only the seeded one remains.
        assertEquals(1, f.store.orders.size());
    }

    @Test
    public void aFreeReservationIsPaidAtOnceAndOpensTheReservation() {
        // With the tiers replaced by one of fee 0, the order is paid at once and the reservation
        // screen opens instead of the payment.
        f.lot.reserveFees.clear();
        f.tier(600, 0);
        f.window(f.space, f.start, f.start + 3 * HOUR);
        Intent next = reserve(open());
        assertEquals(ReservingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1301, f.store.orders.get(0).state);
    }
}
